/*
 * Callback that receives the PIN entered in PasswordPopupDialog.
 */
package com.zalsator.pro.mbanking.ui;

public interface PasswordDialogListener {
    void onClick(String password);
}
