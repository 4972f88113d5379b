/*
 * Feedback screen with a text field capped at 60 characters, a character count view, and submit
 * and back buttons. Each control is wired to a separate listener class built with this activity.
 * handler, progressDialog, contentEdit and countView are package-visible, the level at which
 * helper classes in this package can reach them. showThanksDialog shows the closing confirmation,
 * whose OK button goes to FeedBackExitDialogListener.
 */
package com.telnovia.mobile.android.shell;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.analytics.agent.StatisticsAgent;
import com.telnovia.core.dialog2.ProgressDialogs;
import com.telnovia.mobile.android.common.util.ViewHelper;

public class FeedBackActivity extends Activity
{
	private Button backButton;
	private Button submitButton;
	EditText contentEdit;
	TextView countView;
	ProgressDialog progressDialog;

	/**
	 * Built when the activity is constructed, before onCreate, so it exists before any listener
	 * can use it.
	 */
	Handler handler = new FeedBackHandler(this);

	/**
	 * Static and given the activity explicitly, so helper classes can call it with the instance
	 * they hold.
	 */
	static void showThanksDialog(FeedBackActivity activity)
	{
		new AlertDialog.Builder(activity).setTitle(R.string.title).setMessage("感谢您的意见！")
				.setPositiveButton("确定", new FeedBackExitDialogListener(activity)).create().show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feed_back_layout);

		countView = (TextView) findViewById(R.id.countView);

		// Created once here and only configured, not shown; showing and dismissing it is left to
		// the submit path.
		progressDialog = ProgressDialogs.createProgressDialog(this);
		progressDialog.setMessage("正在提交，请稍候");

		contentEdit = (EditText) findViewById(R.id.feedBackEditText);

		// setFilters replaces the whole filter array, so this 60-character limit is the only input
		// filter on the field.
		InputFilter[] fArray = new InputFilter[1];
		fArray[0] = new InputFilter.LengthFilter(60); // 字数限制
		contentEdit.setFilters(fArray);
		// The watcher is registered after the limit, so the text it observes can never exceed 60
		// characters.
		contentEdit.addTextChangedListener(new FeedBackTextWatcher(this));
		backButton = (Button) findViewById(R.id.backButton);

		ViewHelper.bindTouchPassthrough(backButton, findViewById(R.id.backTextView));
		backButton.setOnClickListener(new FeedBackBackClickListener(this));

		submitButton = (Button) findViewById(R.id.submitButton);
		ViewHelper.bindTouchPassthrough(submitButton, findViewById(R.id.submitTextView));
		submitButton.setOnClickListener(new FeedBackSubmitClickListener(this));

	}

	@Override
	protected void onPause()
	{
		super.onPause();
		ShellApplication.markBackground();
		StatisticsAgent.onPause(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		ShellApplication.markForeground();
		StatisticsAgent.onResume(this);
	}
}
