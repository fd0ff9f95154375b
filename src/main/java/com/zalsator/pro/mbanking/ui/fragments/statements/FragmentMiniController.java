/*
 * Runs three statement actions, chosen by the sp_id argument: mini statement, balance and full
 * statement. Spinners filled by Tools supply the account and, for a full statement, the period. A
 * mini statement navigates straight on with the chosen account. Balance and full statement first
 * send a password to the "pincheck" endpoint, and only after that succeeds send a second request
 * to the endpoint named by the action. The pin_check field tells onSuccessResults which stage
 * answered, and both a failed pin check and the statement result lead to the response destination.
 */
package com.zalsator.pro.mbanking.ui.fragments.statements;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.button.MaterialButton;
import com.zalsator.pro.mbanking.Models.GeneralModel;
import com.zalsator.pro.mbanking.Models.ModelBKAccount;
import com.zalsator.pro.mbanking.R;
import com.zalsator.pro.mbanking.data.PreferencesUtils;
import com.zalsator.pro.mbanking.databinding.FragmentMiniControllerBinding;
import com.zalsator.pro.mbanking.network.ApiConnection;
import com.zalsator.pro.mbanking.network.ResponseModels.GeneralResponse;
import com.zalsator.pro.mbanking.uitils.PasswordDialogs;
import com.zalsator.pro.mbanking.uitils.RequestEndPoints;
import com.zalsator.pro.mbanking.uitils.RequestParams;
import com.zalsator.pro.mbanking.uitils.ResponseParams;
import com.zalsator.pro.mbanking.uitils.Tools;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentMiniController extends Fragment implements ApiConnection.NetCallBacks {

    private static final String TAG = FragmentMiniController.class.getSimpleName();
    /**
     * Argument keys: sp_id carries the action endpoint name, sp_name the screen title, des the
     * description text.
     */
    private static final String ARG_PARAM1 = "sp_id";
    private static final String ARG_PARAM2 = "sp_name";
    private static final String ARG_PARAM3 = "des";
    private static final String ARG_PARAM4 = "type";
    /**
     * action is both compared with RequestEndPoints values and passed as the endpoint for the
     * second request. title is also sent to the response screen under "action".
     */
    private String action, title, dec;

    private FragmentMiniControllerBinding binding;
    private SweetAlertDialog progressDialog;

    Spinner spinner_account, spinner_period;
    TextView dec_TextView;
    MaterialButton btn_submit;
    ConstraintLayout full_state_layout;
    /**
     * Shared by both requests and never cleared. Entries put before the pin check, such as pass
     * and duration, are therefore also in the statement request's body, and values from an earlier
     * submit remain.
     */
    HashMap<String, String> jsonParams = new HashMap<>();
    private ModelBKAccount modelBankAccount;
    private String selectedAccount;
    private String selectedStatementPeriod;
    /**
     * Holds either "pincheck" or the action. It is set just before each request so
     * onSuccessResults can tell which stage the result belongs to.
     */
    private String pin_check;
    private String type;

    public FragmentMiniController() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments carrying sp_id are required, because onCreateView calls
        // action.equalsIgnoreCase without a null check.
        if (getArguments() != null) {
            action = getArguments().getString(ARG_PARAM1);
            title = getArguments().getString(ARG_PARAM2);
            dec = getArguments().getString(ARG_PARAM3);
            // type is read with the text of the R.string.type resource as its key, not with
            // ARG_PARAM4.
            type = getArguments().getString(getContext().getString(R.string.type));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentMiniControllerBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        spinner_account = binding.spinnerAccount;
        dec_TextView = binding.decTextView;
        btn_submit = binding.btnSubmit;
        full_state_layout = binding.fullStateLayout;
        spinner_period = binding.spinnerPeriod;

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
        dec_TextView.setText(dec);

        progressDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setCancelable(false);

        // The period picker is shown only for the full-statement action; for the other actions it
        // keeps the layout's visibility.
        if (action.equalsIgnoreCase(RequestEndPoints.getFullRequest())) {
            full_state_layout.setVisibility(View.VISIBLE);
        }

        //load list of Mt or general ac based on the calling function type
        ArrayList<ModelBKAccount> bankAccountArrayList;
        // "mt" in any letter case loads Tools.getMtAccounts. Null or any other value loads the
        // linked accounts.
        if (type != null && type.equalsIgnoreCase("mt")) {
            bankAccountArrayList = Tools.getMtAccounts(getContext());
        } else {
            bankAccountArrayList = Tools.getLinkedAccounts(getContext());
        }
        ArrayAdapter<ModelBKAccount> adapter = new ArrayAdapter<ModelBKAccount>(getActivity(), android.R.layout.simple_spinner_dropdown_item, bankAccountArrayList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_account.setAdapter(adapter);
        spinner_account.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // A Spinner reports its first item once it is laid out, so selectedAccount holds
                // the first account without a tap. With an empty list it stays null.
                modelBankAccount = (ModelBKAccount) parent.getSelectedItem();
                selectedAccount = modelBankAccount.getAccountNumber();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        ArrayList<GeneralModel> periodArrayList = Tools.getStatementPeriods(getContext());
        ArrayAdapter<GeneralModel> periodAdapter = new ArrayAdapter<GeneralModel>(getActivity(), android.R.layout.simple_spinner_dropdown_item, periodArrayList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_period.setAdapter(periodAdapter);
        spinner_period.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                GeneralModel periods = (GeneralModel) parent.getSelectedItem();
                // The period is stored as the GeneralModel id, which is what is sent as duration.
                selectedStatementPeriod = periods.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btn_submit.setOnClickListener(v -> {
           // A mini statement makes no request here. It passes the chosen account, the mini action
           // name, a message and a title to the mini destination.
           if (action.equalsIgnoreCase(RequestEndPoints.getMiniRequest())){
                Bundle bundle = new Bundle();
                bundle.putString(ARG_PARAM1, RequestEndPoints.getMiniRequest());
                bundle.putString(ARG_PARAM3, getContext().getString(R.string.check_mini_msg));
                bundle.putString(ARG_PARAM2, getContext().getString(R.string.mini_title));
                bundle.putString(ResponseParams.getResAccount(), selectedAccount);
                Navigation.findNavController(v).navigate(R.id.action_nav_to_mini, bundle);
            } else if (action.equalsIgnoreCase(RequestEndPoints.getBalanceRequest())){
                // Balance sends nothing until the password dialog returns a value. The password is
                // then stored under "pass" and the pin check starts.
                PasswordDialogs.showPasswordDialog(getContext(), password -> {
                    jsonParams.put("pass",password);
                    passNetCall();
                });

            } else if (action.equalsIgnoreCase(RequestEndPoints.getFullRequest())){
               // duration is captured at click time, before the password prompt, so later spinner
               // changes do not affect this submit.
               jsonParams.put("duration",selectedStatementPeriod);
                PasswordDialogs.showPasswordDialog(getContext(), password -> {
                    jsonParams.put("pass",password);
                    passNetCall();
                });
            }
        });

        return view;
    }
    /**
     * This is the second stage, run only from processResponse after a passing pin check. It sends
     * to the action's endpoint and sets pin_check so the result is routed to
     * processStatementResponse.
     */
    private void makeNetCall() {
        if (!progressDialog.isShowing()) {
            progressDialog.setTitleText(getContext().getString(R.string.sending_req_title))
                    .setContentText(getContext().getString(R.string.please_wait))
                    .showCancelButton(false)
                    .setCancelClickListener(null)
                    .setConfirmClickListener(null)
                    .changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
            progressDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
            progressDialog.getProgressHelper().setRimColor(getResources().getColor(R.color.colorPrimary));
            progressDialog.show();
        }
        // Only the stored username after its first three characters is sent here. For example, a
        // 10-character username sends its last 7. A username shorter than 3 characters throws;
        // because the call comes from processResponse's try block, that shows up as the generic
        // toast.
        jsonParams.put(RequestParams.getUserName(), PreferencesUtils.getUsername(getContext()).substring(3));
        jsonParams.put(RequestParams.getAccountFrom(), selectedAccount);
        // Setting pin_check to the action routes the next result to processStatementResponse instead of
        // processResponse.
        pin_check = action;
        ApiConnection.injectListener(this);
        ApiConnection.apiConnection(getActivity(), jsonParams, action);
    }
    /**
     * The first stage sends the full, untrimmed username and the account to the "pincheck"
     * endpoint.
     */
    private void passNetCall() {
        if (!progressDialog.isShowing()) {
            progressDialog.setTitleText(getContext().getString(R.string.sending_req_title))
                    .showCancelButton(false)
                    .setCancelClickListener(null)
                    .setConfirmClickListener(null)
                    .changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
            progressDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
            progressDialog.getProgressHelper().setRimColor(getResources().getColor(R.color.colorPrimary));
            progressDialog.show();
        }
        jsonParams.put(RequestParams.getUserName(), PreferencesUtils.getUsername(getContext()));
        jsonParams.put(RequestParams.getAccountFrom(), selectedAccount);
        pin_check = "pincheck";
        ApiConnection.injectListener(this);
        ApiConnection.apiConnection(getActivity(), jsonParams, "pincheck");
    }
    /**
     * Builds the bundle for the response screen from the error flag, the title under "action" and
     * the message. A false status also adds getData().toString(); a null data value throws and
     * ends in the toast instead of navigating.
     */
    private void processStatementResponse(GeneralResponse response) {
        try {
            boolean isError = response.getStatus();
            String msg = response.getMessage();
            Bundle responseBundle = new Bundle();
            responseBundle.putBoolean(ResponseParams.getResError(), isError);
            responseBundle.putString("action", title);
            responseBundle.putString(ResponseParams.getResMessage(), msg);
            if (!isError) {
                progressDialog.dismiss();
                responseBundle.putString(ResponseParams.getResData(), response.getData().toString());
                NavHostFragment.findNavController(FragmentMiniController.this)
                        .navigate(R.id.action_nav_to_response, responseBundle);
            } else {
                progressDialog.dismiss();
                NavHostFragment.findNavController(FragmentMiniController.this)
                        .navigate(R.id.action_nav_to_response, responseBundle);
            }
        } catch (Exception e) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Log.e(TAG, "RetroFit2.0 :RetroGetLogin: " + e.getMessage());
            Toast.makeText(getActivity(), getString(R.string.unexpected_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Handles the pin-check result. A false status closes the dialog and starts the statement
     * request. A true status goes to the response screen with the error flag and message, and no
     * statement request is made.
     */
    private void processResponse(GeneralResponse response) {
        try {
            boolean isError = response.getStatus();
            String msg = response.getMessage();
            Bundle responseBundle = new Bundle();
            responseBundle.putBoolean(ResponseParams.getResError(), isError);
            responseBundle.putString("action", title);
            responseBundle.putString(ResponseParams.getResMessage(), msg);
            if (!isError) {
                progressDialog.dismiss();
                makeNetCall();
            } else {
                progressDialog.dismiss();
                NavHostFragment.findNavController(FragmentMiniController.this)
                        .navigate(R.id.action_nav_to_response, responseBundle);
            }
        } catch (Exception e) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Log.e(TAG, "RetroFit2.0 :RetroGetLogin: " + e.getMessage());
            Toast.makeText(getActivity(), getString(R.string.unexpected_error), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onSuccessResults(GeneralResponse value) {
        // Routing example for balance: the first result arrives while pin_check is "pincheck" and
        // goes to processResponse. makeNetCall then sets pin_check to the balance action, so the
        // second result goes to processStatementResponse. A result for any other action is
        // ignored.
        if (pin_check.equals("pincheck")){
            processResponse(value);

        }else if (action.equalsIgnoreCase(RequestEndPoints.getMiniRequest()) ||
                action.equalsIgnoreCase(RequestEndPoints.getBalanceRequest()) ||
                action.equalsIgnoreCase(RequestEndPoints.getFullRequest()) ) {
            processStatementResponse(value);
        }
    }

    @Override
    public void onErrorResults(Throwable value) {
        // A network failure at either stage only closes the dialog and shows a toast. There is no
        // navigation, and pin_check keeps its last value until the next request sets it.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Log.e(TAG, "onError: -" + value.getMessage());
            Toast.makeText(getActivity(), getString(R.string.unexpected_error), Toast.LENGTH_LONG).show();
        }
    }
}
