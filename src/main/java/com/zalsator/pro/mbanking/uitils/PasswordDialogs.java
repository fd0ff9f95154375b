/*
 * Shows a PasswordPopupDialog with the caller's listener attached, using the activity's framework
 * FragmentManager.
 */
package com.zalsator.pro.mbanking.uitils;

import android.app.Activity;
import android.content.Context;

import com.zalsator.pro.mbanking.ui.PasswordDialogListener;
import com.zalsator.pro.mbanking.ui.PasswordPopupDialog;

public class PasswordDialogs {

    public static void showPasswordDialog(final Context context ,final PasswordDialogListener dialogListener){

        /**
         * Password entry Dialog
         */
        final PasswordPopupDialog passwordDialog = new PasswordPopupDialog();
        passwordDialog.setPopupDialogListener(dialogListener);
        // The context must be an Activity, or this cast throws ClassCastException.
        passwordDialog.show(((Activity) context).getFragmentManager(), null);
    }

}
