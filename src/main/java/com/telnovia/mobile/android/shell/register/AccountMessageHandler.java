/*
 * Runs on the thread that owns its Looper and turns the result codes sent by AccountActivity's
 * work into UI feedback on that activity.
 */
package com.telnovia.mobile.android.shell.register;

import com.telnovia.mobile.android.R;

import android.os.Handler;
import android.os.Message;

import com.telnovia.core.dialog.MessageDialogs;

final class AccountMessageHandler extends Handler {
    final AccountActivity activity;

    AccountMessageHandler(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        // Every code, including unknown ones, first closes the progress dialog, so the wait
        // indicator never stays up after a result arrives.
        this.activity.progressDialog.dismiss();
        switch (message.what) {
            case 33569:
                this.activity.showRegisterResult();
                return;
            case 33570:
                // This code and the next dialog case treat message.obj as a String and show it
                // with the system-tip title.
                MessageDialogs.showTitledDialog((String) message.obj, (String) this.activity.resources.getText(R.string.tip_from_system), this.activity);
                return;
            case 33571:
                // Marks the account field itself with the error and focuses it, rather than
                // opening a dialog.
                this.activity.accountInput.setError(this.activity.resources.getText(R.string.error_email_used));
                this.activity.accountInput.requestFocus();
                return;
            case 33572:
                MessageDialogs.showTitledDialog((String) message.obj, (String) this.activity.resources.getText(R.string.tip_from_system), this.activity);
                return;
            case 33573:
                // Uses a fixed text instead of message.obj, so the sender does not need to attach
                // anything for this code.
                MessageDialogs.showTitledDialog("连接超时,请检查网络连接或者重试.", (String) this.activity.resources.getText(R.string.tip_from_system), this.activity);
                return;
        }
    }

}
