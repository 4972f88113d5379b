/*
 * Help screen that links to downloadable speech engines. It maps each link view's id to a download
 * address and gives all three links one shared click listener, which receives this activity. The
 * back button closes the screen.
 */
package com.telnovia.mobile.android.app.workout.voiceplay;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import com.telnovia.mobile.android.app.R;

public class VoicePlayHelpActivity extends Activity implements View.OnClickListener
{

    /**
     * One listener instance serves every link, so the clicked view's id tells the links apart.
     */
    private View.OnClickListener downloadClickListener = new HelpLinkClickListener(
            this);
    /**
     * Keyed by link view id, and filled in `onCreate` before the links get their listener.
     */
    SparseArray<String> urls;

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.back:
                finish();
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.help_voiceplay);

        urls = new SparseArray<String>();

        findViewById(R.id.back).setOnClickListener(this);
        urls.put(R.id.ddLink, "http://files.example/tts/tts2.apk");
        urls.put(R.id.dResLink, "http://files.example/tts/tts2res.apk");
        urls.put(R.id.ifLink, "http://files.example/tts/tts4.apk");

        findViewById(R.id.ddLink).setOnClickListener(downloadClickListener);
        findViewById(R.id.dResLink).setOnClickListener(downloadClickListener);
        findViewById(R.id.ifLink).setOnClickListener(downloadClickListener);

    }
}
