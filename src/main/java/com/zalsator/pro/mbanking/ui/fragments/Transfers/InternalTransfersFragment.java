/*
 * Collects a transfer from one of the user's linked accounts to a bank account or a wallet, then
 * runs three requests through ApiConnection: a recipient lookup, a PIN check after confirmation
 * and password entry, and the fund transfer. The field action names the request in flight so
 * onSuccessResults can route each reply, and each successful step starts the next. One jsonParams
 * map is shared by all three requests and only added to. validateData starts the chain. The
 * results of the transfer and of a failed PIN check are shown by navigating to a response screen
 * with a Bundle.
 */
package com.zalsator.pro.mbanking.ui.fragments.Transfers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.button.MaterialButton;
import com.zalsator.pro.mbanking.Models.ModelBKAccount;
import com.zalsator.pro.mbanking.Models.ModelBranches;
import com.zalsator.pro.mbanking.R;
import com.zalsator.pro.mbanking.data.PreferencesUtils;
import com.zalsator.pro.mbanking.databinding.FragmentInternalTransfersBinding;
import com.zalsator.pro.mbanking.network.ApiConnection;
import com.zalsator.pro.mbanking.network.ResponseModels.GeneralResponse;
import com.zalsator.pro.mbanking.uitils.Constants;
import com.zalsator.pro.mbanking.uitils.CustomTextWatcher;
import com.zalsator.pro.mbanking.uitils.PasswordDialogs;
import com.zalsator.pro.mbanking.uitils.RequestParams;
import com.zalsator.pro.mbanking.uitils.ResponseParams;
import com.zalsator.pro.mbanking.uitils.Tools;
import com.zalsator.pro.mbanking.uitils.Validators;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class InternalTransfersFragment extends Fragment implements View.OnClickListener, ApiConnection.NetCallBacks {
    /**
     * Request code that onActivityResult matches to recognise the contact-picker result.
     */
    private static final int REQUEST_PICK_CONTACT = 20;
    private static final String TAG = InternalTransfersFragment.class.getSimpleName();
    private FragmentInternalTransfersBinding binding;
    private SweetAlertDialog progressDialog;
    /**
     * Holds the customerdetails string, "pincheck" or "fund". It is set before each request goes
     * out so that onSuccessResults sends the reply to the right handler.
     */
    private String action;
    ImageView browsePhoneBook;
    Spinner spinner_account;
    Spinner spinner_branch;
    RadioGroup radio_group_button_account;
    private String branchCode;
    private String branchCurrency;
    MaterialButton btn_submit;
    private Boolean pin_check = false;
    /**
     * Account number from the account spinner. It is sent as the from-account in the PIN check and
     * transfer requests and shown in the confirmation text; it stays null when there are no linked
     * accounts.
     */
    private String selectedDebitAccount;
    /**
     * Never cleared, so later requests also carry earlier keys: the fund request still holds the
     * agent keys, the customer number and pass from the earlier steps.
     */
    HashMap<String, String> jsonParams = new HashMap<>();
    private String amount;
    /**
     * Recipient as validated, with 237 prepended for wallet numbers. It is the customer number for
     * the lookup and the to-account for the transfer.
     */
    private String account_to;
    private RadioButton checkedRadioButton;
    /**
     * Starts as "wallet" until the radio group reports a change. It chooses the length rule in
     * validateData and is sent with the transfer.
     */
    private String recepient = "wallet";
    private String recepient_name;
    private String recepient_account;
    ConstraintLayout branch_ConstraintLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = FragmentInternalTransfersBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        browsePhoneBook = binding.btnBrowsePhoneBook;
        spinner_account = binding.spinnerAccount;
        radio_group_button_account = binding.radioGroupButtonAccount;
        binding.TextInputLayoutAccountNumber.getEditText().addTextChangedListener(new CustomTextWatcher(binding.TextInputLayoutAccountNumber));
        binding.TextInputLayoutAmount.getEditText().addTextChangedListener(new CustomTextWatcher(binding.TextInputLayoutAmount));
        branch_ConstraintLayout = binding.branchConstraintLayout;
        spinner_branch = binding.spinnerBranch;
        btn_submit = binding.btnSubmit;


        // One progress dialog is reused for every request. The later code changes its text and
        // alert type instead of building new dialogs, and the isShowing checks stop it being shown
        // twice.
        progressDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        // Back and outside taps cannot close it, so only code or an alert's confirm button ends
        // it.
        progressDialog.setCancelable(false);

        // ArrayAdapter labels each row with the item's toString.
        ArrayList<ModelBKAccount> bankAccountArrayList = Tools.getLinkedAccounts(getContext());
        ArrayAdapter<ModelBKAccount> accountAdapter = new ArrayAdapter<ModelBKAccount>(getActivity(), android.R.layout.simple_spinner_dropdown_item, bankAccountArrayList);
        accountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_account.setAdapter(accountAdapter);
        // A Spinner reports its initial selection once the adapter is set, which fills
        // selectedDebitAccount before the user touches it.
        spinner_account.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ModelBKAccount modelBankAccount = (ModelBKAccount) adapterView.getSelectedItem();
                selectedDebitAccount = modelBankAccount.getAccountNumber();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The branch list fills branchCode and branchCurrency through the listener below, in the
        // same way as the account spinner.
        ArrayList<ModelBranches> branchesArrayList = Tools.getBranches(getContext());
        ArrayAdapter<ModelBranches> branchesArrayAdapter = new ArrayAdapter<ModelBranches>(getActivity(), android.R.layout.simple_spinner_dropdown_item, branchesArrayList);
        branchesArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_branch.setAdapter(branchesArrayAdapter);
        spinner_branch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ModelBranches branches = (ModelBranches) adapterView.getSelectedItem();
                branchCode = branches.getBranchCode();
                branchCurrency = branches.getBranchCurrency();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        browsePhoneBook.setOnClickListener(this);
        // Switches the form between bank-account mode (account-number hint, branch picker shown,
        // phone book hidden and disabled) and wallet mode (the reverse, with a mobile-number
        // hint), keeping recepient in step.
        radio_group_button_account.setOnCheckedChangeListener((group, checkedId) -> {
            int radioId = radio_group_button_account.getCheckedRadioButtonId();
            checkedRadioButton = radio_group_button_account.findViewById(radioId);
            switch (checkedRadioButton.getId()) {
                case R.id.radio_cca_account:
                    recepient = "acc";
                    binding.TextInputLayoutAccountNumber.setHint(getContext().getString(R.string.account_number_hint));

                    branch_ConstraintLayout.setVisibility(View.VISIBLE);

                    // INVISIBLE keeps the button's space in the row, and disabling it also stops
                    // clicks from reaching onClick.
                    browsePhoneBook.setVisibility(View.INVISIBLE);

                    browsePhoneBook.setEnabled(false);
                    break;

                case R.id.radio_wallet_account:
                    recepient = "wallet";

                    // GONE removes the branch section from the layout entirely, unlike the
                    // INVISIBLE used for the phone-book button.
                    branch_ConstraintLayout.setVisibility(View.GONE);

                    browsePhoneBook.setVisibility(View.VISIBLE);

                    browsePhoneBook.setEnabled(true);

                    binding.TextInputLayoutAccountNumber.setHint(getContext().getString(R.string.mobile_number));

                    break;
            }
        });
        // Network work starts only from here, and only once validateData accepts the input.
        btn_submit.setOnClickListener(view -> {
            validateData();
        });
        return root;
    }

    /**
     * Empty account is checked before empty amount, so one tap marks at most one field. The amount
     * is stored in a field before any check because makeApiCall and showCustDialog read it later.
     */
    private void validateData() {
        amount = binding.TextInputLayoutAmount.getEditText().getText().toString();
        String account = binding.TextInputLayoutAccountNumber.getEditText().getText().toString();
        if (account.isEmpty()) {
            binding.TextInputLayoutAccountNumber.getEditText().setError(getContext().getString(R.string.valid_account));
            binding.TextInputLayoutAccountNumber.getEditText().requestFocus();
        } else if (amount.isEmpty()) {
            binding.TextInputLayoutAmount.getEditText().setError(getContext().getString(R.string.valid_amount));
            binding.TextInputLayoutAmount.getEditText().requestFocus();
        } else {
            if (recepient.equalsIgnoreCase("acc")) {
                // Bank accounts must be longer than 11 characters: a length of 11 or less fails,
                // and 12 passes.
                if (11 >= account.length()) {
                    binding.TextInputLayoutAccountNumber.getEditText().setError(getContext().getString(R.string.valid_account));
                } else {
                    account_to = account;
                    action = getContext().getString(R.string.customerdetails);
                    getCustDetails(action);
                }
            } else {
                // Wallet numbers must be exactly 9 characters as typed. A 9-character entry not
                // starting with 237 becomes 12 characters after the prefix; one that already
                // starts with 237 is kept as is.
                if (9 != account.length()) {
                    binding.TextInputLayoutAccountNumber.getEditText().setError(getContext().getString(R.string.valid_account));

                } else {
                    if (!account.startsWith("237")) {
                        account = "237" + account;
                    }
                    account_to = account;
                    // action is set before the call so the reply reaches the lookup branch of
                    // onSuccessResults.
                    action = getContext().getString(R.string.customerdetails);
                    getCustDetails(action);

                }
            }
        }
    }


    //make api call
    private void makeApiCall(String servicename) {
        // Last request of the chain, called by processResponse with "fund". It raises the progress
        // dialog if it is not already showing, adds the transfer fields and posts the map.
        Log.e("makeApiCall", "makeApiCall function");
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

        // selectedDebitAccount and amount come from the form; account_to was set by validateData
        // before the lookup.
        jsonParams.put(RequestParams.getAccountFrom(), selectedDebitAccount);
        jsonParams.put(RequestParams.getAccountTo(), account_to);
        jsonParams.put(RequestParams.getAmountReq(), amount);
        jsonParams.put(getContext().getString(R.string.recepient), recepient);
        // The type key always carries the fixed value "MBL" for this request.
        jsonParams.put(getContext().getString(R.string.type), "MBL");
        // Hands this fragment to ApiConnection as its NetCallBacks before each request, as every
        // call site here does.
        ApiConnection.injectListener(InternalTransfersFragment.this);
        ApiConnection.apiConnection(getActivity(), jsonParams, servicename);

    }


    //Get Customer details
    private void getCustDetails(String servicename) {
        // First request, called from validateData with the customerdetails action. It puts the
        // logged-in username under both agent keys and account_to as the customer number.
        Log.e("getCustDetails", "getCustDetails function");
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


        jsonParams.put(getContext().getString(R.string.agent_acc), PreferencesUtils.getUsername(getContext()));
        jsonParams.put(getContext().getString(R.string.agent_c), PreferencesUtils.getUsername(getContext()));
        jsonParams.put(getContext().getString(R.string.customer_no), account_to);
        ApiConnection.injectListener(InternalTransfersFragment.this);
        ApiConnection.apiConnection(getActivity(), jsonParams, servicename);
    }

    //handle api response
    private void processTransferResponse(GeneralResponse generalResponse) {
        // Handles the fund reply. It builds a Bundle with the status, the message and the transfer
        // menu label as action, closes the dialog and navigates to the response screen. The
        // reply's data is added as text only when getStatus() is false and data is present.
        try {
            boolean resError;
            String resMessage;
            resError = generalResponse.getStatus();
            resMessage = generalResponse.getMessage();
            final Bundle bundle = new Bundle();
            bundle.putBoolean(ResponseParams.getResError(), resError);
            bundle.putString("action", getContext().getString(R.string.menu_transfer));
            bundle.putString(ResponseParams.getResMessage(), resMessage);

            if (resError) {
                progressDialog.dismiss();
                NavHostFragment.findNavController(InternalTransfersFragment.this).navigate(R.id.action_request_response, bundle);
            } else {
                progressDialog.dismiss();
                // A reply without data still shows its message.
                if (generalResponse.getData() != null) {
                    bundle.putString(ResponseParams.getResData(), generalResponse.getData().toString());
                }
                NavHostFragment.findNavController(InternalTransfersFragment.this).navigate(R.id.action_request_response, bundle);
            }

        } catch (Exception retroError) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Log.e(TAG, "RetroFit2.0 :RetroGetLogin: " + retroError.getMessage());
            Toast.makeText(getActivity(), getString(R.string.unexpected_error), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Second request, run from the password callback. The map already holds pass, and this adds
     * the username and from-account. The content text is not reset here, so the dialog keeps the
     * text from the earlier step.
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
        jsonParams.put(RequestParams.getAccountFrom(), selectedDebitAccount);

        // Setting action before sending makes onSuccessResults pass the reply to processResponse.
        action = "pincheck";

        ApiConnection.injectListener(InternalTransfersFragment.this);

        ApiConnection.apiConnection(getActivity(), jsonParams, "pincheck");

    }


    //handle api response
    private void processResponse(GeneralResponse generalResponse) {

        // Handles the pincheck reply. A false status closes the dialog and sends the transfer; a
        // true status navigates to the response screen with only the status and the message.
        try {
            boolean resError;
            String resMessage;

            resError = generalResponse.getStatus();
            resMessage = generalResponse.getMessage();


            final Bundle bundle = new Bundle();
            bundle.putBoolean(ResponseParams.getResError(), resError);
            bundle.putString(ResponseParams.getResMessage(), resMessage);

            if (!resError) {
                progressDialog.dismiss();
                pin_check = true;
                // action must change before makeApiCall, because onSuccessResults sends any action
                // other than the lookup and pincheck names to processTransferResponse.
                action = "fund";
                makeApiCall("fund");
            } else {

                Log.e("processResponse", "Error on pin response");
                progressDialog.dismiss();
                // This uses a different navigation action from the transfer result,
                // action_request_response.
                NavHostFragment.findNavController(InternalTransfersFragment.this)
                        .navigate(R.id.action_nav_to_response, bundle);
            }


        } catch (Exception retroError) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Log.e(TAG, "RetroFit2.0 :RetroGetLogin: " + retroError.getMessage());
            Toast.makeText(getActivity(), getString(R.string.unexpected_error), Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onSuccessResults(GeneralResponse responseObjects) {

        // Only JSONException is caught at this level; processResponse and processTransferResponse
        // catch their own failures.
        try {

            if (action.equalsIgnoreCase(getContext().getString(R.string.customerdetails))) {
                //do for customer details
                boolean resError = responseObjects.getStatus();
                String resMessage = responseObjects.getMessage();
                if (!resError) {
                    // Expects data to hold an object under the customerdetails key with FIRSTNAME
                    // and SECONDNAME. A missing key throws JSONException, which closes the dialog
                    // and shows the generic error.
                    JSONObject obj = new JSONObject(responseObjects.getData().toString());
                    JSONObject custdetails = obj.getJSONObject(getContext().getString(R.string.customerdetails));
                    // FIRSTNAME "A" and SECONDNAME "B" give the recipient name "A B", shown in the
                    // confirmation text.
                    recepient_name = custdetails.getString("FIRSTNAME") + " " + custdetails.getString("SECONDNAME");
                    recepient_account = account_to;
                    // The progress dialog closes before the confirmation dialog opens, so only one
                    // dialog is on screen.
                    progressDialog.dismiss();
                    showCustDialog(amount);
                } else {
                    // A failed lookup turns the running progress dialog into an error alert in
                    // place. Since it cannot be cancelled, its OK button is the only way to close
                    // it.
                    progressDialog.setTitleText(getContext().getString(R.string.failed_validation_msg))
                            .setContentText(resMessage)
                            .setConfirmText(getContext().getString(R.string.ok))
                            .showCancelButton(false)
                            .setCancelClickListener(null)
                            .setConfirmClickListener(sDialog -> {
                                progressDialog.dismiss();
                            })
                            .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                }
            } else if (action.equalsIgnoreCase("pincheck")) {
                processResponse(responseObjects);
            } else {
                processTransferResponse(responseObjects);
            }

        } catch (JSONException retroError) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Log.e(TAG, "RetroFit2.0 :RetroGetLogin: " + retroError.getMessage());
            Toast.makeText(getActivity(), getString(R.string.unexpected_error), Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onErrorResults(Throwable t) {

        // Skips all UI work once the fragment is detached or the activity is finishing, because
        // the dialog and toast need a live window.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // A failure at any step ends the chain there. The next submit starts again from the
        // lookup, with action reset by validateData.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Log.e(TAG, "onError: -" + t.getMessage());
        Toast.makeText(getActivity(), getString(R.string.unexpected_error), Toast.LENGTH_LONG).show();
    }


    @Override
    public void onClick(View view) {
        // Only the phone-book button is handled here, and it is enabled only in wallet mode. The
        // shared selectContact flag is set before the picker opens.
        switch (view.getId()) {
            case R.id.btn_browse_phone_book:
                Constants.setSelectContact(true);
                selectContact();
                break;
        }

    }

    //Let select contact
    private void selectContact() {
        // Picking from phone-number rows returns a URI for one number row, whose NUMBER and
        // DISPLAY_NAME columns onActivityResult reads.
        Intent pickContactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(pickContactIntent, REQUEST_PICK_CONTACT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with this request code is read. A cancelled picker leaves the
        // field, and the selectContact flag, as they were.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PICK_CONTACT) {
            //read selected contact
            Uri contactUri = data.getData();
            Cursor cursor = getActivity().getContentResolver().query(contactUri, null, null, null, null);
            // moveToFirst returns false for an empty result, which skips the fill; the cursor is
            // closed in both cases.
            if (cursor.moveToFirst()) {
                int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                String contactNumber = cursor.getString(phoneIndex);
                // The number is run through Validators.formatPhoneNumber before filling the field,
                // and in wallet mode validateData then requires 9 characters.
                binding.TextInputLayoutAccountNumber.getEditText().setText(Validators.formatPhoneNumber(contactNumber));
                String contactName = cursor.getString(nameIndex);

                //log details
                Log.e("onActivityResult()", phoneIndex + " " + contactNumber + " " + nameIndex + " " + contactName);

                // (note: "Constants.selectContact" is "static" )
                Constants.setSelectContact(false);
            }
            cursor.close();
        }
    }


    /**
     * Confirmation step between the lookup and the PIN check. Cancel only closes the dialog. OK
     * closes it and opens the password dialog, whose callback continues the chain; the dialog is
     * sized to wrap its content.
     */
    private void showCustDialog(String amount) {

        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confimation);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(true);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // The current window attributes are copied so only width and height change; they are
        // applied after show().
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;


        TextView textView = dialog.findViewById(R.id.action_TextView);
        // Html.fromHtml turns the <br> into a line break. An amount of 5000 reads "Do you want to
        // Transfer XAF 5000 from" followed by the debit account.
        textView.setText(Html.fromHtml("Do you want to Transfer XAF " + amount + " from "
                + selectedDebitAccount + " <br> to " + recepient_account + "-" + recepient_name));

        MaterialButton btncancel = dialog.findViewById(R.id.btn_cancel);
        MaterialButton btnok = dialog.findViewById(R.id.btn_ok);

        btncancel.setOnClickListener(v -> dialog.dismiss());
        btnok.setOnClickListener(v -> {
            dialog.dismiss();
            //launch dialog for password
            PasswordDialogs.showPasswordDialog(getContext(), password -> {
                // The password goes into the shared map under pass before passNetCall, so it is
                // sent with the PIN check and also stays in the map for the fund request.
                jsonParams.put("pass", password);
                passNetCall();
            });
        });

        dialog.show();
        window.setAttributes(lp);
    }


}
