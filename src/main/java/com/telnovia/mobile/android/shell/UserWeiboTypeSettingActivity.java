/*
 * Lists the weibo types bound to the current user and returns the chosen one to the caller.
 * onCreate builds weiboTypes from the user's bound fields and preselects the AppConfig default;
 * taps go to WeiboTypeItemClickListener, and the result step sends the entry at selectedIndex back
 * with result code 2 under "weiboType", which UserInfoSettingActivity reads for request 115.
 */
package com.telnovia.mobile.android.shell;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.telnovia.as.system.user.po.User;
import com.telnovia.mobile.android.common.util.ViewHelper;
import com.telnovia.mobile.android.service.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class UserWeiboTypeSettingActivity extends Activity {
   List<String> weiboTypes;
   /**
    * Index into weiboTypes of the chosen type; -1 when the default type is not in the list, as
    * indexOf returns.
    */
   int selectedIndex;
   private AdapterView.OnItemClickListener itemClickListener = new WeiboTypeItemClickListener(this);
   private ListView weiboListView;

   // Returns the selected weibo type to the caller.
   static void access$1800(UserWeiboTypeSettingActivity activity) {
      Intent intent = activity.getIntent();
      // The launching intent is reused as the result data.
      intent.putExtra("weiboType", activity.weiboTypes.get(activity.selectedIndex));
      activity.setResult(2, intent);
      activity.finish();
   }

   @Override
   public void finish() {
      super.finish();
      overridePendingTransition(R.anim.pull_left_in, R.anim.push_right_out);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.user_weibo_type_setting);
      weiboTypes = new ArrayList<>();
      User user = AppConfig.getInstance().getUser();
      // Entries follow a fixed order, fweiBo before ftxWeibo, so with both bound a default of
      // ftxWeibo gives index 1.
      if(user.getFweiBo() != null) {
         weiboTypes.add("fweiBo");
      }

      if(user.getFtxWeibo() != null) {
         weiboTypes.add("ftxWeibo");
      }

      findViewById(R.id.rl_top_right).setVisibility(View.INVISIBLE);
      ((TextView) findViewById(R.id.tv_top_title)).setText("默认微博");
      Button backButton = (Button) findViewById(R.id.btnPrev);
      String defaultType = AppConfig.getInstance().getDefaultType();
      selectedIndex = weiboTypes.indexOf(defaultType);
      weiboListView = (ListView) findViewById(R.id.habitList);
      weiboListView.setAdapter(new WeiboTypeAdapter(this, this, weiboTypes));
      weiboListView.setOnItemClickListener(itemClickListener);
      ViewHelper.bindTouchPassthrough(backButton, findViewById(R.id.top_left_bg));
      backButton.setOnClickListener(new WeiboTypeBackClickListener(this));
   }

   @Override
   protected void onPause() {
      // Marks the app as in the background in ShellApplication; onResume marks it in the
      // foreground again.
      super.onPause();
      ShellApplication.markBackground();
      com.b.a.a.a(this);
   }

   @Override
   protected void onResume() {
      super.onResume();
      ShellApplication.markForeground();
      com.b.a.a.b(this);
   }
}
