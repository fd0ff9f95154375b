/*
 * Shows the password_popup layout in an AlertDialog and handles its OK button. A tap on OK reads
 * the PIN field, checks it with Validators.isValidPIN, and passes a valid value to the registered
 * PasswordDialogListener before closing. setPopupDialogListener has to be called before the user
 * taps OK; with no listener, OK only closes the dialog.
 */
package com.zalsator.pro.mbanking.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.button.MaterialButton;
import com.zalsator.pro.mbanking.R;
import com.zalsator.pro.mbanking.uitils.Validators;

public class PasswordPopupDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Declaring variables and objects
     */
    View dialogLayout;
    /**
     * Receives the PIN once it passes validation; while null, OK skips validation and just closes
     * the dialog.
     */
    private PasswordDialogListener popupDialogListener;

    /**
     * Alert dialog which is created and returned by this fragment
     */
    private AlertDialog confirmationDialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        /* Layout Inflater for inflating custom view */
        dialogLayout = getActivity().getLayoutInflater().inflate(R.layout.password_popup, null);

        /* Instantiating dialog */
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        confirmationDialog = builder.create();

        MaterialButton okButton = dialogLayout.findViewById(R.id.okButton);
        /* Setting on click listeners */
        okButton.setOnClickListener(this);

        // The view is attached after create(), which works because the dialog has not been shown
        // yet.
        confirmationDialog.setView(dialogLayout);

        return confirmationDialog;
    }

    public void setPopupDialogListener(PasswordDialogListener popupDialogListener) {
        this.popupDialogListener = popupDialogListener;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.okButton){
            if(popupDialogListener == null){

                confirmationDialog.dismiss();
            }
            else {
                EditText etAgentPassword = dialogLayout.findViewById(R.id.etAgentPassword);
                String password  = etAgentPassword.getText().toString();
                // An invalid PIN leaves the dialog open with an error on the field, so the user
                // can correct it.
                if(!Validators.isValidPIN(password)){
                    etAgentPassword.setError("Enter Valid PIN");
                }
                else {
                    // The listener gets the PIN before dismiss, so it runs while the dialog is
                    // still attached.
                    popupDialogListener.onClick(password);
                    confirmationDialog.dismiss();
                }

            }
        }
    }
}
