/*
 * Lets the user pick friends to @ in a post. onCreate opens a per-type picture database when
 * storage is mounted, shows a progress dialog and requests the friends list. FriendsListListener
 * then calls initList and starts the head downloads. Row check boxes fill selectedFriends, and the
 * letter bar and list scroll stay in step through showingIndex. Search rebuilds the list from a
 * filtered copy, and the cancel button returns the selection.
 */
package com.telnovia.mobile.android.weibo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.analytics.agent.StatisticsAgent;
import com.telnovia.core.dialog2.ProgressDialogs;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.base.model.LetterListView;
import com.telnovia.mobile.android.app.base.model.OnLetterTouchListener;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.ShellApplication;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;

public class WeiboSendChooseActivity extends Activity implements OnClickListener  {

	/**
	 * Shared with every adapter built by initList, so choices survive searches. Holds at-names
	 * without duplicates.
	 */
	HashSet<String> selectedFriends=new HashSet<String>();
	private LgWeiboListener<WeiboFriendsListInfo> weiboListener=new FriendsListListener(this);
	ListView listView;
	LetterListView letterListView;
	IWeiboOperator weiboOperator;
	WeiboFriendsListInfo friendsListInfo;
	ProgressDialog progressDialog;
	private String weiboType;;
	SQLiteDatabase database;
	/**
	 * Folder for the current type, ending in a slash. Head files are stored here under friend ids,
	 * and the database is stored here as pic.db.
	 */
	String pathString;
	private EditText searchText;

	/**
	 * If the empty file cannot be created, the method returns with database still null, which
	 * makes FriendsListListener skip the head download.
	 */
	private void initDb() {
		File filepath = new File(pathString);
		if (!filepath.exists())
			filepath.mkdirs();
		File filePic = new File(pathString + "pic.db");
		if (!filePic.exists())
			try {
				filePic.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		database = openOrCreateDatabase(pathString + "pic.db",
				MODE_PRIVATE, null);
		// Holds one row per friend id, keeping the URL the stored picture came from.
		database.execSQL("create table if not exists PIC(id varchar(50),PicUrl varchar(100),primary key (id))");
	}

	/**
	 * Each call installs a new adapter plus new letter and scroll listeners bound to info, so
	 * positions always index the list being shown.
	 */
	final void initList(final WeiboFriendsListInfo info) {
		listView.setAdapter(new FriendsAdapter(this,
				this, info));
		letterListView.setLetterCounts(info.getPositions());
		letterListView.setLetterChangeListener(new OnLetterTouchListener(){

			@Override
			public void onBeginTouching() {
				
			}

			@Override
			public void onLetterChange(int letterOrder) {
				// Jumps to the first row of the touched letter and records that letter. The scroll
				// that follows then finds the same code and does not push it back to the bar.
				listView.setSelection(info.getPositions()[letterOrder]);
				showingIndex=letterOrder;
			}

			@Override
			public void onStopTouching() {
				
			}
		
		});
		listView.setOnScrollListener(new OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				if(visibleItemCount>0){
					int itemFirstCode=info.getFriendList().get(firstVisibleItem).firstLetterCode;
					// Updates the bar only when the top row's letter changes, not on every scroll
					// event.
					if(itemFirstCode!=showingIndex){
						showingIndex=itemFirstCode;
						letterListView.setSelectedIndex(itemFirstCode, false);
					}
				}
			}
		});
	}
	int showingIndex;
	/**
	 * Returns true only when the stored URL for this id equals picUrl, so a changed head URL
	 * counts as not downloaded. Needs the database opened by initDb.
	 */
	final boolean isPicDownloaded(String id, String picUrl) {
		Cursor c = database.query("PIC",
				new String[] { "PicUrl" }, "id= ?",
				new String[] { id }, null, null, null);
		boolean hasDownload = false;
		if (c.getCount() != 0) {
			c.moveToFirst();
			if (picUrl.equals(c.getString(0)))
				hasDownload = true;
		}
		c.close();
		return hasDownload;
	}
	@Override
	public void onClick(View v) {
		Intent i;
		switch (v.getId()) {
		case R.id.back:
			onBackPressed();
			break;
		case R.id.search_bt:
			String key=searchText.getText().toString();
			// Neither branch reassigns friendsListInfo, so later searches always filter from all
			// friends.
			if(key==null||key.length()==0)
				initList(friendsListInfo);
			else 
			initList(new WeiboFriendsListInfo(friendsListInfo,key));
			break;
		case R.id.cancel_btn:
			 i=new Intent();
			 // Result code 2 and the atList extra carry the selected names back to the caller.
			 i.putExtra("atList", selectedFriends);
			setResult(2, i);
			finish();
			break;
		}
	}
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wb_send_choice);
		Intent i = getIntent();

		weiboType = i.getStringExtra("weiboType");
		if(weiboType==null) weiboType=AppConfig.getInstance().getDefaultType();
		// Must be set before initDb and before any adapter reads head files from it.
		pathString=LgWeiboConst.PATH_WEIBO_HEAD+weiboType+"/";
		if(AppUtils.isSdCardMounted())
		initDb();
		progressDialog=ProgressDialogs.createProgressDialog(this);
		searchText=(EditText)findViewById(R.id.search_text);
		searchText.clearFocus();
		weiboOperator = WeiboUtils.getWeiboOperater(weiboType);
		// The dialog is dismissed by FriendsListListener, or by FriendsPicDownloadTask once heads are
		// fetched.
		progressDialog.show();
		listView = (ListView) findViewById(R.id.attention_list);
		letterListView = (LetterListView) findViewById(R.id.speedAbc);
		findViewById(R.id.cancel_btn).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.search_bt).setOnClickListener(this);
		((TextView) findViewById(R.id.title)).setText("选择@好友");
		weiboOperator.getFriends(weiboListener);
    }

	@Override
	protected void onDestroy() {
		if (database != null && database.isOpen())
			database.close();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		ShellApplication.markBackground();
		StatisticsAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ShellApplication.markForeground();
		StatisticsAgent.onResume(this);
	}


}
