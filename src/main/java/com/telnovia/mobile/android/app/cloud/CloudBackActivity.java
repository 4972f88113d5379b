/*
 * Screen that lists the user's cloud backups and lets the user create, restore or delete one.
 * onCreate builds the header and starts LoadBackupsTask, which fills the adapter and attaches it
 * to the list. The header button starts BackupTask, and tapping a row opens BackupActionListener's
 * restore/delete menu. The package-visible fields are state shared with those helpers: the tasks
 * update adapter, the restore path stores its FileDownloader in downloader, and CloudBackHandler
 * creates and dismisses progressDialog.
 */
package com.telnovia.mobile.android.app.cloud;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.b.a.a;
import com.telnovia.as.cloud.vo.BackupModel;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.common.util.ViewHelper;
import com.telnovia.mobile.android.download.FileDownloader;
import com.telnovia.mobile.android.shell.ShellApplication;

public class CloudBackActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Log tag shared by the load and delete tasks.
     */
    static String TAG = CloudBackActivity.class.getSimpleName();

    /**
     * Holds only the download progress dialog created by CloudBackHandler; the AsyncTasks keep
     * their own dialogs.
     */
    ProgressDialog progressDialog;
    BackupListAdapter adapter;
    /**
     * Set by RestoreConfirmListener when a restore starts; CloudBackHandler interrupts it when the
     * user cancels.
     */
    FileDownloader downloader = null;
    /**
     * Created while the activity is constructed on the main thread, so download callbacks that
     * post to it have their UI work run there.
     */
    Handler handler = new CloudBackHandler(this);
    ListView listView;

    /**
     * Clears the field after dismissing, so repeated calls do nothing and the next download starts
     * from null.
     */
    public final void dismissProgress(){
        if(progressDialog != null) {
            progressDialog.hide();
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public final void showToast(String message){
        if(message != null){
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.button_back:
                finish();
                break;
            case R.id.header_btn_right:
                // Same preconditions as restore, checked in the order SD card, then network; each
                // failure shows a toast and no backup starts.
                if(!AppUtils.isSdCardMounted()){
                    Toast.makeText(this, getString(R.string.errmsg_sdcard_notmount), Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!AppUtils.isNetworkAvailable(this)){
                    Toast.makeText(this, getString(R.string.errmsg_network_disabled), Toast.LENGTH_SHORT).show();
                    return;
                }

                new BackupTask(this).execute();
                break;
        }
        return;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_cloud_back);

        downloader = null;
        progressDialog = null;

        ViewHelper.setHeader(this, R.string.title_backup, false, -1);

        // The adapter is created here but attached to listView only when LoadBackupsTask finishes,
        // so the list stays empty until then.
        adapter = new BackupListAdapter(this, this);
        listView = (ListView) findViewById(R.id.list);

        findViewById(R.id.button_back).setOnClickListener(this);
        Button btnBackup = (Button) findViewById(R.id.header_btn_right);
        btnBackup.setText(getString(R.string.action_backup));
        btnBackup.setOnClickListener(this);
        // Item clicks are wired in LoadBackupsTask.onPostExecute, not here, so rows cannot be
        // tapped before loading ends.
        new LoadBackupsTask(this).execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BackupModel backup = adapter.getItem(position);
        // The item order fixes the which values that BackupActionListener switches on: 0 for
        // restore, 1 for delete.
        new AlertDialog.Builder(this).setItems(
            new String[]{getString(R.string.cloud_restore), getString(R.string.delecloud_backup)},
            new BackupActionListener(this, backup)).show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the app as being in the background on pause; onResume marks it as in the
        // foreground again.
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
