/*
 * Fetches a tweet picture off the main thread into the tweet cache folder. It skips the fetch when
 * the PIC table already maps the id to the same URL. On the main thread it then opens the preview,
 * or shows an error toast.
 */
package com.telnovia.mobile.android.weibo;

import android.os.AsyncTask;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

class WeiboDownloadPicTask extends AsyncTask<String, String, String> {
	private String id;
	private String picUrl;
	private String path;

	final WeiboDetailActivity act;

	public WeiboDownloadPicTask(WeiboDetailActivity act, String id,
			String picUrl) {
		this.act = act;
		this.path = act.pathString + "tweet/";
		this.id = id;
		this.picUrl = picUrl;
	}

	@Override
	protected String doInBackground(String... arg0) {
		File f = new File(this.path);
		if (!(f.exists())) {
			f.mkdirs();
		}

		// The old row is deleted before downloading, so a failed download leaves no record and the
		// next tap tries again. SQLite treats Pic and PIC as the same table.
		if (!(act.isPicDownloaded(this.id, this.picUrl))) {
			try {
				act.database.execSQL(
						"delete from Pic where id=?",
						new String[] { this.id });

				WeiboUtils.downloadFile(this.picUrl, this.path + this.id);

				act.database.execSQL(
						"insert into Pic (id,PicUrl) values (?,?)",
						new String[] { this.id, this.picUrl });
			} catch (IOException exception) {
				exception.printStackTrace();
				// null marks failure for onPostExecute; only IOException is caught here.
				return null;
			}

		}

		// Returned both after a fresh download and when the cached file was already current.
		return "ok";
	}
	
	@Override
	protected void onPostExecute(String result) {
		if(result == null) {
			Toast.makeText(act, "图片加载出错", Toast.LENGTH_LONG).show();
		} else {
			act.gotoPicView(this.path + this.id);
		}
		
		// Dismisses the dialog that WeiboPicClickListener showed, after success or failure.
		act.progressDialog.dismiss();
	}
}
