/*
 * Settings screen for voice playback, holding the online/offline mode and keep-screen-on switch in
 * the user preferences. Each click writes the choice with `commit` and then redraws the mode check
 * marks from the stored value. `finish` returns result code 8 when the stored keep-screen-on value
 * differs from the one read at creation, so the caller knows to apply it again.
 */
package com.telnovia.mobile.android.app.workout.voiceplay;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.mobile.android.app.R;
import com.telnovia.mobile.android.common.ui.SwitchMine;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.shell.ShellApplication;

public class VoicePlaySettingActivity extends Activity implements
        View.OnClickListener
{

    SharedPreferences prefs;
    private SwitchMine screenSwitch;

    /**
     * Captured once in `onCreate`, and compared by `finish` against the stored preference rather
     * than the switch state.
     */
    private boolean originalScreenOn;

    /**
     * Shows exactly one check mark, network or offline, driven only by the stored preference,
     * which defaults to offline.
     */
    private void updateOnlineViews()
    {
        if (prefs.getBoolean("voicePlayOnLine", false))
        {
            findViewById(R.id.networkCheck).setVisibility(View.VISIBLE);
            findViewById(R.id.offlineCheck).setVisibility(View.INVISIBLE);
        }
        else
        {
            findViewById(R.id.networkCheck).setVisibility(View.INVISIBLE);
            findViewById(R.id.offlineCheck).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finish()
    {
        // Switching the setting back to its first value leaves the result unset, so only a real
        // change is reported.
        if (originalScreenOn != prefs.getBoolean("voicePlayScreenOn", false))
        {
            setResult(8);
        }
        super.finish();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.back:
                finish();
                break;

            case R.id.networkMode:
                // Written with `commit`, which saves synchronously, so the redraw below already
                // reads the new value.
                prefs.edit().putBoolean("voicePlayOnLine", true).commit();
                break;
            case R.id.offlineMode:
                prefs.edit().putBoolean("voicePlayOnLine", false).commit();
                break;
            case R.id.voiceRef:
                 ActivityUtils.startActivityWithExtras(
                         this, VoicePlayHelpActivity.class, false, null);
                 break;
            default:
                break;
        }
        // Runs after every click, including back and help, which leaves the check marks unchanged.
        updateOnlineViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settings_voiceplay);

        prefs = AppUtils.getUserPreferences();
        screenSwitch = (SwitchMine) findViewById(R.id.screenSwitch);
        // Read before the state listener is attached, so setting the switch here does not count as
        // a user change.
        originalScreenOn = prefs.getBoolean("voicePlayScreenOn", false);
        screenSwitch.setOn(originalScreenOn);
        screenSwitch.setStateListener(new ScreenOnSettingListener(this));
        findViewById(R.id.networkMode).setOnClickListener(this);
        findViewById(R.id.offlineMode).setOnClickListener(this);
        findViewById(R.id.voiceRef).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);

        updateOnlineViews();

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Pauses mark the app as being in the background, and resumes mark it as being in the
        // foreground.
        ShellApplication.markBackground();
        com.b.a.a.a(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        ShellApplication.markForeground();
        com.b.a.a.b(this);
    }

}
