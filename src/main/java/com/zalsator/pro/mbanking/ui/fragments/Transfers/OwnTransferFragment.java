/*
 * Runs a transfer between two of the user's linked accounts: the user picks debit and credit
 * accounts from spinners, enters an amount, confirms in a dialog and types a password. A first
 * request goes to the pincheck endpoint; a false status in its reply triggers the funds-transfer
 * request, and that reply opens the response screen. Both requests send the same jsonParams map,
 * which gathers amount, password, username, recipient type and accounts over the steps, so the
 * transfer request also carries the earlier fields. The action field records which request is
 * pending so the shared success callback can route the reply.
 */
package com.zalsator.pro.mbanking.ui.fragments.Transfers;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.fragment.NavHostFragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.button.MaterialButton;
import com.zalsator.pro.mbanking.Models.ModelBKAccount;
import com.zalsator.pro.mbanking.R;
import com.zalsator.pro.mbanking.data.PreferencesUtils;
import com.zalsator.pro.mbanking.databinding.FragmentAuthenticateBinding;
import com.zalsator.pro.mbanking.databinding.FragmentOwnTransferBinding;
import com.zalsator.pro.mbanking.network.ApiConnection;
import com.zalsator.pro.mbanking.network.ResponseModels.GeneralResponse;
import com.zalsator.pro.mbanking.ui.fragments.FragmentAuthenticate;
import com.zalsator.pro.mbanking.uitils.CustomTextWatcher;
import com.zalsator.pro.mbanking.uitils.PasswordDialogs;
import com.zalsator.pro.mbanking.uitils.RequestEndPoints;
import com.zalsator.pro.mbanking.uitils.RequestParams;
import com.zalsator.pro.mbanking.uitils.ResponseParams;
import com.zalsator.pro.mbanking.uitils.Tools;
import com.zalsator.pro.mbanking.uitils.Validators;

import java.util.ArrayList;
import java.util.HashMap;

public class OwnTransferFragment extends Fragment implements View.OnClickListener, ApiConnection.NetCallBacks {
    private static final String TAG = OwnTransferFragment.class.getSimpleName();
    Spinner spinner_account_credit;
    /**
     * Request body shared by both calls; entries are added over several steps and nothing in this
     * class removes them, so a second submit overwrites the earlier values key by key.
     */
    HashMap<String, String> jsonParams = new HashMap<>();
    /**
     * Set to true when the pincheck reply has a false status, just before the transfer request is
     * sent.
     */
    private Boolean pin_check = false;
    /**
     * Request code passed with setTargetFragment when the authentication screen is opened.
     */
    private static final int FRAGMENT_CODE = 55;
    private SweetAlertDialog progressDialog;
    /**
     * Name of the request in flight, either "pincheck" or the funds-transfer endpoint;
     * onSuccessResults compares it to pick the handler, so each sender sets it before calling the
     * API.
     */
    private String action;
    private String mConfirmPn;
    /**
     * Account numbers copied from the spinner selections; they stay null until a selection
     * listener fires, for example when there are no linked accounts.
     */
    private String selectedDebitAccount;
    private String selectedCreditAccount;
    private FragmentOwnTransferBinding binding;
    Spinner spinner_account_debit;
    MaterialButton btn_submit;
    private String username;
    private FragmentAuthenticateBinding fragmentAuthenticateBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOwnTransferBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        spinner_account_debit = binding.spinnerAccountDebit;
        spinner_account_credit = binding.spinnerAccountCredit;
        binding.TextInputLayoutAmount.getEditText().addTextChangedListener(new CustomTextWatcher(binding.TextInputLayoutAmount));

        btn_submit = binding.btnSubmit;
        // Created once and not cancelable; both request methods reconfigure and reuse this same
        // dialog.
        progressDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setCancelable(false);
        this.username = PreferencesUtils.getUsername(getContext());
        ArrayList<ModelBKAccount> bankAccountArrayList = Tools.getLinkedAccounts(getContext());
        // Both spinners share this one adapter over the linked accounts, so each offers the same
        // list and the same account can be picked on both sides.
        ArrayAdapter<ModelBKAccount> adapter = new ArrayAdapter<ModelBKAccount>(getActivity(), android.R.layout.simple_spinner_dropdown_item, bankAccountArrayList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
         //Setting the ArrayAdapter data on the Spinner
        spinner_account_debit.setAdapter(adapter);
        // A Spinner also reports its initial selection, so the first account becomes the debit
        // account without the user touching the spinner.
        spinner_account_debit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                ModelBKAccount modelBankAccount = (ModelBKAccount) parent.getSelectedItem();

                selectedDebitAccount = modelBankAccount.getAccountNumber();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //Setting the ArrayAdapter data on the Spinner
        spinner_account_credit.setAdapter(adapter);
        spinner_account_credit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                ModelBKAccount modelBankAccount = (ModelBKAccount) parent.getSelectedItem();

                selectedCreditAccount = modelBankAccount.getAccountNumber();

                // The credit side is marked as the wallet when its account number equals the
                // stored username, ignoring case, and as a plain account otherwise; the value is
                // written to jsonParams under recepient at selection time, not at send time.
                if (selectedCreditAccount.equalsIgnoreCase(username)) {
                    jsonParams.put("recepient", "wallet");
                } else {
                    jsonParams.put("recepient", "acc");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btn_submit.setOnClickListener(view1 -> {
            validateData();
        });

        return view;
    }

    /**
     * An empty or invalid amount puts an error on the field and stops. Otherwise the amount is
     * stored in jsonParams and the confirmation dialog opens. The chosen accounts are not checked
     * here.
     */
    private void validateData() {

        String mAmount = binding.TextInputLayoutAmount.getEditText().getText().toString();

        if (mAmount.isEmpty() || !(Validators.isValidAmount(mAmount))) {
            binding.TextInputLayoutAmount.getEditText().setError(getContext().getString(R.string.valid_amount));
            binding.TextInputLayoutAmount.getEditText().requestFocus();
        } else {
            jsonParams.put(RequestParams.getAmountReq(), mAmount);

            showCustomDialog(mAmount);
        }
    }

    /**
     * First request: shows the progress dialog if it is not already up, adds username and debit
     * account, sets action to pincheck and sends jsonParams, which by now also holds amount,
     * password and recipient type.
     */
    private void passNetCall() {

        if (!progressDialog.isShowing()) {
            progressDialog
                    .setTitleText(getContext().getString(R.string.sending_req_title))
                    .showCancelButton(false)
                    .setCancelClickListener(null)
                    .setConfirmClickListener(null)
                    .changeAlertType(SweetAlertDialog.PROGRESS_TYPE);

            progressDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));

            progressDialog.getProgressHelper().setRimColor(getResources().getColor(R.color.colorPrimary));

            progressDialog.show();
        }

        jsonParams.put(RequestParams.getUserName(), PreferencesUtils.getUsername(getContext()));

        jsonParams.put(RequestParams.getAccountFrom(), selectedDebitAccount);

         action = "pincheck";

        // The listener is registered before the call so the reply reaches this fragment's
        // callbacks.
        ApiConnection.injectListener(this);
        ApiConnection.apiConnection(getActivity(), jsonParams, "pincheck");
    }

    /**
     * Second request, reached only from processResponse. It adds debit, credit and type MBL to the
     * same jsonParams and sends it to the funds-transfer endpoint. Because processResponse
     * dismisses the dialog first, the isShowing check passes and the dialog appears again with the
     * please-wait text.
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

        jsonParams.put(RequestParams.getAccountFrom(), selectedDebitAccount);
        jsonParams.put(RequestParams.getAccountTo(), selectedCreditAccount);
        jsonParams.put("type", "MBL");

        action = RequestEndPoints.getFundsTransfer();

        ApiConnection.injectListener(this);
        ApiConnection.apiConnection(getActivity(), jsonParams, RequestEndPoints.getFundsTransfer());
    }

    /**
     * Adds FragmentAuthenticate over the activity's content area with a slide animation, under
     * this fragment's tag and on the back stack so Back removes it; this fragment becomes its
     * target with FRAGMENT_CODE.
     */
    private void authenticateFragment() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentAuthenticate fragmentAuthenticate = new FragmentAuthenticate();
        fragmentAuthenticate.setTargetFragment(this, FRAGMENT_CODE);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in, R.anim.slide_out);
        fragmentTransaction.add(android.R.id.content, fragmentAuthenticate, getTag()).addToBackStack(FragmentAuthenticateBinding.class.getName()).commit();
    }


    /**
     * Handles the funds-transfer reply. Both outcomes open the response screen. Only a false
     * status adds the data, when the reply has any.
     */
    private void processTransferResponse(GeneralResponse response) {
        try {
            boolean status = response.getStatus();
            String message = response.getMessage();

            Bundle responseBundle = new Bundle();
            responseBundle.putBoolean(ResponseParams.getResError(), status);
            responseBundle.putString("action", getContext().getString(R.string.menu_transfer));
            responseBundle.putString(ResponseParams.getResMessage(), message);

            // A false status with data also attaches data.toString(); a true status sends only the
            // status, the action label and the message.
            if (!status) {
                progressDialog.dismiss();
                if (response.getData() != null) {
                    responseBundle.putString(ResponseParams.getResData(), response.getData().toString());
                }
                NavHostFragment.findNavController(OwnTransferFragment.this).navigate(R.id.action_request_response,
                        responseBundle);
            } else {
                progressDialog.dismiss();
                NavHostFragment.findNavController(OwnTransferFragment.this).navigate(R.id.action_request_response,
                        responseBundle);

            }
        } catch (Exception e) {
            // Any exception from reading the reply or navigating lands here: the dialog is closed
            // if it is open, and a generic error toast is shown instead of navigating.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            Log.e(TAG, "RetroFit2.0 " + ":RetroGetLogin: " + e.getMessage());
            Toast.makeText(getActivity(), getString(R.string.unexpected_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Handles the pincheck reply. A false status sets pin_check and starts the transfer request. A
     * true status ends the flow on the response screen via action_nav_to_response, with status and
     * message but without the action label that the transfer reply adds.
     */
    private void processResponse(GeneralResponse response) {
        try {

            boolean status = response.getStatus();
            String message = response.getMessage();

            Bundle responseBundle = new Bundle();
            responseBundle.putBoolean(ResponseParams.getResError(), status);
            responseBundle.putString(ResponseParams.getResMessage(), message);

            if (!status) {
                pin_check = true;
                progressDialog.dismiss();
                makeNetCall();
            } else {
                progressDialog.dismiss();

                NavHostFragment.findNavController(OwnTransferFragment.this).navigate(R.id.action_nav_to_response,
                        responseBundle);

            }
        } catch (Exception e) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            Log.e(TAG, "RetroFit2.0 " + ":RetroGetLogin: " + e.getMessage());
            Toast.makeText(getActivity(), getString(R.string.unexpected_error), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onSuccessResults(GeneralResponse value) {

        // Routing depends only on action: "pincheck" goes to processResponse and any other value
        // goes to processTransferResponse; action stays null until the first request is sent.
        if (action.equals("pincheck")) {
            processResponse(value);
        } else {
            processTransferResponse(value);
        }

    }

    @Override
    public void onErrorResults(Throwable throwable) {
        // Skipped when the fragment has no activity or it is finishing, since the dialog and the
        // toast need a live activity.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            Log.e(TAG, "onError: " + "-" + throwable.getMessage());
            Toast.makeText(getActivity(), getString(R.string.unexpected_error), Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Confirmation step between validation and the password prompt; the dialog can be cancelled by
     * Back or an outside tap.
     */
    private void showCustomDialog(String amount) {

        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_confimation);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;


        TextView action_message = dialog.findViewById(R.id.action_TextView);

        // Summary built from the amount and the two selected account numbers, with the currency
        // fixed as XAF; an account that was never selected prints as "null".
        action_message.setText(Html.fromHtml("Do you want to Transfer XAF " + amount + " from " + selectedDebitAccount + " to " + selectedCreditAccount));

        MaterialButton btnCancel = dialog.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(v -> dialog.dismiss());

        MaterialButton btn_ok = dialog.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(v -> {
            dialog.dismiss();

            // The password is asked for only after OK; it is stored under pass and the pincheck
            // request starts. Cancel only closes the dialog and leaves amount and recipient type
            // in jsonParams.
            PasswordDialogs.showPasswordDialog(getContext(), password -> {
                jsonParams.put("pass", password);
                passNetCall();
            });


        });
        dialog.show();
        // The wrap-content width and height from lp are applied once the dialog is showing.
        dialog.getWindow().setAttributes(lp);
    }
}
