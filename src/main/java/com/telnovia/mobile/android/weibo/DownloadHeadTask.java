/*
 * Fetches one profile head image off the UI thread and shows it in the info screen. doInBackground
 * opens the URL given as the first argument and decodes the stream. onPostExecute then runs back
 * on the UI thread, hides the progress view and sets the image.
 */
package com.telnovia.mobile.android.weibo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.telnovia.mobile.android.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

class DownloadHeadTask extends AsyncTask<String, Void, Bitmap> {
   final WeiboInfoActivity activity;
   DownloadHeadTask(WeiboInfoActivity activity){
	   this.activity=activity;
   }
	@Override
	protected Bitmap doInBackground(String... params) {
		Bitmap b = null;
		URLConnection conn;
		try {
			URL url = new URL(params[0]);
			conn = url.openConnection();
			InputStream in = conn.getInputStream();
			// decodeStream returns null when the bytes are not an image, and onPostExecute handles
			// that the same way as a failed download.
			b = BitmapFactory.decodeStream(in);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return b;
	}

	@Override
	protected void onPostExecute(Bitmap result){
		((ImageView) activity.findViewById(R.id.info_icon))
				.setBackgroundColor(0);
		activity.findViewById(R.id.info_progress).setVisibility(
				View.INVISIBLE);
		if (result != null)
			((ImageView) activity.findViewById(R.id.info_icon))
					.setImageBitmap(result);
	}
}
