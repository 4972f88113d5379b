/*
 * Lists the options for one advanced search criterion so the user can pick one. The "type" extra,
 * from 0 to 7, selects both the title and the lookup table, and types 5 and 6 both read the muscle
 * table. Options are id and name pairs with an id 0 entry placed first. ExerciseAdvSrchAdapter and
 * ExerciseAdvSrchItemClickListener both receive this activity and work from options and
 * selectedId.
 */
package com.telnovia.mobile.android.app.base;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.b.a.a;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.base.data.NamedId;
import com.telnovia.mobile.android.common.util.ViewHelper;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.ShellApplication;

import java.util.ArrayList;
import java.util.List;

public class ExerciseAdvSrchDetailActivity extends Activity {
	private TextView titleView;
	/**
	 * Indexed by type; the order matches buttonIds in ExerciseAdvancedSearchActivity, which sends
	 * its row index as the type.
	 */
	private String[] titles = new String[] { "练习类型", "身体部位", "装备类型", "装备",
			"训练等级", "主要肌肉", "辅助肌肉", "力量类型" };
	ListView listView;
	List<NamedId> options;
	/**
	 * The id chosen earlier, from the "selected" extra; it is 0 when the caller sent none, which
	 * is the id of the leading entry.
	 */
	int selectedId;

	private AdapterView.OnItemClickListener itemClickListener = new ExerciseAdvSrchItemClickListener(this);

	public void finish() {
		// Overriding finish makes every exit, including the back listener, play the
		// slide-out-right animation.
		super.finish();
		overridePendingTransition(R.anim.slide_hold, R.anim.slide_out_right);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_filter_detail);
		(findViewById(R.id.menu_menu)).setVisibility(View.INVISIBLE);
		this.titleView = (TextView) findViewById(R.id.filt_detail_title);
		Button backButton = (Button) findViewById(R.id.filt_detail_back);
		this.listView = (ListView) findViewById(R.id.filt_detail_listView);
		this.listView.setOnItemClickListener(this.itemClickListener);
		int type = this.getIntent().getIntExtra("type", 0);
		this.selectedId = this.getIntent().getIntExtra("selected", 0);
		this.titleView.setText(titles[type]);

		String table = null;
		Cursor c = null;
		switch (type) {
		case 0:
			table = "t_exercise_type";
			c = AppConfig.getInstance().getDatabase()
					.query(table, new String[] { "fid", "fname" }, null, null,
							null, null, null);
			break;
		case 1:
			table = "t_exercise_body";
			c = AppConfig.getInstance().getDatabase()
					.query(table, new String[] { "fid", "fname" }, null, null,
							null, null, null);
			break;
		case 2:
			table = "t_fit_eq_prop";
			c = AppConfig.getInstance().getDatabase()
					.query(table, new String[] { "fid", "fname" }, null, null,
							null, null, null);
			break;
		case 3:
			table = "t_fit_eq";
			c = AppConfig.getInstance().getDatabase()
					.query(table, new String[] { "fid", "fname" }, "fflag=0", null,
							null, null, null);
			break;
		case 4:
			table = "t_exer_level";
			c = AppConfig.getInstance().getDatabase()
					.query(table, new String[] { "fid", "fname" }, null, null,
							null, null, null);
			break;
		case 5:
		case 6:
			table = "t_ex_muscle";
			c = AppConfig.getInstance().getDatabase()
					.query(table, new String[] { "fid", "fname" }, null, null,
							null, null, null);
			break;
		case 7:
			table = "t_exer_force";
			c = AppConfig.getInstance().getDatabase()
					.query(table, new String[] { "fid", "fname" }, null, null,
							null, null, null);
		}
		List<NamedId> list = new ArrayList<NamedId>();
		// The id 0 entry lets the user clear the criterion; the search screen colours a choice
		// with id 0 differently from a real one.
		list.add(new NamedId(0, "所有"));
		while (c.moveToNext()) {
			NamedId filter = new NamedId(c.getInt(0), c.getString(1));
			list.add(filter);
		}
		c.close();
		// The shared database is closed only after every row has been copied into list.
		AppConfig.getInstance().closeDatabase();

		this.options = list;
		ExerciseAdvSrchAdapter adapter = new ExerciseAdvSrchAdapter(this, this,
				this.options);
		this.listView.setAdapter(adapter);
		ViewHelper.bindTouchPassthrough(backButton,
				findViewById(R.id.exadvs_back));
		backButton.setOnClickListener(new ExerciseAdvSrchBackListener(this));
	}

	protected void onPause() {
		super.onPause();
		ShellApplication.markBackground();
		a.a(this);
	}

	protected void onResume() {
		super.onResume();
		ShellApplication.markForeground();
		a.b(this);
	}

}
