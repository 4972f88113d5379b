package com.telnovia.mobile.android.shell;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovia.as.system.user.po.User;
import com.telnovia.mobile.android.common.ui.SwitchMine;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.service.AppConfig;

import com.telnovia.mobile.android.shell.picker.DatePickerView;
import com.telnovia.mobile.android.shell.picker.HeightPickerView;
import com.telnovia.mobile.android.shell.picker.WeightPickerView;
import com.telnovia.mobile.android.shell.register.habit.Habit;
import com.telnovia.mobile.android.weibo.WeiboUtils;

import java.text.DateFormat;

/**
 * Settings screen for the signed-in user's profile. Edits go into editedUser, a copy of
 * originalUser, and hasChanges() compares the two field by field.
 */
public class UserInfoSettingActivity extends Activity implements View.OnClickListener {
   private int slideDuration = 300;
   private int fadeDuration = 150;
   User originalUser;
   User editedUser;
   WeightPickerView weightPicker;
   WeightPickerView goalWeightPicker;
   HeightPickerView heightPicker;
   DatePickerView birthdayPicker;
   private Habit[] habitOptions;
   private Button accountButton;
   Animation slideInAnimation;
   Animation slideOutAnimation;
   Animation fadeInAnimation;
   Animation fadeOutAnimation;
   int selectedViewId;
   TextView weightText;
   TextView heightText;
   TextView birthdayText;
   TextView goalWeightText;
   private TextView habitText;
   Handler handler = new InfoHandler(this);
   private View.OnClickListener weiboClickListener = new WeiboBindClickListener(this);
   private SwitchMine genderSwitch;
   private View.OnClickListener pickerClickListener = new HabitClickListener2(this);
   private View.OnClickListener saveClickListener = new RefreshClickListener(this);
   Button saveButton;
   private Button backButton;
   ProgressDialog progressDialog;
   /**
    * Set in onCreate when the stored user has no weight. While true, rows show a placeholder, and
    * hasChanges() needs every profile field filled.
    */
   boolean isIncompleteProfile;
   
   /**
    * Called again after a result with request code 109 reloads the user, so it also re-creates the
    * progress dialog and rebinds the account button's listener.
    */
   private void refreshViews() {
      // A level of -1 hides the account button (4 = INVISIBLE) and removes the logout row from
      // layout (8 = GONE).
      if(editedUser.getFlevel().intValue() == -1) {
         accountButton.setVisibility(4);
         findViewById(2131165682).setVisibility(8);
      }
      
      progressDialog = new ProgressDialog(this);
      progressDialog.setCancelable(false);
      progressDialog.setMessage("修改中");
      // An account containing ':' is treated as a weibo login. The part before the first ':' is
      // the weibo type whose display name is shown, and the button offers to create an account
      // instead of changing a password.
      if(editedUser.getFacount().contains(":")) {
         String[] markets = editedUser.getFacount().split(":");
         ((TextView) findViewById(2131165679)).setText(WeiboUtils.getWeiboName(markets[0]));
         accountButton.setText("创建拉古账号");
         accountButton.setOnClickListener(new BindAccountClickListener(this));
      } else {
         accountButton.setText("修改密码");
         ((TextView) findViewById(2131165679)).setText(editedUser.getFacount());
         accountButton.setOnClickListener(new PasswordChangeClickListener(this));
      }
      
      ((TextView) findViewById(2131165680)).setText(editedUser.getFname());
      if(isIncompleteProfile) {
         weightText.setText("空");
         goalWeightText.setText("空");
         heightText.setText("空");
         birthdayText.setText("空");
         habitText.setText("空");
      } else {
         weightText.setText(String.valueOf(weightPicker.getWeight()));
         goalWeightText.setText(String.valueOf(goalWeightPicker.getWeight()));
         heightText.setText(String.valueOf(heightPicker.getHeight()));
         birthdayText.setText(DateFormat.getDateInstance(1).format(birthdayPicker.getDate()));
         // fhabits is 1-based while habitOptions is 0-based. Null falls back to the first option,
         // and a stored value of 3 selects habitOptions[2].
         habitText.setText(habitOptions[editedUser.getFhabits() == null? 0 : editedUser.getFhabits().intValue() - 1].name);
      }
   }

   // Shows the picker panel for the tapped row.
   static void access$1700(UserInfoSettingActivity activity, View view) {
      ((LinearLayout) activity.findViewById(2131165453)).removeAllViews();
      activity.saveButton.setClickable(true);
      // Remembered so access$2400 knows which row the picked value belongs to.
      activity.selectedViewId = view.getId();
      String title;
      switch(view.getId()) {
      case 2131165683:
         title = "身高";
         ((LinearLayout) activity.findViewById(2131165453)).addView(activity.heightPicker.getView());
         break;
      case 2131165686:
         title = "体重";
         ((LinearLayout) activity.findViewById(2131165453)).addView(activity.weightPicker.getView());
         break;
      case 2131165689:
         title = "目标体重";
         ((LinearLayout) activity.findViewById(2131165453)).addView(activity.goalWeightPicker.getView());
         break;
      case 2131165692:
         title = "出生日期";
         ((LinearLayout) activity.findViewById(2131165453)).addView(activity.birthdayPicker.getView());
         break;
      // Ids other than the four picker rows leave the title empty and add no picker.
      default:
         title = null;
         break;
      }

      ((TextView) activity.findViewById(2131165458)).setText(title);
      activity.findViewById(2131165451).setVisibility(0);
      activity.findViewById(2131165450).startAnimation(activity.fadeInAnimation);
      activity.findViewById(2131165450).setVisibility(0);
   }
   
   private void refreshWeiboBindings() {
      if(editedUser.getFweiBo() != null) {
         ((TextView) findViewById(2131165701)).setText("已绑定");
      }

      if(editedUser.getFtxWeibo() != null) {
         ((TextView) findViewById(2131165703)).setText("已绑定");
      }

      String defaultType = AppConfig.getInstance().getDefaultType();
      ((TextView) findViewById(2131165705)).setText(WeiboUtils.getWeiboName(defaultType));
      // The default-type row only reacts to taps when the user has at least one weibo bound.
      if(WeiboUtils.hasWeibo(editedUser)) {
         findViewById(2131165704).setOnClickListener(weiboClickListener);
         findViewById(2131165704).setClickable(true);
      } else {
         findViewById(2131165704).setClickable(false);
      }
      
      findViewById(2131165700).setOnClickListener(weiboClickListener);
      findViewById(2131165702).setOnClickListener(weiboClickListener);
   }
   
   /**
    * Save stays hidden for users with a negative level, even if they have edits.
    */
   final void updateSaveButton() {
      if(editedUser.getFlevel().intValue() >= 0 && hasChanges()) {
         findViewById(2131165347).setVisibility(0);
      } else {
         findViewById(2131165347).setVisibility(4);
      }
   }
   
   private boolean hasChanges() {
      boolean result = false;
      // For an incomplete profile, nothing counts as changed until all five fields are set. This
      // keeps the equals() calls below from running on missing values.
      if(!this.isIncompleteProfile || editedUser.getFweight() != null && editedUser.getFweightGoal() != null && editedUser.getFheight() != null && editedUser.getFbirthday() != null && editedUser.getFhabits() != null) {
         if(!editedUser.getFweight().equals(originalUser.getFweight())) {
            result = true;
         } else if(!editedUser.getFweightGoal().equals(originalUser.getFweightGoal())) {
            result = true;
         } else if(!editedUser.getFheight().equals(originalUser.getFheight())) {
            result = true;
         } else if(editedUser.getFhabits() == null? originalUser.getFhabits() != null : !editedUser.getFhabits().equals(originalUser.getFhabits())) {
            result = true;
         } else if(!editedUser.getFgender().equals(originalUser.getFgender())) {
            result = true;
         } else if(Math.abs(editedUser.getFbirthday().getTime() - originalUser.getFbirthday().getTime()) > 3600000L) {
            result = true;
         }
      }

      return result;
   }

   /**
    * Dialog with a register action and a negative button that only dismisses it.
    */
   static void access$2200(UserInfoSettingActivity activity) {
      new AlertDialog.Builder(activity)
            .setTitle("系统提示")
            .setMessage("试用用户无法更改个人信息")
            .setPositiveButton("注册", new LoginDialogClickListener(activity))
            .setNegativeButton("稍后注册", null).create().show();
   }

   // Applies the picked value to its row and to the edited user.
   static void access$2400(UserInfoSettingActivity activity) {
      // Stays unclickable until access$1700 opens the next picker.
      activity.saveButton.setClickable(false);
      switch(activity.selectedViewId) {
      case 2131165683:
         activity.heightText.setText(String.valueOf(activity.heightPicker.getHeight()));
         activity.editedUser.setFheight(activity.heightPicker.getHeight());
         break;
      case 2131165686:
         activity.weightText.setText(String.valueOf(activity.weightPicker.getWeight()));
         // Weights are stored as int thousandths, with the fraction truncated. A picked 66.5 is
         // stored as 66500, the same scale as the 66000 default in onCreate.
         activity.editedUser.setFweight((int) (activity.weightPicker.getWeight() * 1000.0F));
         break;
      case 2131165689:
         activity.goalWeightText.setText(String.valueOf(activity.goalWeightPicker.getWeight()));
         activity.editedUser.setFweightGoal((int) (activity.goalWeightPicker.getWeight() * 1000.0F));
         break;
      case 2131165692:
         activity.birthdayText.setText(DateFormat.getDateInstance(1).format(activity.birthdayPicker.getDate()));
         activity.editedUser.setFbirthday(activity.birthdayPicker.getDate());
         break;
      default:
         break;
      }

      activity.findViewById(2131165452).startAnimation(activity.slideOutAnimation);
   }

   static void access$2700(UserInfoSettingActivity activity) {
      activity.isIncompleteProfile = false;
   }

   // Logs the current user out and returns to the login screen.
   static void access$2800(UserInfoSettingActivity activity) {
      // commit() writes synchronously, so the cleared login flag is stored before the login screen
      // starts.
      activity.getSharedPreferences("loginCache", 0).edit().putBoolean("hasCachedUser", false).commit();
      AppConfig.getInstance().clearDefaultType();
      // Replaces the cleared user with a default one, so code reading AppConfig still gets a
      // non-null user.
      AppConfig.getInstance().setUser(AppUtils.createDemoUser());
      AppUtils.openLogin(activity);
   }

   protected final void uploadUser(User user) {
      // Offline, this sends message 3, which dismisses the progress dialog and shows the text,
      // without starting the upload thread.
      if(!AppUtils.isNetworkAvailable(this)) {
         handler.obtainMessage(3, "没有网络连接").sendToTarget();
      } else {
         progressDialog.show();
         new ResetUserInfoThread(this, user).start();
      }
   }
   
   @Override
   public void finish() {
      super.finish();
      // Applied after super.finish() so it replaces the default exit transition.
      overridePendingTransition(2130968576, 2130968579);
   }
   
   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      if(requestCode == 109 && resultCode == 2) {
         com.b.a.a.a(this, "weibo_to_telnovia");
         originalUser = AppConfig.getInstance().getUser();
         // Reloads both copies after an account-binding result, which discards any unsaved edits.
         editedUser = AppUtils.copyUser(originalUser);
         refreshViews();
      } else if(requestCode == 113 && resultCode == 113) {
         // The result must carry "backHabit" as a 1-based Integer.
         int habit = ((Integer) data.getSerializableExtra("backHabit")).intValue();
         habitText.setText(habitOptions[habit - 1].name);
         editedUser.setFhabits(Integer.valueOf(habit));
         updateSaveButton();
      } else if(requestCode == 114 && resultCode == 503) {
         com.b.a.a.a(this, "weibo_set_to_telnovia");
         WeiboUtils.copyWeiboInfo(editedUser, originalUser);
         refreshWeiboBindings();
      } else if(requestCode == 115 && resultCode == 2) {
         String weiboType = data.getStringExtra("weiboType");
         ((TextView) findViewById(2131165705)).setText(WeiboUtils.getWeiboName(weiboType));
         // Persists the chosen default type as well as displaying it.
         AppConfig.getInstance().setDefaultType(weiboType);
      }

   }

   @Override
   public void onBackPressed() {
      // Exits directly only for a complete profile with no pending edits. Otherwise a confirmation
      // is shown first.
      if(!isIncompleteProfile && !hasChanges()) {
         super.onBackPressed();
      } else {
         String message = isIncompleteProfile? "个人信息尚未完善，退出将不会保存，是否确认退出?" : "刚才修改的内容还没有保存，是否确认退出?";
         new AlertDialog.Builder(this)
               .setTitle("系统提示").setMessage(message)
               .setPositiveButton("退出", new ExitDialogListener(this))
               .setNegativeButton("取消", null).create().show();
      }
   }

   @Override
   public void onClick(View view) {
      switch(view.getId()) {
      case 2131165682:
         String message = "您确认要退出用户" + editedUser.getFname() + "的登录状态？\r\n提醒：注销后可以切换到其它用户登录。";
         new AlertDialog.Builder(this)
               .setTitle(2131362153)
               .setMessage(message)
               .setPositiveButton("确认", new ConfirmDialogClickListener(this))
               .setNegativeButton("取消", null).create().show();
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      setContentView(2130903157);
      originalUser = AppConfig.getInstance().getUser();
      editedUser = AppUtils.copyUser(originalUser);
      // Profile completeness is judged only by whether a weight exists.
      isIncompleteProfile = originalUser.getFweight() == null;
      accountButton = (Button) findViewById(2131165681);
      habitOptions = Habit.loadHabits();
      // 66000 is the weight shown when none is stored (66.0 at the thousandths scale).
      weightPicker = new WeightPickerView(this, editedUser.getFweight() != null? editedUser.getFweight().intValue() : 66000, null);
      goalWeightPicker = new WeightPickerView(this, editedUser.getFweightGoal() != null? editedUser.getFweightGoal().intValue() : 66000, null);
      heightPicker = new HeightPickerView(this, editedUser, null);
      birthdayPicker = new DatePickerView(this, editedUser, null);
      backButton = (Button) findViewById(2131165676);
      saveButton = (Button) findViewById(2131165457);
      genderSwitch = (SwitchMine) findViewById(2131165696);
      genderSwitch.setOffText("女");
      genderSwitch.setOnText("男");
      genderSwitch.setChecked();
      // Gender 1 maps to the "on" side of the switch.
      genderSwitch.setOn(editedUser.getFgender().intValue() == 1);
      // Users with a negative level get a click handler instead of a state listener, so the switch
      // does not write a gender change.
      if(editedUser.getFlevel().intValue() < 0) {
         genderSwitch.setOnClickListener(new LevelCheckClickListener(this));
      } else {
         genderSwitch.setStateListener(new GenderChangeListener(this));
      }
      
      findViewById(2131165451).setOnClickListener(saveClickListener);
      this.handler.obtainMessage().sendToTarget();
      // Slide distance is the sum of two dimensions. The panel moves in from that far below its
      // place and out to the same offset.
      int delta = getResources().getDimensionPixelSize(2131296295) + getResources().getDimensionPixelSize(2131296297);
      slideInAnimation = new TranslateAnimation(0.0F, 0.0F, (float)delta, 0.0F);
      slideInAnimation.setDuration((long)this.slideDuration);
      fadeInAnimation = new AlphaAnimation(0.0F, 1.0F);
      fadeInAnimation.setDuration((long)this.fadeDuration);
      // fillAfter keeps the overlay at its end alpha after the animation, instead of snapping
      // back.
      fadeInAnimation.setFillAfter(true);
      fadeInAnimation.setAnimationListener(new AnimationEndShowListener(this));
      slideOutAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, (float)delta);
      slideOutAnimation.setDuration((long)slideDuration);
      fadeOutAnimation = new AlphaAnimation(1.0F, 0.0F);
      fadeOutAnimation.setDuration((long)fadeDuration);
      fadeOutAnimation.setFillAfter(true);
      slideOutAnimation.setAnimationListener(new AnimationEndHideListener(this));
      saveButton.setOnClickListener(saveClickListener);
      weightText = (TextView) findViewById(2131165688);
      heightText = (TextView) findViewById(2131165685);
      birthdayText = (TextView) findViewById(2131165694);
      habitText = (TextView) findViewById(2131165699);
      goalWeightText = (TextView) findViewById(2131165691);
      backButton.setOnClickListener(new ProfileSaveClickListener(this));
      findViewById(2131165249).setOnClickListener(new BackClickListener(this));
      findViewById(2131165683).setOnClickListener(this.pickerClickListener);
      findViewById(2131165686).setOnClickListener(this.pickerClickListener);
      findViewById(2131165692).setOnClickListener(this.pickerClickListener);
      findViewById(2131165689).setOnClickListener(this.pickerClickListener);
      findViewById(2131165697).setOnClickListener(this.pickerClickListener);
      findViewById(2131165682).setOnClickListener(this);
      findViewById(2131165706).setOnClickListener(new FriendsClickListener(this));
      refreshViews();
      refreshWeiboBindings();
   }

   @Override
   protected void onPause() {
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
