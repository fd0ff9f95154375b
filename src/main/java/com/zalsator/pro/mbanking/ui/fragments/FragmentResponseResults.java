/*
 * Shows the outcome of a finished request as one of two layouts chosen from fragment arguments.
 * onCreate reads the error flag, action, message and optional JSON data under keys from
 * ResponseParams, and onCreateView fills either the error or the success views. On success, JSON
 * data that contains an actual balance also reveals a balance panel. The action bar is hidden
 * while this screen is visible and shown again by either close button. Closing from success
 * navigates home, and closing from an error goes back one destination.
 */
package com.zalsator.pro.mbanking.ui.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.button.MaterialButton;
import com.zalsator.pro.mbanking.R;
import com.zalsator.pro.mbanking.databinding.FragmentResponseResultsBinding;
import com.zalsator.pro.mbanking.uitils.ResponseParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentResponseResults extends Fragment {

    private FragmentResponseResultsBinding binding;
    private static final String ARG_ACTION = "action";

    /**
     * Views are copied out of the view binding so the rest of the class uses short names.
     */
    TextView action_textView, message_text_view, error_action_textView, error_message_text_view, actual_amount_TextView, available_amount_TextView;
    MaterialButton btn_close, error_btn_close;
    RelativeLayout success_layout, error_layout;
    ConstraintLayout balance_Details_ConstraintLayout;

    JSONObject jsonObject;
    private static final String TAG = FragmentResponseResults.class.getSimpleName();
    private String Action ;
    private String Message;
    private String data;
    /**
     * When true, only the error layout is filled; action_textView and message_text_view stay as
     * laid out.
     */
    private boolean error;


    public FragmentResponseResults() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // ResponseParams supplies the argument keys, so the caller must bundle its values
            // under the same keys.
            error = getArguments().getBoolean(ResponseParams.getResError());
            // Action defaults to "", while Message and data stay null when their keys are missing.
            Action = getArguments().getString(ARG_ACTION, "");
            Message = getArguments().getString(ResponseParams.getResMessage());
            data = getArguments().getString(ResponseParams.getResData());
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        (
               (AppCompatActivity)getActivity()
        ).getSupportActionBar().hide();

        binding = FragmentResponseResultsBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        btn_close  = binding.btnClose;
        success_layout  = binding.successLayout;
        action_textView = binding.textViewAction;
        message_text_view = binding.textViewMessage;

        error_layout  = binding.errorLayout;
        error_action_textView = binding.textViewActionError;
        error_message_text_view = binding.textViewErrorMessage;
        error_btn_close = binding.errorBtnClose;

        balance_Details_ConstraintLayout = binding.balanceDetailsConstraintLayout;
        actual_amount_TextView  = binding.TextViewActualAmount;
        available_amount_TextView = binding.availableAmountTextView;


        if(error){
            // INVISIBLE keeps the success layout's space in the layout while showing only the
            // error views.
            success_layout.setVisibility(View.INVISIBLE);
            error_layout.setVisibility(View.VISIBLE);
            error_action_textView.setText(Action.toUpperCase());
            // The message is sentence-cased, for example "TRANSACTION FAILED" becomes "Transaction
            // failed".
            error_message_text_view.setText(Message.substring(0, 1).toUpperCase() + Message.substring(1).toLowerCase());
        }
        else{

            // Without data the success screen shows only the action and message, and the balance
            // panel keeps its layout visibility.
            if(data != null){
                try {
                    jsonObject = new JSONObject(data);

                    processData(jsonObject);

                } catch (JSONException ex) {
                    // A parse failure is only logged; the action and message below are still
                    // shown.
                    Log.e(TAG, "Exception  : " + ex.getMessage());
                }
            }

            action_textView.setText(Action.toUpperCase());
            message_text_view.setText(Message.substring(0, 1).toUpperCase() + Message.substring(1).toLowerCase());
        }

        btn_close.setOnClickListener(view -> {
            ((AppCompatActivity)getActivity()).getSupportActionBar().show();
            // Success leaves through action_back_home in the navigation graph rather than going
            // back.
            NavHostFragment.findNavController(FragmentResponseResults.this)
                    .navigate(R.id.action_back_home);

        });

        error_btn_close.setOnClickListener(view -> {
            ((AppCompatActivity)getActivity()).getSupportActionBar().show();
            // popBackStack returns to the previous destination, where the failed request can be
            // retried.
            NavHostFragment.findNavController(FragmentResponseResults.this)
                    .popBackStack();

        });


        return root;
    }


    private void processData(JSONObject jsonObject){

        // The actual-balance key decides whether the balance panel appears; data without it shows
        // no amounts.
        if (jsonObject.has(ResponseParams.getActualBalance()))
        {
            try
            {
                // Logs only the number of fields, not their values.
                Log.e("BI Results", jsonObject.length() + " fields");
                balance_Details_ConstraintLayout.setVisibility(View.VISIBLE);
                actual_amount_TextView.setText(jsonObject.getString(ResponseParams.getActualBalance()));
                // getString throws JSONException if the available-balance key is missing; by then
                // the panel is visible and the actual amount is set, and the exception is caught
                // below.
                available_amount_TextView.setText(jsonObject.getString(ResponseParams.getAvailableBalance()));
            }
            catch (JSONException ex)
            {
                Log.e(TAG, "Exception  : " + ex.getMessage());
            }

        }
    }

}
