/*
 * Answers a dialog button press by opening the home page through LoginUtils, with the owning
 * AccountActivity as the context; which button was pressed is ignored.
 */
package com.telnovia.mobile.android.shell.register;

import android.content.DialogInterface;

import com.telnovia.mobile.android.shell.login.LoginUtils;

final class AccountLoginDialogListener implements DialogInterface.OnClickListener {

    final AccountActivity activity;

    AccountLoginDialogListener(AccountActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LoginUtils.startHomePage(this.activity);
    }
}
