/*
 * Shows one tweet, and the tweet it reposts if any, as the header of a comment list, and loads the
 * comments page by page through the operator that WeiboUtils returns. Each request passes
 * weiboListener. Its callbacks append to allCommentList, store the result in nowComment, bind or
 * refresh the adapter and set the footer button. The footer then asks for the next page using
 * nowComment. A picture click starts WeiboDownloadPicTask, which records downloads in the PIC
 * table of database and opens the preview through gotoPicView. The helper classes read and write
 * the package-private fields directly, so those fields are shared state.
 */
package com.telnovia.mobile.android.weibo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.analytics.agent.StatisticsAgent;
import com.telnovia.core.dialog2.ProgressDialogs;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.ShellApplication;
import com.telnovia.mobile.android.weibo.planpic.WeiboPlanpicPreviewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WeiboDetailActivity extends Activity implements View.OnClickListener {
	ITweetInfo tweetInfo;
	SQLiteDatabase database;
	WeiboDetailCommentAdapter commentAdapter;
	private String weiboType;
	String pathString;
	List<IWeiboComment> allCommentList;
	IWeiboOperator weiboOperater;
	ProgressDialog progressDialog;
	ListView commentListView;
	private View listHead;
	Button listFooterBtn;
	IWeiboCommentResult nowComment;

	/**
	 * Opens the send screen for a new comment or, when a comment is given, for a reply prefilled
	 * with that comment's reply text. The result returns to onActivityResult under request code
	 * 116, so both places must use the same value.
	 */
	final void gotoComment(IWeiboComment comment) {
		Intent intent = new Intent(this, WeiboSendActivity.class);
		intent.putExtra("actType", 303);
		intent.putExtra("tweetId", tweetInfo.getTweetId());
		if (comment != null) {
			intent.putExtra("addText", comment.getReplyAddText());
			intent.putExtra("titleText", "回复评论");
		} else {
			intent.putExtra("titleText", "评论微博");
		}
		startActivityForResult(intent, 116);
	}

	/**
	 * Opens the preview screen in view-only mode on a local file path; WeiboDownloadPicTask calls
	 * this once the big picture is on disk.
	 */
	final void gotoPicView(String pathString) {
		Intent intent = new Intent(this, WeiboPlanpicPreviewActivity.class);
		intent.putExtra("picPath", pathString);
		intent.putExtra("justLook", true);
		startActivity(intent);
	}

	/**
	 * Builds the tweet header and the paging footer. It reads tweetInfo, pathString and
	 * commentListView, so onCreate must set those first.
	 */
	private void initListHeadFoot() {
		listHead = LayoutInflater.from(this).inflate(
				R.layout.list_item_weibo_detail_comment_head, null);
		((TextView) listHead.findViewById(R.id.weibo_tweetitem_poster_name))
				.setText(tweetInfo.getPosterName());
		((TextView) listHead.findViewById(R.id.weibo_tweetitem_content))
				.setText(Html.fromHtml(tweetInfo.getTweetContent()));
		((TextView) listHead.findViewById(R.id.weibo_tweetitem_comefrom))
				.setText(Html.fromHtml("来自:" + tweetInfo.getTweetComefrom()));

		// When reposts plus comments equals zero, both count labels are hidden but keep their
		// layout space; otherwise each label shows its count.
		if (tweetInfo.getReTweetCount() + tweetInfo.getCommentsCount() == 0) {
			((TextView) listHead
					.findViewById(R.id.weibo_tweetitem_transcount))
					.setVisibility(View.INVISIBLE);
			((TextView) listHead
					.findViewById(R.id.weibo_tweetitem_commentscount))
					.setVisibility(View.INVISIBLE);
		} else {
			((TextView) listHead
					.findViewById(R.id.weibo_tweetitem_transcount))
					.setText("转发:" + tweetInfo.getReTweetCount());
			((TextView) listHead
					.findViewById(R.id.weibo_tweetitem_commentscount))
					.setText("评论:" + tweetInfo.getCommentsCount());
		}
		((TextView) listHead.findViewById(R.id.weibo_tweetitem_send_time))
				.setText(WeiboUtils.formatTime(tweetInfo.getTweetPostTime()));
		// Avatars are cached as files named by poster id directly under pathString. decodeFile
		// gives null for a missing or unreadable file, which leaves the image empty.
		Bitmap headpic = BitmapFactory.decodeFile(pathString
				+ tweetInfo.getPosterId());
		((ImageView) listHead.findViewById(R.id.weibo_tweetitem_head))
				.setImageBitmap(headpic);
		if (WeiboUtils.isPicEmpty(tweetInfo.getTweetImageSmall())) {
			listHead.findViewById(R.id.weibo_tweetitem_pic).setVisibility(
					View.GONE);
		} else {
			// The small tweet picture is at pathString + "tweet/" + tweet id. WeiboDownloadPicTask
			// writes the big one to the same folder with a _BIG suffix.
			Bitmap pic = BitmapFactory.decodeFile(pathString + "tweet/"
					+ tweetInfo.getTweetId());
			((ImageView) listHead.findViewById(R.id.weibo_tweetitem_pic_in))
					.setImageBitmap(pic);
			// The click hands on the big image URL, so the full picture is fetched only when asked
			// for.
			listHead.findViewById(R.id.weibo_tweetitem_pic_in)
					.setOnClickListener(
							new WeiboPicClickListener(this, tweetInfo
									.getTweetId(), tweetInfo.getTweetImageBig()));
		}
		// 源微博信息
		ITweetInfo retweetSource = tweetInfo.getRetweetSource();
		// Without a reposted tweet, the whole nested block is removed from the layout.
		if (retweetSource == null) {
			listHead.findViewById(R.id.weibo_tweetitem_retweet).setVisibility(
					View.GONE);
		} else {
			listHead.findViewById(R.id.weibo_tweetitem_retweet).setVisibility(
					View.VISIBLE);
			((TextView) listHead
					.findViewById(R.id.weibo_tweetitem_poster_name_retweet))
					.setText(retweetSource.getPosterName());
			((TextView) listHead
					.findViewById(R.id.weibo_tweetitem_comefrom_retweet))
					.setText(Html.fromHtml("来自:"
							+ retweetSource.getTweetComefrom()));
			((TextView) listHead
					.findViewById(R.id.weibo_tweetitem_content_retweet))
					.setText(Html.fromHtml(retweetSource.getTweetContent()));
			// Zero counts hide both labels; their text is still set below but stays invisible.
			if (retweetSource.getReTweetCount()
					+ retweetSource.getCommentsCount() == 0) {
				listHead.findViewById(R.id.weibo_tweetitem_transcount_retweet)
						.setVisibility(View.INVISIBLE);
				listHead.findViewById(
						R.id.weibo_tweetitem_commentscount_retweet)
						.setVisibility(View.INVISIBLE);
			}
			((TextView) listHead
					.findViewById(R.id.weibo_tweetitem_transcount_retweet))
					.setText("转发:" + retweetSource.getReTweetCount());
			((TextView) listHead
					.findViewById(R.id.weibo_tweetitem_commentscount_retweet))
					.setText("评论:" + retweetSource.getCommentsCount());
			((TextView) listHead
					.findViewById(R.id.weibo_tweetitem_send_time_retweet))
					.setText(WeiboUtils.formatTime(retweetSource
							.getTweetPostTime()));
			// The small-image check decides only whether the picture frame is shown. The decode
			// and the click listener below run either way.
			if (WeiboUtils.isPicEmpty(retweetSource.getTweetImageSmall())) {
				listHead.findViewById(R.id.weibo_tweetitem_pic_retweet)
						.setVisibility(View.GONE);
			} else {
				listHead.findViewById(R.id.weibo_tweetitem_pic_retweet)
						.setVisibility(View.VISIBLE);
			}
			Bitmap headpicRetweet = BitmapFactory.decodeFile(pathString
					+ retweetSource.getPosterId());
			((ImageView) listHead
					.findViewById(R.id.weibo_tweetitem_head_retweet))
					.setImageBitmap(headpicRetweet);

			Bitmap picRetweet = BitmapFactory.decodeFile(pathString + "tweet/"
					+ retweetSource.getTweetId());
			((ImageView) listHead
					.findViewById(R.id.weibo_tweetitem_pic_in_retweet))
					.setImageBitmap(picRetweet);
			listHead.findViewById(R.id.weibo_tweetitem_pic_in_retweet)
					.setOnClickListener(
							new WeiboPicClickListener(this, retweetSource
									.getTweetId(), retweetSource
									.getTweetImageBig()));
		}
		// Header and footer are attached before onCreate calls setAdapter, the order ListView
		// required on older platform versions.
		commentListView.addHeaderView(listHead);

		// The footer starts as a loading label. WeiboDetailListener later rewrites its text and
		// its clickability from each result.
		listFooterBtn = new Button(this);
		listFooterBtn.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.FILL_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		listFooterBtn.setGravity(Gravity.CENTER);
		listFooterBtn.setText("加载中...");
		// Each tap requests the page after nowComment, the last result the listener stored.
		// Whichever listener callback fires dismisses the dialog.
		listFooterBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				progressDialog.show();
				weiboOperater.getCommentsFromTweetId(tweetInfo.getTweetId(),
						weiboListener, nowComment);
			}
		});
		commentListView.addFooterView(listFooterBtn);
	}

	/**
	 * Created by a field initializer, so it exists before onCreate makes the first request. One
	 * instance serves every page request.
	 */
	LgWeiboListener<IWeiboCommentResult> weiboListener = new WeiboDetailListener(
			this);

	/**
	 * Returns true only if the PIC table has a row for id whose stored PicUrl equals url. No row,
	 * or a different URL, returns false, so a new URL for the same id forces a fresh download.
	 * Only the first matching row is read.
	 */
	final boolean isPicDownloaded(String id, String url) {
		boolean result;
		Cursor cursor = database.query("PIC", new String[] { "PicUrl" },
				"id= ?", new String[] { id }, null, null, null);
		if (cursor.getCount() != 0) {
			cursor.moveToFirst();
			result = url.equals(cursor.getString(0));
		} else {
			result = false;
		}
		cursor.close();
		return result;
	}

	@Override
	public void finish() {
		// super.finish runs first; then this animation pair replaces the default exit transition.
		super.finish();
		overridePendingTransition(R.anim.activity_rotate_to_left,
				R.anim.activity_rotate_to_center_left);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A fresh, empty list makes the listener treat the next result as the first page and bind a
		// new adapter over it; the bound adapter keeps the old list until then.
		if ((requestCode == 116) && (resultCode == 6)) {
			allCommentList = new ArrayList<IWeiboComment>();
			weiboOperater.getCommentsFromTweetId(tweetInfo.getTweetId(),
					weiboListener, null);
		}
	}

	@Override
	public void onClick(View v) {
		// Handles the two title-bar buttons registered in onCreate: back, and the button that
		// opens a new top-level comment.
		switch (v.getId()) {
		case R.id.weibo_title_back:
			onBackPressed();
			break;
		case R.id.weibo_title_more:
			gotoComment(null);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weibo_detail);

		// weiboType selects both the operator and the cache folder, so changing the default type
		// changes both.
		weiboType = AppConfig.getInstance().getDefaultType();
		// The picture database is opened only when the SD card is mounted; otherwise database
		// stays null, which onDestroy checks for.
		if (AppUtils.isSdCardMounted()) {
			database = WeiboUtils.initPicDb(weiboType, this);
		}
		// The tweet arrives serialized in the launching intent under "tweetInfo", and everything
		// below depends on it.
		tweetInfo = (ITweetInfo) getIntent().getSerializableExtra("tweetInfo");
		pathString = LgWeiboConst.PATH_WEIBO_HEAD + weiboType + File.separator;
		weiboOperater = WeiboUtils.getWeiboOperater(weiboType);
		allCommentList = new ArrayList<IWeiboComment>();
		progressDialog = ProgressDialogs.createProgressDialog(this);

		commentListView = (ListView) findViewById(R.id.weibo_detail_comment_listview);

		initListHeadFoot();
		// An empty placeholder adapter fills the list until the first result arrives.
		// WeiboDetailListener then binds a new adapter over allCommentList.
		commentListView.setAdapter(new WeiboDetailCommentAdapter(this, this,
				new ArrayList<IWeiboComment>()));
		commentListView.setCacheColorHint(0);

		findViewById(R.id.weibo_title_more).setOnClickListener(this);
		findViewById(R.id.weibo_title_back).setOnClickListener(this);
		// First page request: a null cursor asks for the start of the comment list.
		weiboOperater.getCommentsFromTweetId(tweetInfo.getTweetId(),
				weiboListener, null);
	}

	@Override
	protected void onDestroy() {
		// Closed only if onCreate opened it and it is still open.
		if ((database != null) && (database.isOpen())) {
			database.close();
		}
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Tells the shell application and the statistics agent when this screen leaves and returns
		// to the foreground.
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
