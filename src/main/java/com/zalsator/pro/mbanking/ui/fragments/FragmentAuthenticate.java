/*
 * Four-digit PIN pad shown as a dialog fragment. Each digit press goes to controlPinPad, which
 * masks the next box with "*" and appends the digit to mConfirmPin. The fourth digit triggers the
 * OK button by code. The "SCHOOL" argument decides where the PIN goes: without it, the PIN goes to
 * the target fragment's onActivityResult and the back stack is popped; with it,
 * CallbackResult.sendResult receives the PIN and the dialog closes. Delete removes the last digit,
 * and a PIN that is not four digits long clears the whole pad.
 */
package com.zalsator.pro.mbanking.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.zalsator.pro.mbanking.R;

public class FragmentAuthenticate extends DialogFragment implements
        View.OnClickListener {

    private Button btn_1;
    private Button btn_2;
    private Button btn_3;
    private Button btn_4;
    private Button btn_5;
    private Button btn_6;
    private Button btn_7;
    private Button btn_8;
    private Button btn_9;
    private Button btn_0;
    ImageView btn_ok;
    Resources resources;
    /**
     * Receives the PIN on the "SCHOOL" path; set it with setOnCallbackResult before the user
     * presses OK.
     */
    private CallbackResult callbackResult;
    private TextInputEditText input_one_EditText;
    private TextInputEditText input_two_EditText;
    private TextInputEditText input_three_EditText;
    private TextInputEditText input_four_EditText;
    /**
     * Each digit field is null while its box is empty, so the first null field marks the next box
     * to fill.
     */
    private String firstDigit;
    private String secondDigit;
    private String thirdDigit;
    private String fourthDigit;
    /**
     * Holds the digits typed so far in order; null when nothing has been entered or after a reset.
     */
    private String mConfirmPin;
    /**
     * A null value selects the target-fragment result path in the OK handler; a non-null value
     * selects the CallbackResult path.
     */
    private String school;
    /**
     * Passed back unchanged in sendResult, so the caller can tell which request the PIN answers;
     * defaults to 0.
     */
    private int request_code = 0;

    private static final String ARG_PARAM1 = "password";
    private static final String ARG_PARAM2 = "param2";

    public FragmentAuthenticate() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FragmentAuthenticate.
     */
    public static FragmentAuthenticate newInstance(String param1, String param2) {
        // newInstance stores its values under "password" and "param2", not "SCHOOL", so fragments
        // built here keep school null and use the target-fragment path.
        FragmentAuthenticate fragment = new FragmentAuthenticate();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getString returns null when the key is absent, which leaves school null.
            school = getArguments().getString("SCHOOL");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_authenticate, container, false);

        input_one_EditText = view.findViewById(R.id.et_input_one);
        input_two_EditText = view.findViewById(R.id.et_input_two);
        input_three_EditText = view.findViewById(R.id.et_input_three);
        input_four_EditText = view.findViewById(R.id.et_input_four);
        btn_ok = view.findViewById(R.id.pin_pad_ok);
        resources = getActivity().getResources();

        btn_1 = view.findViewById(R.id.btn_number_one);
        btn_2 = view.findViewById(R.id.btn_number_two);
        btn_3 = view.findViewById(R.id.btn_number_three);
        btn_4 = view.findViewById(R.id.btn_number_four);
        btn_5 = view.findViewById(R.id.btn_number_five);
        btn_6 = view.findViewById(R.id.btn_number_six);
        btn_7 = view.findViewById(R.id.btn_number_seven);
        btn_8 = view.findViewById(R.id.btn_number_eight);
        btn_9 = view.findViewById(R.id.btn_number_nine);
        btn_0 = view.findViewById(R.id.btn_number_zero);

        // setOnClickListener replaces any earlier listener, so the lambda set on btn_0 further
        // down is the one that handles zero.
        btn_0.setOnClickListener(this);
        btn_1.setOnClickListener(this);
        btn_2.setOnClickListener(this);
        btn_3.setOnClickListener(this);
        btn_4.setOnClickListener(this);
        btn_5.setOnClickListener(this);
        btn_6.setOnClickListener(this);
        // Digits 7, 8, 9 and 0 use lambdas, while 1 to 6 go through the onClick switch; both
        // routes end in controlPinPad.
        btn_7.setOnClickListener(v -> controlPinPad("7"));
        btn_8.setOnClickListener(v -> controlPinPad("8"));
        btn_9.setOnClickListener(v -> controlPinPad("9"));
        btn_0.setOnClickListener(v -> controlPinPad("0"));

        btn_ok.setOnClickListener(v -> {
            if (school == null) {
                // The intent only carries the PIN extra to the target fragment; the class it names
                // is not used to start anything.
                Intent intent = new Intent(getContext(), FragmentAuthenticate.class);
                // A PIN such as "12" fails this check, so the pad is cleared and the user starts
                // again.
                if (mConfirmPin == null || mConfirmPin.length() != 4) {
                    resetPinEntry();
                    Toast.makeText(getActivity(), "Pin Empty or too short, Must be a four digit Number", Toast.LENGTH_LONG).show();
                } else {
                    intent.putExtra("mConfirmPn", mConfirmPin);
                    // Needs a target fragment set through setTargetFragment; the PIN is read from
                    // the "mConfirmPn" extra with the caller's request code.
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                    getFragmentManager().popBackStack();
                }
            } else {
                // With no callback set, OK does nothing on this path and the dialog stays open.
                if (callbackResult != null){
                    if (mConfirmPin == null || mConfirmPin.length() != 4) {
                        resetPinEntry();
                        Toast.makeText(getActivity(), "Pin Empty or too short, Must be a four digit Number", Toast.LENGTH_LONG).show();
                    } else {
                        callbackResult.sendResult(request_code, mConfirmPin);
                        dismiss();
                    }
                }
            }
        });
        ImageView btn_Delete = view.findViewById(R.id.delete_pin_pad);
        btn_Delete.setOnClickListener(v -> deletePinEntry());
        return view;
    }

    @Override
    public void onClick(View v) {
        // Only digits 1 to 6 reach this switch; other ids fall through without effect.
        switch (v.getId()) {
            case R.id.btn_number_one:
                controlPinPad("1");
                break;
            case R.id.btn_number_two:
                controlPinPad("2");
                break;
            case R.id.btn_number_three:
                controlPinPad("3");
                break;
            case R.id.btn_number_four:
                controlPinPad("4");
                break;

            case R.id.btn_number_five:
                controlPinPad("5");
                break;
            case R.id.btn_number_six:
                controlPinPad("6");
                break;
        }

    }

    /**
     * Fills the first empty box and appends the digit. For presses 1, 2, 3, 4, mConfirmPin goes
     * "1", "12", "123", "1234". The fourth digit sends the PIN at once, on the same path that OK
     * takes.
     */
    private void controlPinPad(String num) {
        // After all four boxes are filled no box changes, but the digit is still appended to
        // mConfirmPin below.
        if (firstDigit == null) {
            input_one_EditText.setText("*");
            firstDigit = num;
        } else if (secondDigit == null) {
            input_two_EditText.setText("*");
            secondDigit = num;
        } else if (thirdDigit == null) {
            input_three_EditText.setText("*");
            thirdDigit = num;
        } else if (fourthDigit == null) {
            input_four_EditText.setText("*");
            fourthDigit = num;
        }
        if (mConfirmPin == null) {
            mConfirmPin = num;
        } else {
            mConfirmPin += num;
        }
        // The fourth digit submits at once, so the user does not need to press OK.
        if (mConfirmPin.length() == 4) {
            btn_ok.performClick();
        }
    }

    private void deletePinEntry() {
        // Removes the last digit, for example "123" becomes "12", and clears the highest filled
        // box, here box three.
        if (mConfirmPin != null && mConfirmPin.length() > 0) {
            mConfirmPin = mConfirmPin.substring(0, mConfirmPin.length() - 1);
        }
        if (fourthDigit != null) {
            input_four_EditText.setText("");
            fourthDigit = null;
        } else if (thirdDigit != null) {
            input_three_EditText.setText("");
            thirdDigit = null;
        } else if (secondDigit != null) {
            input_two_EditText.setText("");
            secondDigit = null;
        } else if (firstDigit != null) {
            input_one_EditText.setText("");
            firstDigit = null;
        }
    }

    /**
     * Clears every box and all stored digits; used when OK finds the PIN missing or not four
     * digits long.
     */
    private void resetPinEntry() {
        input_one_EditText.setText("");
        input_two_EditText.setText("");
        input_three_EditText.setText("");
        input_four_EditText.setText("");
        firstDigit = null;
        secondDigit = null;
        thirdDigit = null;
        fourthDigit = null;
        mConfirmPin = null;
    }
    public void setOnCallbackResult(CallbackResult callbackResult){
        this.callbackResult = callbackResult;
    }

    /**
     * Call before the user enters a PIN so that sendResult reports the right code.
     */
    public void setRequestCode(int request_code){
        this.request_code = request_code;
    }

    public interface CallbackResult{
        void sendResult(int request_code, String pin);
    }
}
