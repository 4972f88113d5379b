/*
 * Shows a picture, read from a file path passed in the intent, inside an LgImageView and, unless
 * the "justLook" extra is true, offers a button that hands the picture, title, action type and
 * activity code to WeiboUtils.gotoWeiboSend. onCreate reads the extras, decodes the file and shows
 * the launcher icon with a toast when decoding fails. onPause and onResume report background and
 * foreground transitions to ShellApplication and StatisticsAgent.
 */
package com.telnovia.mobile.android.weibo.planpic;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.analytics.agent.StatisticsAgent;
import com.telnovia.mobile.android.shell.ShellApplication;
import com.telnovia.mobile.android.weibo.WeiboUtils;

public class WeiboPlanpicPreviewActivity extends Activity implements
		View.OnClickListener {
	private LgImageView lgImageView;
	private String picPath;
	private String title;
	private int actionType;
	private String actCode;
	private boolean justLook;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_people_rank:
			WeiboUtils.gotoWeiboSend(this, actionType, null, title, null, null,
					null, picPath, actCode);
			// Finishing removes the preview from the back stack, so returning from the send screen
			// skips it.
			finish();
			break;
		case R.id.weibo_top_back:
			onBackPressed();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_planpic_viewer);
		picPath = getIntent().getStringExtra("picPath");
		actCode = getIntent().getStringExtra("actCode");
		justLook = getIntent().getBooleanExtra("justLook", false);
		if (justLook) {
			// INVISIBLE keeps the button's layout space; title and actionType stay null and 0 in
			// this mode.
			findViewById(R.id.btn_people_rank).setVisibility(View.INVISIBLE);
		} else {
			title = getIntent().getStringExtra("titleText");
			// 301 is the action type used when the intent carries no "actType" extra.
			actionType = getIntent().getIntExtra("actType", 301);
		}
		lgImageView = (LgImageView) findViewById(R.id.ev_img_view);
		Bitmap bitmap = BitmapFactory.decodeFile(picPath);
		// decodeFile yields null for a path it cannot decode, which is the case that falls back to
		// the launcher icon.
		if (bitmap == null) {
			Toast.makeText(this, "图片加载出错:" + picPath, Toast.LENGTH_LONG).show();
			lgImageView.setImageResource(R.drawable.ic_launcher);
		} else {
			lgImageView.setImageBitmap(bitmap);
		}
		findViewById(R.id.btn_people_rank).setOnClickListener(this);
		findViewById(R.id.weibo_top_back).setOnClickListener(this);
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
