/*
 * Lets the user pick which of the two account types, keyed "fweiBo" and "ftxWeibo", a post should
 * go to. onCreate stores the intent extras in fields, then fills the list through the inner
 * adapter, which labels each key and marks accounts the current user has not bound. A tap on a
 * bound row passes those stored extras unchanged to WeiboUtils.gotoWeiboSend and closes this
 * screen. A tap on an unbound row only shows a message.
 */
package com.telnovia.mobile.android.weibo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.b.a.a;
import com.telnovia.core.dialog.MessageDialogs;
import com.telnovia.as.pshare.vo.TFitnessPlan;
import com.telnovia.mobile.android.common.util.ViewHelper;
import com.telnovia.mobile.android.shell.ShellApplication;

public class WeiboSendTypeActivity extends Activity {

	/**
	 * One row per entry of typeArr; getItem and getItemId return null and 0, so the click listener
	 * looks the key up in types by position instead.
	 */
	class SendChooseTypeAdapter extends BaseAdapter {
		private String[] typeArr;
		private LayoutInflater mInflater;

		public SendChooseTypeAdapter(Context c, String[] typeArr) {
			this.mInflater = LayoutInflater.from(c);
			this.typeArr = typeArr;
		}

		@Override
		public int getCount() {
			return typeArr.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			if (view == null) {
				// Recycled rows are reused as they are, so every field set below must be set on
				// each call.
				view = this.mInflater.inflate(R.layout.remind_period_item, null);
			}

			String type = this.typeArr[position];
			String typeName = WeiboUtils.getWeiboName(type);
			// A null account means the current user has not bound this type, so a suffix marking
			// it as unbound is added to the label.
			if (WeiboUtils.getWeiboFromCurUser(type) == null) {
				typeName = typeName + "(未绑定)";
			}

			View selectImage = view.findViewById(R.id.ivChecked);
			TextView desTv = view.findViewById(R.id.text);
			desTv.setText(typeName);

			// The checkmark in the shared row layout stays hidden because this list picks a target
			// and keeps no selection.
			selectImage.setVisibility(View.INVISIBLE);
			return view;
		}
	}

	/**
	 * Row order follows this array, and the keys must match the ones WeiboUtils tests for.
	 */
	String[] types = { "fweiBo", "ftxWeibo" };
	private ListView typeListView;

	String additionalText;
	int action;
	String title;
	String exerId;
	TFitnessPlan plan;
	String picPath;
    String actCode;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.pull_left_in, R.anim.push_right_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_weibo_type_setting);

		View installView = findViewById(R.id.rl_top_right);
		installView.setVisibility(View.INVISIBLE);
		this.additionalText = getIntent().getStringExtra("addText");
		// When the caller sent no "actType", the action defaults to 301.
		this.action = getIntent().getIntExtra("actType", 301);

		this.title = getIntent().getStringExtra("titleText");
		this.exerId = getIntent().getStringExtra("exerId");
		this.plan = (TFitnessPlan) getIntent().getSerializableExtra("plan");
		this.picPath = getIntent().getStringExtra("picPath");
        this.actCode = getIntent().getStringExtra("actCode");

		TextView titleTv = findViewById(R.id.tv_top_title);
		titleTv.setText("微博选择");
		this.typeListView = findViewById(R.id.habitList);
		this.typeListView.setAdapter(new SendChooseTypeAdapter(this, this.types));
		this.typeListView.setOnItemClickListener(this.weiboTypeItemClickListener);
		View btn = findViewById(R.id.top_left_bg);
		btn.setVisibility(View.INVISIBLE);
		Button back = findViewById(R.id.btnPrev);
		ViewHelper.bindTouchPassthrough(back, btn);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	private AdapterView.OnItemClickListener weiboTypeItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			String type = types[position];
			String account = WeiboUtils.getWeiboFromCurUser(type);
			// An unbound account shows a message and leaves this screen open so another row can be
			// picked.
			if (account == null) {
				MessageDialogs.showMessageDialog("尚未绑定" + WeiboUtils.getWeiboName(type) + "，您可以在个人设置中绑定微博．",
						WeiboSendTypeActivity.this);
				return;
			}
			WeiboUtils.gotoWeiboSend(WeiboSendTypeActivity.this, action, types[position], title, additionalText, exerId, plan,
					picPath, actCode);
			// Closing here means going back from the send screen returns to the caller, not to
			// this chooser.
			finish();
		}
	};

    @Override
    protected void onPause() {
        super.onPause();
        ShellApplication.markBackground();
        a.a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ShellApplication.markForeground();
        a.b(this);
    }
}
