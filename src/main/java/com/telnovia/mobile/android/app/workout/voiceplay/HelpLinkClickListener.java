/*
 * Opens a help link with an ACTION_VIEW intent. The URL is looked up in the activity's urls by the
 * clicked view's id, so each link view's id needs a matching entry.
 */
package com.telnovia.mobile.android.app.workout.voiceplay;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class HelpLinkClickListener implements View.OnClickListener {
    final VoicePlayHelpActivity activity;

    HelpLinkClickListener(VoicePlayHelpActivity voicePlayHelpActivity) {
        this.activity = voicePlayHelpActivity;
    }

    @Override
    public final void onClick(View view) {
        Uri parse = Uri.parse(this.activity.urls.get(view.getId()));
        Intent intent = new Intent("android.intent.action.VIEW", parse);
        this.activity.startActivity(intent);
    }
}
