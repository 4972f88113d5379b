/*
 * Lets the user view and edit a profile: originalUser is the stored user, editedUser collects
 * pending edits, and hasChanges compares the two to drive the save area and the back confirmation.
 * Tapping a row fills a shared panel with that row's picker and fades in a cover; confirming
 * writes the picked value to the row and to editedUser and slides the panel out. Animation steps
 * and dialogs arrive through InfoHandler codes and onActivityResult request codes, and the user's
 * level decides which controls respond. uploadUser sends a user on a background thread behind a
 * progress dialog.
 */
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

public class UserInfoSettingActivity extends Activity implements View.OnClickListener {
   /**
    * Panel slide time in milliseconds; fadeDuration is the cover fade time.
    */
   private int slideDuration = 300;
   private int fadeDuration = 150;
   /**
    * The user as loaded from AppConfig, used as the baseline hasChanges compares against.
    */
   User originalUser;
   /**
    * Built from originalUser by AppUtils.copyUser; pickers and the habit result write into it.
    */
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
   /**
    * Id of the row whose picker is open; set when the panel opens and read when a value is
    * applied.
    */
   int selectedViewId;
   TextView weightText;
   TextView heightText;
   TextView birthdayText;
   TextView goalWeightText;
   private TextView habitText;
   /**
    * Created during construction, so it posts to the thread that builds the activity; InfoHandler
    * acts on codes 1 to 4.
    */
   Handler handler = new InfoHandler(this);
   private View.OnClickListener weiboClickListener = new WeiboBindClickListener(this);
   private SwitchMine genderSwitch;
   private View.OnClickListener pickerClickListener = new HabitClickListener2(this);
   private View.OnClickListener saveClickListener = new RefreshClickListener(this);
   Button saveButton;
   private Button backButton;
   ProgressDialog progressDialog;
   /**
    * True when the stored user has no weight; rows then show a placeholder, hasChanges stays false
    * until every field is set, and back always asks before leaving.
    */
   boolean isIncompleteProfile;
   
   /**
    * Fills the account, name and profile rows from editedUser and rebuilds the progress dialog; it
    * reads the pickers and text views, so they must exist before it runs.
    */
   private void refreshViews() {
      // Level -1 hides the account button and the logout row.
      if(editedUser.getFlevel().intValue() == -1) {
         accountButton.setVisibility(View.INVISIBLE);
         findViewById(R.id.rlUserInfoSettingLogout).setVisibility(View.GONE);
      }
      
      // Each refresh replaces the dialog with a new non-cancelable one.
      progressDialog = new ProgressDialog(this);
      progressDialog.setCancelable(false);
      progressDialog.setMessage("修改中");
      // An account containing a colon is shown by the name WeiboUtils gives for the part before
      // the first colon, and the button offers account creation; any other account is shown as is
      // and the button offers a password change.
      if(editedUser.getFacount().contains(":")) {
         String[] markets = editedUser.getFacount().split(":");
         ((TextView) findViewById(R.id.tvUserInfoAccount)).setText(WeiboUtils.getWeiboName(markets[0]));
         accountButton.setText("创建拉古账号");
         accountButton.setOnClickListener(new BindAccountClickListener(this));
      } else {
         accountButton.setText("修改密码");
         ((TextView) findViewById(R.id.tvUserInfoAccount)).setText(editedUser.getFacount());
         accountButton.setOnClickListener(new PasswordChangeClickListener(this));
      }
      
      ((TextView) findViewById(R.id.tvUserInfoUserName)).setText(editedUser.getFname());
      // Incomplete profiles show a placeholder in every row instead of picker defaults.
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
         // Habits are 1-based, so habit 3 reads habitOptions[2]; a null habit shows the first
         // option.
         habitText.setText(habitOptions[editedUser.getFhabits() == null? 0 : editedUser.getFhabits().intValue() - 1].name);
      }
   }

   // Shows the picker panel for the tapped row.
   static void access$1700(UserInfoSettingActivity activity, View view) {
      ((LinearLayout) activity.findViewById(R.id.llWheelBg)).removeAllViews();
      // Once the panel is emptied above so only one picker is ever shown, saveButton is enabled;
      // applying a value disables it again, so it responds only while a picker is open.
      activity.saveButton.setClickable(true);
      activity.selectedViewId = view.getId();
      String title;
      // Any other row id gets a null title and an empty panel.
      switch(view.getId()) {
      case R.id.llUserInfoHeight:
         title = "身高";
         ((LinearLayout) activity.findViewById(R.id.llWheelBg)).addView(activity.heightPicker.getView());
         break;
      case R.id.llUserInfoWeight:
         title = "体重";
         ((LinearLayout) activity.findViewById(R.id.llWheelBg)).addView(activity.weightPicker.getView());
         break;
      case R.id.llUserInfoWeightGoal:
         title = "目标体重";
         ((LinearLayout) activity.findViewById(R.id.llWheelBg)).addView(activity.goalWeightPicker.getView());
         break;
      case R.id.llUserInfoBornday:
         title = "出生日期";
         ((LinearLayout) activity.findViewById(R.id.llWheelBg)).addView(activity.birthdayPicker.getView());
         break;
      default:
         title = null;
         break;
      }

      ((TextView) activity.findViewById(R.id.tvUserinfoWheelTitle)).setText(title);
      // rlControlClick shares saveClickListener with saveButton, so tapping outside the panel also
      // confirms; InfoHandler code 2 hides it again.
      activity.findViewById(R.id.rlControlClick).setVisibility(View.VISIBLE);
      // fillAfter keeps the cover fully opaque after the fade; the end listener for this fade is
      // set in onCreate.
      activity.findViewById(R.id.userinfo_cover).startAnimation(activity.fadeInAnimation);
      activity.findViewById(R.id.userinfo_cover).setVisibility(View.VISIBLE);
   }
   
   /**
    * Marks bound weibo rows and shows the default weibo type; the default-type row is clickable
    * only when WeiboUtils.hasWeibo returns true for editedUser.
    */
   private void refreshWeiboBindings() {
      if(editedUser.getFweiBo() != null) {
         ((TextView) findViewById(R.id.tvUserInfoSina)).setText("已绑定");
      }

      if(editedUser.getFtxWeibo() != null) {
         ((TextView) findViewById(R.id.tvUserInfoTx)).setText("已绑定");
      }

      String defaultType = AppConfig.getInstance().getDefaultType();
      ((TextView) findViewById(R.id.tvUserInfoWeiboType)).setText(WeiboUtils.getWeiboName(defaultType));
      if(WeiboUtils.hasWeibo(editedUser)) {
         findViewById(R.id.llUserInfoWeiboType).setOnClickListener(weiboClickListener);
         findViewById(R.id.llUserInfoWeiboType).setClickable(true);
      } else {
         findViewById(R.id.llUserInfoWeiboType).setClickable(false);
      }
      
      // Both binding rows get the weibo listener whether or not they are already bound.
      findViewById(R.id.llUserInfoSina).setOnClickListener(weiboClickListener);
      findViewById(R.id.llUserInfoTx).setOnClickListener(weiboClickListener);
   }
   
   /**
    * Shows the top-right save area only for users at level 0 or above who have pending changes;
    * the habit result calls it after each change.
    */
   final void updateSaveButton() {
      if(editedUser.getFlevel().intValue() >= 0 && hasChanges()) {
         findViewById(R.id.rl_top_right).setVisibility(View.VISIBLE);
      } else {
         findViewById(R.id.rl_top_right).setVisibility(View.INVISIBLE);
      }
   }
   
   /**
    * Returns true at the first differing field, checked in order weight, goal weight, height,
    * habit, gender, birthday. For an incomplete profile it stays false until weight, goal weight,
    * height, birthday and habit are all set.
    */
   private boolean hasChanges() {
      boolean result = false;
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
    * Shows a notice dialog whose positive button goes to LoginDialogClickListener and whose
    * negative button only closes it.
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
      // Disabled until another row opens the panel, so saveButton ignores repeated taps.
      activity.saveButton.setClickable(false);
      switch(activity.selectedViewId) {
      case R.id.llUserInfoHeight:
         activity.heightText.setText(String.valueOf(activity.heightPicker.getHeight()));
         activity.editedUser.setFheight(activity.heightPicker.getHeight());
         break;
      case R.id.llUserInfoWeight:
         activity.weightText.setText(String.valueOf(activity.weightPicker.getWeight()));
         // Weights are stored as the picker value times 1000, truncated to int: 70.25 becomes
         // 70250; goal weight uses the same scale.
         activity.editedUser.setFweight((int) (activity.weightPicker.getWeight() * 1000.0F));
         break;
      case R.id.llUserInfoWeightGoal:
         activity.goalWeightText.setText(String.valueOf(activity.goalWeightPicker.getWeight()));
         activity.editedUser.setFweightGoal((int) (activity.goalWeightPicker.getWeight() * 1000.0F));
         break;
      case R.id.llUserInfoBornday:
         activity.birthdayText.setText(DateFormat.getDateInstance(1).format(activity.birthdayPicker.getDate()));
         activity.editedUser.setFbirthday(activity.birthdayPicker.getDate());
         break;
      default:
         break;
      }

      // Only the slide-out starts here; the listener set on it in onCreate handles what follows
      // the animation.
      activity.findViewById(R.id.rlWheelBg).startAnimation(activity.slideOutAnimation);
   }

   /**
    * Clears the incomplete flag, after which hasChanges compares fields and back leaves without
    * asking when nothing differs.
    */
   static void access$2700(UserInfoSettingActivity activity) {
      activity.isIncompleteProfile = false;
   }

   // Logs the current user out and returns to the login screen.
   static void access$2800(UserInfoSettingActivity activity) {
      // commit writes the cleared login flag before AppConfig's user is swapped for a demo user
      // and the login screen opens.
      activity.getSharedPreferences("loginCache", 0).edit().putBoolean("hasCachedUser", false).commit();
      AppConfig.getInstance().clearDefaultType();
      AppConfig.getInstance().setUser(AppUtils.createDemoUser());
      AppUtils.openLogin(activity);
   }

   /**
    * Without a network, posts InfoHandler code 3 with the message text instead of uploading;
    * otherwise shows the progress dialog and runs ResetUserInfoThread with the given user.
    */
   protected final void uploadUser(User user) {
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
      // Every way this screen closes, including ExitDialogListener, plays the reverse slide
      // transition.
      overridePendingTransition(R.anim.pull_left_in, R.anim.push_right_out);
   }
   
   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Each branch pairs a request code with the result code its screen sends: 109/2 reloads both
      // users from AppConfig and refreshes, 113/113 applies a habit, 114/503 syncs weibo bindings,
      // 115/2 applies the type chosen in UserWeiboTypeSettingActivity.
      if(requestCode == 109 && resultCode == 2) {
         com.b.a.a.a(this, "weibo_to_telnovia");
         originalUser = AppConfig.getInstance().getUser();
         editedUser = AppUtils.copyUser(originalUser);
         refreshViews();
      } else if(requestCode == 113 && resultCode == 113) {
         // backHabit is 1-based: a value of 4 shows habitOptions[3] and stores 4.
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
         ((TextView) findViewById(R.id.tvUserInfoWeiboType)).setText(WeiboUtils.getWeiboName(weiboType));
         // The default type is saved to AppConfig at once, not held for the profile save.
         AppConfig.getInstance().setDefaultType(weiboType);
      }

   }

   @Override
   public void onBackPressed() {
      // Leaves directly only for a complete profile with no pending changes; otherwise asks with a
      // message chosen by isIncompleteProfile, and ExitDialogListener finishes without saving.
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
      // Only the logout row is wired to this method; the confirmation's positive button goes to
      // ConfirmDialogClickListener.
      switch(view.getId()) {
      case R.id.rlUserInfoSettingLogout:
         String message = "您确认要退出用户" + editedUser.getFname() + "的登录状态？\r\n提醒：注销后可以切换到其它用户登录。";
         new AlertDialog.Builder(this)
               .setTitle(R.string.question_from_system)
               .setMessage(message)
               .setPositiveButton("确认", new ConfirmDialogClickListener(this))
               .setNegativeButton("取消", null).create().show();
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      setContentView(R.layout.user_info_setting);
      // originalUser is loaded before the copy, and isIncompleteProfile is decided from the stored
      // weight rather than the copy.
      originalUser = AppConfig.getInstance().getUser();
      editedUser = AppUtils.copyUser(originalUser);
      isIncompleteProfile = originalUser.getFweight() == null;
      accountButton = (Button) findViewById(R.id.btn_password_user_setting);
      habitOptions = Habit.loadHabits();
      // Pickers start from editedUser; each weight falls back to 66000 when none is stored.
      weightPicker = new WeightPickerView(this, editedUser.getFweight() != null? editedUser.getFweight().intValue() : 66000, null);
      goalWeightPicker = new WeightPickerView(this, editedUser.getFweightGoal() != null? editedUser.getFweightGoal().intValue() : 66000, null);
      heightPicker = new HeightPickerView(this, editedUser, null);
      birthdayPicker = new DatePickerView(this, editedUser, null);
      backButton = (Button) findViewById(R.id.btn_edit_user_setting);
      saveButton = (Button) findViewById(R.id.btn_local_setting_wheel);
      genderSwitch = (SwitchMine) findViewById(R.id.switchUserInfoGender);
      genderSwitch.setOffText("女");
      genderSwitch.setOnText("男");
      genderSwitch.setChecked();
      genderSwitch.setOn(editedUser.getFgender().intValue() == 1);
      // Users below level 0 get a click handler on the switch instead of GenderChangeListener.
      if(editedUser.getFlevel().intValue() < 0) {
         genderSwitch.setOnClickListener(new LevelCheckClickListener(this));
      } else {
         genderSwitch.setStateListener(new GenderChangeListener(this));
      }
      
      findViewById(R.id.rlControlClick).setOnClickListener(saveClickListener);
      this.handler.obtainMessage().sendToTarget();
      // The slide distance is the wheel height plus its title height, so the panel moves its full
      // height: 200 px and 40 px give 240 px.
      int delta = getResources().getDimensionPixelSize(R.dimen.wheel_view_height) + getResources().getDimensionPixelSize(R.dimen.wheel_title_height);
      slideInAnimation = new TranslateAnimation(0.0F, 0.0F, (float)delta, 0.0F);
      slideInAnimation.setDuration((long)this.slideDuration);
      fadeInAnimation = new AlphaAnimation(0.0F, 1.0F);
      fadeInAnimation.setDuration((long)this.fadeDuration);
      fadeInAnimation.setFillAfter(true);
      fadeInAnimation.setAnimationListener(new AnimationEndShowListener(this));
      slideOutAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, (float)delta);
      slideOutAnimation.setDuration((long)slideDuration);
      fadeOutAnimation = new AlphaAnimation(1.0F, 0.0F);
      fadeOutAnimation.setDuration((long)fadeDuration);
      fadeOutAnimation.setFillAfter(true);
      // Only slideOut and fadeIn get listeners; InfoHandler plays slideIn and fadeOut without one.
      slideOutAnimation.setAnimationListener(new AnimationEndHideListener(this));
      saveButton.setOnClickListener(saveClickListener);
      // The text views are found here, before refreshViews below writes to them.
      weightText = (TextView) findViewById(R.id.etUserInfoWeight);
      heightText = (TextView) findViewById(R.id.etUserInfoHeight);
      birthdayText = (TextView) findViewById(R.id.etUserInfoBornday);
      habitText = (TextView) findViewById(R.id.etUserInfoHabit);
      goalWeightText = (TextView) findViewById(R.id.etUserInfoWeightGoal);
      backButton.setOnClickListener(new ProfileSaveClickListener(this));
      findViewById(R.id.top_left_bg).setOnClickListener(new BackClickListener(this));
      findViewById(R.id.llUserInfoHeight).setOnClickListener(this.pickerClickListener);
      findViewById(R.id.llUserInfoWeight).setOnClickListener(this.pickerClickListener);
      findViewById(R.id.llUserInfoBornday).setOnClickListener(this.pickerClickListener);
      findViewById(R.id.llUserInfoWeightGoal).setOnClickListener(this.pickerClickListener);
      findViewById(R.id.llUserInfoHabit).setOnClickListener(this.pickerClickListener);
      findViewById(R.id.rlUserInfoSettingLogout).setOnClickListener(this);
      findViewById(R.id.ll_friend_manager).setOnClickListener(new FriendsClickListener(this));
      // refreshViews runs last, once the pickers, text views and accountButton exist.
      refreshViews();
      refreshWeiboBindings();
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
