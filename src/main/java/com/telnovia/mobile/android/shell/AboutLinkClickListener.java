/*
 * Starts a VIEW intent for the URL that the about activity's linkUrls maps to the tapped view's
 * id, so each link view opens its own address.
 */
package com.telnovia.mobile.android.shell;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class AboutLinkClickListener implements View.OnClickListener {
   final AboutTelnoviaActivity activity;

   AboutLinkClickListener(AboutTelnoviaActivity aboutActivity) {
      this.activity = aboutActivity;
   }

   @Override
   public final void onClick(View view) {
      Uri uri = Uri.parse(this.activity.linkUrls.get(view.getId()));
      Intent intent = new Intent("android.intent.action.VIEW", uri);
      this.activity.startActivity(intent);
   }
}
