/*
 * Lets the user move an amount between the MT accounts and the wallet accounts and submit it to
 * the endpoint passed in the arguments. onCreate reads the endpoint, title and direction type from
 * the arguments. onCreateView fills a debit spinner and a credit spinner, whose listeners store
 * the chosen account numbers in fields. Submitting checks the amount, shows a confirmation dialog,
 * and only on OK calls makeNetCall, which registers this fragment as the ApiConnection listener
 * and posts the stored accounts and amount. The reply arrives through onSuccessResults or
 * onErrorResults, which close the shared progress dialog and then either navigate to the response
 * screen or show a toast.
 */
package com.zalsator.pro.mbanking.ui.fragments.Ecollect;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.button.MaterialButton;
import com.zalsator.pro.mbanking.Models.ModelBKAccount;
import com.zalsator.pro.mbanking.R;
import com.zalsator.pro.mbanking.databinding.FragmentEcollectTransferBinding;
import com.zalsator.pro.mbanking.network.ApiConnection;
import com.zalsator.pro.mbanking.network.ResponseModels.GeneralResponse;
import com.zalsator.pro.mbanking.ui.fragments.Transfers.OwnTransferFragment;
import com.zalsator.pro.mbanking.uitils.CustomTextWatcher;
import com.zalsator.pro.mbanking.uitils.RequestParams;
import com.zalsator.pro.mbanking.uitils.ResponseParams;
import com.zalsator.pro.mbanking.uitils.Tools;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentECollectTransfer extends Fragment implements ApiConnection.NetCallBacks {
    private static final String TAG = OwnTransferFragment.class.getSimpleName();
    /**
     * Request body reused for every submission; each call writes the same four keys, so values
     * from an earlier attempt are overwritten rather than accumulated.
     */
    HashMap<String, String> jsonParams = new HashMap<>();
    /**
     * url is the endpoint posted to and type chooses the transfer direction; action holds the
     * sp_id argument.
     */
    private String action,url,type;
    private ArrayList<ModelBKAccount> bankCreditAccountArrayList, bankDebitAccountArrayList;
    /**
     * Account numbers recorded by the spinner listeners and read by showCustomDialog and
     * makeNetCall; they stay null until a spinner reports a selection.
     */
    private String selectedDebitAccount, selectedCreditAccount;
    private String title;
    private String dec;
    private FragmentEcollectTransferBinding binding;
    /**
     * Single progress dialog created in onCreateView, then dismissed by both result callbacks and
     * by the error path of processResponse.
     */
    private SweetAlertDialog progressDialog;

    private static final String ARG_PARAM1 = "sp_id";
    private static final String ARG_PARAM2 = "sp_name";
    private static final String ARG_PARAM3 = "des";


    Spinner spinner_account_debit, spinner_account_credit;
    MaterialButton btn_submit;


    public FragmentECollectTransfer() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            action = getArguments().getString(ARG_PARAM1);
            title = getArguments().getString(ARG_PARAM2);
            dec = getArguments().getString(ARG_PARAM3);
            // The type and endpoint keys come from string resources rather than constants, so the
            // caller must build its bundle with the same resource strings.
            type = getArguments().getString(getContext().getString(R.string.type));
            url = getArguments().getString(getContext().getString(R.string.urlll));

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentEcollectTransferBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        spinner_account_debit = binding.spinnerAccountDebit;
        spinner_account_credit = binding.spinnerAccountCredit;
        binding.TextInputLayoutAmount.getEditText().addTextChangedListener(new CustomTextWatcher(binding.TextInputLayoutAmount));


        btn_submit = binding.btnSubmit;

        // Not cancelable, so the user cannot leave the wait state before a result arrives.
        progressDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setCancelable(false);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);


        // "to-mt" debits the MT accounts into the wallet; otherwise the direction is reversed
        if(type.equalsIgnoreCase("to-mt")){
            bankDebitAccountArrayList = Tools.getMtAccounts(getContext());
            bankCreditAccountArrayList = Tools.getWalletAccounts(getContext());

        }else {
            // For any type other than "to-mt", for example "m-ec", the wallet list feeds the debit
            // spinner and the MT list feeds the credit spinner.
            bankDebitAccountArrayList = Tools.getWalletAccounts(getContext());
            bankCreditAccountArrayList = Tools.getMtAccounts(getContext());

        }


        ArrayAdapter<ModelBKAccount> arrayAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, bankDebitAccountArrayList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_account_debit.setAdapter(arrayAdapter);
        spinner_account_debit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A Spinner also reports its initial selection once laid out, so the first listed
                // account is recorded without the user touching it; only its account number is
                // kept.
                ModelBKAccount modelBankAccount = (ModelBKAccount) parent.getSelectedItem();
                selectedDebitAccount = modelBankAccount.getAccountNumber();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        ArrayAdapter<ModelBKAccount> creditArrayAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, bankCreditAccountArrayList);
        creditArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_account_credit.setAdapter(creditArrayAdapter);
        spinner_account_credit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ModelBKAccount modelBankAccount = (ModelBKAccount) parent.getSelectedItem();
                selectedCreditAccount = modelBankAccount.getAccountNumber();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        btn_submit.setOnClickListener(v -> {
            validateData();
        });


        return root;
    }

    /**
     * Only an empty amount is rejected; any other text, including "0", goes straight to the
     * confirmation dialog.
     */
    private void validateData() {
        String amount = binding.TextInputLayoutAmount.getEditText().getText().toString();
        if (amount.isEmpty()) {
            binding.TextInputLayoutAmount.setError(getContext().getString(R.string.valid_amount));
            binding.TextInputLayoutAmount.requestFocus();

        } else {
            showCustomDialog(amount);
        }
    }


    /**
     * Resets the shared dialog to a progress state before each request, because the same instance
     * is reused across submissions; it is shown only if not already visible, so a repeated call
     * does not stack dialogs.
     */
    private void makeNetCall(String amount) {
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
        jsonParams.put(RequestParams.getAmountReq(), amount);
        // The type key is always sent as "MBL", whatever direction type came in the arguments.
        jsonParams.put(getContext().getString(R.string.type), "MBL");

        // The listener is registered before the call so that the result reaches this fragment's
        // callbacks.
        ApiConnection.injectListener(this);
        ApiConnection.apiConnection(getActivity(), jsonParams, url);

    }

    private void processResponse(GeneralResponse response) {
        try {
            // getStatus is treated as the error flag: false means success, and only in that case
            // is the response data added to the arguments.
            boolean isError = response.getStatus();
            String message = response.getMessage();

            Bundle args = new Bundle();
            args.putBoolean(ResponseParams.getResError(), isError);
            args.putString("action", getContext().getString(R.string.menu_transfer));
            args.putString(ResponseParams.getResMessage(), message);

            // Both branches dismiss the dialog and navigate to the same response screen; they
            // differ only in whether the data string is included.
            if (!isError) {
                progressDialog.dismiss();
                args.putString(ResponseParams.getResData(), response.getData().toString());
                NavHostFragment.findNavController(this).navigate(R.id.action_request_response, args);
            } else {
                progressDialog.dismiss();
                NavHostFragment.findNavController(this).navigate(R.id.action_request_response, args);
            }

        } catch (Exception e) {
            // Any exception while building the arguments or navigating, for example from
            // converting the response data to a string, closes the dialog and shows a generic
            // error instead of navigating.
            if (progressDialog.isShowing()) progressDialog.dismiss();
            Log.e(TAG, "RetroFit2.0 :RetroGetLogin: " + e.getMessage());
            Toast.makeText(getActivity(), getString(R.string.unexpected_error), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onSuccessResults(GeneralResponse value) {
        processResponse(value);

    }

    @Override
    public void onErrorResults(Throwable throwable) {
        // The result can arrive after the user has left the screen, so nothing is shown unless the
        // activity is still present and not finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (progressDialog.isShowing()) progressDialog.dismiss();
            Log.e(TAG, "onError: -" + throwable.getMessage());
            Toast.makeText(getActivity(), getString(R.string.unexpected_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the confirmation dialog for the given amount. makeNetCall runs only from its OK
     * button, after the dialog is dismissed, while Cancel or a back press drops the request.
     */
    private void showCustomDialog(String amount) {
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confimation);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        TextView actionTextView = dialog.findViewById(R.id.action_TextView);

        // Example: amount "5000" with accounts A and B reads "Do you want to Transfer XAF 5000
        // from A to B", using the account numbers stored by the spinner listeners.
        actionTextView.setText(Html.fromHtml("Do you want to Transfer XAF " + amount + " from " + selectedDebitAccount + " to " + selectedCreditAccount));


        MaterialButton btn_cancel = dialog.findViewById(R.id.btn_cancel);
        MaterialButton btn_ok = dialog.findViewById(R.id.btn_ok);

        btn_cancel.setOnClickListener(v -> dialog.dismiss());
        btn_ok.setOnClickListener(v -> {
            dialog.dismiss();
            makeNetCall(amount);
        });
        dialog.show();
        // The wrap-content size is applied after show() so that it sets the attributes of the
        // window now on screen.
        dialog.getWindow().setAttributes(lp);


    }

}
