/*
 * Screen for sharing a workout plan with chosen users. The plan comes from the PlanDetailState in
 * the "workout" intent extra. Tapping the user field opens SelectUserActivity for a result, and
 * its "selectUserList" fills selectedUsers and the names shown. The right title button checks, in
 * order, that at least one user is chosen, that the message is not empty and that the network is
 * up, then starts a ShareWorkoutTask. That task reads plan, selectedUsers, shareTask and
 * progressDialog from this activity.
 */
package com.telnovia.mobile.android.app.pshare;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.StatisticsAgent;
import com.telnovia.as.pshare.vo.TFitnessPlan;
import com.telnovia.core.dialog.MessageDialogs;
import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.core.utils.StringUtils;
import com.telnovia.mobile.android.app.ClosePlanActivity;
import com.telnovia.mobile.android.app.workout.superset.PlanDetailState;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.shell.ShellApplication;

import java.util.List;

public class WorkoutLagooShareActivity
  extends ClosePlanActivity
  implements View.OnClickListener
{
  ProgressDialog progressDialog;
  List<UserLite> selectedUsers;
  TextView selectedUsersView;
  EditText shareMessage;
  TFitnessPlan plan;
  ShareWorkoutTask shareTask;
  
  /**
   * Used by the share task's callbacks; a null dialog is ignored.
   */
  public static void dismissDialog(ProgressDialog dialog)
  {
    if (dialog != null)
    {
      dialog.hide();
      dialog.dismiss();
    }
  }
  
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Only a RESULT_OK (-1) reply to request 111 is handled, so a cancelled selection keeps the
    // earlier users.
    if ((resultCode == -1) && (requestCode == 111))
    {
      List<UserLite> users = data.getParcelableArrayListExtra("selectUserList");
      this.selectedUsers = users;
      this.selectedUsersView.setText(PlanShareHelper.joinUserNames(users));
    }
  }
  
  public void onClick(View v)
  {
    switch (v.getId())
    {
    case R.id.titlebar_left_bg: 
      onBackPressed();
      break;
    case R.id.et_select_user: 
      // 111 is the request code handled in onActivityResult
      ActivityUtils.startActivityForResult(this, SelectUserActivity.class, null, 111);
      overridePendingTransition(R.anim.pull_right_in, R.anim.push_left_out);
      break;
    case R.id.titlebar_right_bg: 
      // Only the first failing check shows its message, so the user sees one problem at a time.
      if ((this.selectedUsers == null) || (this.selectedUsers.size() == 0)) {
        MessageDialogs.showTitledDialog(getString(R.string.SelectUserActivity_confirm_one_item), getString(R.string.sytem_tip), this);
      } else if (StringUtils.isEmpty(this.shareMessage.getText().toString())) {
        MessageDialogs.showTitledDialog(getString(R.string.WorkoutLagooShareActivity_empty_desc), getString(R.string.sytem_tip), this);
      } else if (!AppUtils.isNetworkAvailable(this)) {
        Toast.makeText(this, getString(R.string.alert_net_connect), Toast.LENGTH_SHORT).show();
      } else {
        // A new task is created for each send because an AsyncTask runs only once. The reference
        // is kept so that onDestroy and the dialog's cancel listener can stop it.
        this.shareTask = new ShareWorkoutTask(this, this.shareMessage.getText().toString());
        this.shareTask.execute(new Void[0]);
      }
      break;
    }
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before setContentView.
    requestWindowFeature(1);
    setContentView(R.layout.activity_lagoo_share);
    ((TextView)findViewById(R.id.titlebar_title)).setText(getString(R.string.SelectShareTypeActivity_main_title));
    this.selectedUsersView = ((TextView)findViewById(R.id.et_select_user));
    this.selectedUsersView.setOnClickListener(this);
    this.shareMessage = ((EditText)findViewById(R.id.et_user_input));
    // The "workout" extra is required: without it the cast yields null and the getPlan call fails.
    this.plan = ((PlanDetailState)getIntent().getSerializableExtra("workout")).getPlan();
    findViewById(R.id.titlebar_left_bg).setOnClickListener(this);
    findViewById(R.id.titlebar_right_bg).setOnClickListener(this);
  }
  
  protected void onDestroy()
  {
    // Leaving the screen cancels a running share, so its result handling in onPostExecute is
    // skipped.
    if ((this.shareTask != null) && (this.shareTask.getStatus() != AsyncTask.Status.FINISHED)) {
      this.shareTask.cancel(true);
    }
    super.onDestroy();
  }
  
  protected void onPause()
  {
    super.onPause();
    ShellApplication.markBackground();
    StatisticsAgent.onPause(this);
  }
  
  protected void onResume()
  {
    super.onResume();
    ShellApplication.markForeground();
    StatisticsAgent.onResume(this);
  }
}
