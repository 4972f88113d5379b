/*
 * Shows the tweet list for the configured weibo type. getTweet starts GetTweetIdTask, whose ids go
 * to weiboOperater.getTweetFromIds; the listener then calls initListView, which appends the tweets
 * to tweetList, binds them through WeiboCenterAdapter and starts DownloadPicTask. Pictures are
 * cached as files under pathString, and a SQLite Pic table maps each file name to the URL it came
 * from, so an unchanged picture is not fetched again. The progress dialog and footer button are
 * shared with the tasks and the listener, which show, relabel and dismiss them.
 */
package com.telnovia.mobile.android.weibo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.telnovia.as.update.po.TTweetId;
import com.telnovia.core.dialog2.ProgressDialogs;
import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.ShellApplication;
import com.analytics.agent.StatisticsAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeiboCenterActivity extends Activity implements OnClickListener {
	ListView listView;
	
	IWeiboOperator weiboOperater;
	/**
	 * The same list instance is handed to the adapter. GetTweetIdTask clears it on refresh and
	 * initListView appends to it.
	 */
	List<ITweetInfo> tweetList = new ArrayList<ITweetInfo>();
	/**
	 * The last page of ids; the footer button pages on from the post time of its final element.
	 */
	List<TTweetId> idList;
	
	/**
	 * Cache directory ending in a slash. Heads are stored as pathString plus poster id, tweet
	 * pictures as pathString plus "tweet/" plus tweet id.
	 */
	String pathString;
	String weiboType;
	ProgressDialog progressDialog;
	Button listFooterBtn;
	
	private WeiboCenterAdapter weiboCenterAdapter;
	final LgWeiboListener<List<ITweetInfo>> weiboListener=new TweetListListener(this);
	/**
	 * Stays null when the SD card is not mounted at creation, and initListView then skips picture
	 * downloads.
	 */
	private SQLiteDatabase database;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.weibo_center_button_refresh:
			this.getTweet(null);
			break;
		case R.id.weibo_center_button_send:
			WeiboUtils.gotoWeiboSendForResult(this, 301, weiboType, "写新微博", null, null, null, null, 117);
			break;
		case R.id.weibo_center_button_back:
			this.onBackPressed();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 117 is the request code passed when the send screen is opened; result code 6 reloads the
		// list from the newest tweets.
		if(requestCode==117 && resultCode==6){
			getTweet(null);
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weibo_center);

		StatisticsAgent.onEvent(this, "weibo_center");

		weiboType = AppConfig.getInstance().getDefaultType();
		pathString = LgWeiboConst.PATH_WEIBO_HEAD + weiboType + "/";
		if (AppUtils.isSdCardMounted()) {
			database = WeiboUtils.initPicDb(weiboType, this);
		}
		listView = (ListView) findViewById(R.id.weibo_center_list_view);
		listView.setCacheColorHint(0);
		progressDialog = ProgressDialogs.createProgressDialog(this);
		progressDialog.setMessage("正在加载微博");
		weiboOperater = WeiboUtils.getWeiboOperater(weiboType);

		this.findViewById(R.id.weibo_center_button_refresh).setOnClickListener(
				this);
		this.findViewById(R.id.weibo_center_button_send)
				.setOnClickListener(this);
		this.findViewById(R.id.weibo_center_button_back).setOnClickListener(
				this);
		// The footer button below is created before this task's onPostExecute can use it, because
		// that callback runs on the main thread only after onCreate returns.
		this.getTweet(null);

		listFooterBtn = new Button(WeiboCenterActivity.this);
		listFooterBtn.setLayoutParams(new AbsListView.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		listFooterBtn.setGravity(Gravity.CENTER);
		listFooterBtn.setText("加载中...");
		// The footer is added before initListView sets the adapter.
		listView.addFooterView(listFooterBtn);
	}

	/**
	 * Called once per fetched page. A list position maps straight to a tweetList index because the
	 * list has no header views.
	 */
	void initListView(final List<ITweetInfo> InfoList) {
		if (AppUtils.isSdCardMounted() && database != null) {
			DownloadPicTask downloadPicTask = new DownloadPicTask(this, InfoList);
			// The string argument is not read by DownloadPicTask.
			downloadPicTask.execute("");
		}
		tweetList.addAll(InfoList);
		if (weiboCenterAdapter == null) {
			weiboCenterAdapter = new WeiboCenterAdapter(this, this, tweetList);
			listView.setAdapter(weiboCenterAdapter);
		} else {
			weiboCenterAdapter.notifyDataSetChanged();
		}
		progressDialog.dismiss();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Map<String, Serializable> extras = new HashMap<String, Serializable>();
				extras.put("tweetInfo", (Serializable) tweetList.get(position));
				ActivityUtils.startActivityWithExtras(WeiboCenterActivity.this, WeiboDetailActivity.class, false, extras);
				WeiboCenterActivity.this.overridePendingTransition(
						R.anim.push_bottom_in, R.anim.push_bottom_out);
			}
		});
	}

	/**
	 * A null date reloads from the newest tweets; a post time fetches the page that follows it.
	 * Without a network, only a toast is shown.
	 */
	final void getTweet(Date date) {
		if (AppUtils.isNetworkAvailable(this)) {
			// 网络可用情况下：
			progressDialog.show();
			new GetTweetIdTask(this,date).execute();
		} else {
			Toast.makeText(this, "找不到网络连接，请检查！", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Does nothing when the URL is empty or the table already records this URL for picName. For
	 * example, poster "42" is saved to pathString + "42" and tweet "42" to pathString +
	 * "tweet/42". IOException is logged and dropped, while other exceptions are rethrown to
	 * DownloadPicTask, which then stops.
	 */
	final void downLoadPic(String picName,String picUrl,boolean isUserHead){
		try {
			if (!TextUtils.isEmpty(picUrl)&&!isPicDownloaded(picName,picUrl)) {
				File jpgFile;
				if (isUserHead) {
					jpgFile = new File(pathString+picName);
				} else {
					jpgFile = new File(pathString+"tweet/"+picName);
				}
				URL url = new URL(picUrl);
				URLConnection conn = url.openConnection();
				conn.setConnectTimeout(10000);
				InputStream inStream = conn.getInputStream();
				FileOutputStream outStram = new FileOutputStream(jpgFile);
				byte[] buffer = new byte[8192];
				int len;
				while ((len = inStream.read(buffer)) != -1) {
					outStram.write(buffer, 0, len);
				}
				// The row is written only after the whole copy succeeds, so a download that fails
				// leaves no row and is retried next time. Deleting first keeps one row per id.
				database.execSQL("delete from Pic where id=?",new String[]{picName });
				database.execSQL("insert into Pic (id,PicUrl) values (?,?)", new String[] {picName,picUrl});
				inStream.close();
				outStram.close();
			} 
		} catch (IOException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * True only when a row exists for picName and its stored URL equals picUrl, so a changed URL,
	 * such as a new head image, is downloaded again.
	 */
	private boolean isPicDownloaded(String picName,String picUrl){
		Cursor cursor = database.query("PIC", new String[] { "PicUrl" }, "id= ?" ,new String[]{picName},
				null, null, null);
		boolean isDownLoaded = false;
		if (cursor.getCount() != 0) {
			cursor.moveToFirst();
			if (picUrl.equals(cursor.getString(0))) {
				isDownLoaded = true;
			}
		}
		cursor.close();
		return isDownLoaded;
	}
	@Override
	protected void onResume() {
		super.onResume();
		ShellApplication.markForeground();
		StatisticsAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		ShellApplication.markBackground();
		StatisticsAgent.onPause(this);
	}
	
	@Override
	protected void onDestroy() {
		// The database is open only if the SD card was mounted in onCreate.
		if (database != null && database.isOpen()) {
			database.close();
		}
		super.onDestroy();
	}
}
