/*
 * Composes and posts one weibo or one comment for the chosen account type. onCreate copies the
 * launch extras into fields once, and later steps read only those fields. onClick edits the text
 * or starts the @ chooser, onActivityResult inserts the chosen names, and send checks the text and
 * picks one of four posting paths. Every path ends in a SendListener callback, or in the share
 * task's error callback, and each of these dismisses the progress dialog that send showed.
 */
package com.telnovia.mobile.android.weibo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.StatisticsAgent;
import com.telnovia.as.pshare.vo.TFitnessPlan;
import com.telnovia.core.dialog2.ProgressDialogs;
import com.telnovia.mobile.android.app.pshare.PlanShareTask;
import com.telnovia.mobile.android.app.pshare.ShareCallback;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.ShellApplication;
import com.telnovia.mobile.android.shell.update.UpdateServiceFactory;

import java.util.HashSet;

/**
 * The weibo send screen, started by WeiboUtils.gotoWeiboSend / gotoWeiboSendForResult (extras weiboType,
 * actType, titleText, addText, exerId, plan, picPath, actCode) and by WeiboDetailActivity.gotoComment
 * (actType 303 with tweetId). actType 303 posts the text as a comment on tweetId; any other action posts a
 * new weibo, with the picture at picPath if given and, when a plan is given, the plan's share link
 * (PlanShareTask), or, for an exercise (exerId), the exercise's page (WeiboUtils.getExerciseUrl). The @
 * button opens WeiboSendChooseActivity, whose "atList" (result code 2) is added to the text as @names. A
 * new weibo, once sent, is reported to the server (IUpdateService.saveTweetId). A successful send returns
 * result code 6, which the callers reload on.
 */
public class WeiboSendActivity extends Activity implements View.OnClickListener {
	/**
	 * Result code the callers check; it is set only after a send completes.
	 */
	static final int RESULT_SENT = 6;
	/**
	 * Request code of the @ chooser; onActivityResult ignores results that carry any other code.
	 */
	static final int REQUEST_AT = 118;
	/**
	 * Limit on the typed text, used both by the counter and by send.
	 */
	static final int MAX_LENGTH = 140;

	String weiboType;
	int actType;
	String title;
	String addText;
	String exerId;
	TFitnessPlan plan;
	String picPath;
	String actCode;
	String tweetId;

	/**
	 * Chosen once from weiboType in onCreate; every send, error message and tweet report goes
	 * through it.
	 */
	IWeiboOperator weiboOperator;
	EditText sendText;
	TextView countText;
	/**
	 * Shown by send and dismissed by whichever outcome callback runs.
	 */
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weibo_send);
		Intent i = getIntent();
		weiboType = i.getStringExtra("weiboType");
		// Without a weiboType extra the default account type is used, which may itself be null;
		// the operator below is chosen from the result.
		if (weiboType == null)
			weiboType = AppConfig.getInstance().getDefaultType();
		// Any action type other than 303 is treated as a new weibo; 301 is used when the extra is
		// missing.
		actType = i.getIntExtra("actType", 301);
		title = i.getStringExtra("titleText");
		addText = i.getStringExtra("addText");
		exerId = i.getStringExtra("exerId");
		plan = (TFitnessPlan) i.getSerializableExtra("plan");
		picPath = i.getStringExtra("picPath");
		actCode = i.getStringExtra("actCode");
		tweetId = i.getStringExtra("tweetId");
		weiboOperator = WeiboUtils.getWeiboOperater(weiboType);
		progressDialog = ProgressDialogs.createProgressDialog(this);
		progressDialog.setMessage("正在发送...");

		((TextView) findViewById(R.id.tv_top_title)).setText(title != null ? title : WeiboUtils.getWeiboName(weiboType));
		sendText = (EditText) findViewById(R.id.etWeiboSend);
		countText = (TextView) findViewById(R.id.tvWeiboSendCount);
		sendText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Shows the characters left: 25 typed gives 140 - 25 = 115. The number goes
				// negative past the limit, and send then refuses the text.
				countText.setText(String.valueOf(MAX_LENGTH - s.length()));
			}
		});
		// Set after the watcher is attached, so the counter starts from the preset text; a null
		// addText leaves the box empty and the counter at 140.
		sendText.setText(addText == null ? "" : addText);
		ImageView pic = (ImageView) findViewById(R.id.ivWeiboSendPic);
		if (picPath == null) {
			pic.setVisibility(View.GONE);
		} else {
			// Decoded once for the preview; send passes the path, not this bitmap.
			pic.setImageBitmap(BitmapFactory.decodeFile(picPath));
		}
		findViewById(R.id.btnPrev).setOnClickListener(this);
		findViewById(R.id.btnSend).setOnClickListener(this);
		findViewById(R.id.btnWeiboSendAt).setOnClickListener(this);
		findViewById(R.id.btnWeiboSendJing).setOnClickListener(this);
		findViewById(R.id.btnWeiboSendClear).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnPrev:
			onBackPressed();
			break;
		case R.id.btnWeiboSendAt:
			Intent intent = new Intent(this, WeiboSendChooseActivity.class);
			intent.putExtra("weiboType", weiboType);
			// The chooser's answer arrives in onActivityResult under REQUEST_AT.
			startActivityForResult(intent, REQUEST_AT);
			break;
		case R.id.btnWeiboSendJing:
			// a topic: "##" with the cursor between the two marks
			int at = Math.max(sendText.getSelectionStart(), 0);
			sendText.getText().insert(at, "##");
			// With the cursor at 5, the marks fill positions 5 and 6 and the cursor moves to 6,
			// between them.
			sendText.setSelection(at + 1);
			break;
		case R.id.btnWeiboSendClear:
			sendText.setText("");
			break;
		case R.id.btnSend:
			send();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a chooser result with code 2 and data is used; cancelling leaves the text
		// unchanged.
		if (requestCode == REQUEST_AT && resultCode == 2 && data != null) {
			@SuppressWarnings("unchecked")
			HashSet<String> atList = (HashSet<String>) data.getSerializableExtra("atList");
			if (atList != null) {
				StringBuilder sb = new StringBuilder();
				// Each name becomes @name followed by a space, in the HashSet's order rather than
				// the order chosen, so the set {a, b} may insert @a @b or @b @a.
				for (String name : atList)
					sb.append('@').append(name).append(' ');
				// Inserted at the cursor, or at the start when there is none.
				sendText.getText().insert(Math.max(sendText.getSelectionStart(), 0), sb);
			}
		}
	}

	final void send() {
		final String content = sendText.getText().toString();
		// Text made only of spaces counts as empty.
		if (content.trim().length() == 0) {
			Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		// Exactly 140 characters passes. The check counts only the typed text; a plan link or
		// exercise page added below is not included.
		if (content.length() > MAX_LENGTH) {
			Toast.makeText(this, "内容超过" + MAX_LENGTH + "字", Toast.LENGTH_SHORT).show();
			return;
		}
		progressDialog.show();
		// The 303 test comes first, so a comment never carries a plan link or exercise page.
		if (actType == 303) {
			weiboOperator.sendComment(tweetId, null, content, new SendListener<IWeiboComment>());
		} else if (plan != null) {
			// the plan is uploaded first; its link goes at the end of the text
			new PlanShareTask(plan, new ShareCallback() {
				@Override
				public void onSucess(String url) {
					// Runs when the share task succeeds; the dialog shown above stays up until
					// SendListener answers.
					weiboOperator.sendWeibo(content + " " + url, picPath, new SendListener<ITweetInfo>());
				}

				@Override
				public void onError(String message) {
					// A share failure ends here: no weibo is sent and the text stays in the box.
					progressDialog.dismiss();
					Toast.makeText(WeiboSendActivity.this, message, Toast.LENGTH_LONG).show();
				}
			}).execute();
		} else if (exerId != null) {
			// an exercise share carries the exercise's page
			weiboOperator.sendWeibo(content + " " + WeiboUtils.getExerciseUrl(exerId), picPath,
					new SendListener<ITweetInfo>());
		} else {
			// Plain weibo; picPath is null when no picture was given.
			weiboOperator.sendWeibo(content, picPath, new SendListener<ITweetInfo>());
		}
	}

	/** Ends the screen with result 6 on success; errors are shown and the text stays for another try. */
	final class SendListener<T> implements LgWeiboListener<T> {
		@Override
		public void onComplete(T values) {
			progressDialog.dismiss();
			// Only a new weibo's result is an ITweetInfo, while a comment's is an IWeiboComment,
			// so the cast sits behind the same actType test that send used.
			if (actType != 303) {
				// a new weibo is reported to the server, whose list the weibo centre shows
				final ITweetInfo tweet = (ITweetInfo) values;
				// The report runs on its own thread and a failure is only logged, so the screen
				// closes whether or not the server saves the tweet id.
				new Thread() {
					@Override
					public void run() {
						try {
							UpdateServiceFactory.createUpdateService(getClassLoader()).saveTweetId(weiboOperator.makeTweetPo(tweet));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}.start();
			}
			// The last argument is actCode when the caller gave one, otherwise weiboType.
			com.b.a.a.a(WeiboSendActivity.this, "weibo_send", actCode == null ? weiboType : actCode);
			Toast.makeText(WeiboSendActivity.this, R.string.send_sucess, Toast.LENGTH_SHORT).show();
			// Set before finish, so the caller receives 6 in onActivityResult.
			setResult(RESULT_SENT);
			finish();
		}

		@Override
		public void onError(Exception e) {
			progressDialog.dismiss();
			// The operator turns the exception into the text shown after the failure label.
			Toast.makeText(WeiboSendActivity.this, getString(R.string.send_failed) + ":" + weiboOperator.getErrMsg(e),
					Toast.LENGTH_LONG).show();
		}

		@Override
		public void onAcessError(String errStr) {
			progressDialog.dismiss();
			// Access errors are passed to WeiboUtils.tipForAccessError together with this
			// operator.
			WeiboUtils.tipForAccessError(WeiboSendActivity.this, weiboOperator, errStr);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Called right after the finish that super triggers, so the close uses these animations;
		// the title bar's back button goes through here too.
		overridePendingTransition(R.anim.pull_left_in, R.anim.push_right_out);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with markForeground in onResume, so the app is marked as in the background
		// whenever this screen is paused.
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
