/*
 * Runs a transfer to a phone number from a linked account: the user enters a recipient number and
 * an amount, or picks a number from the contacts, then confirms the transfer and enters a
 * password. Two requests follow in order. A "pincheck" request goes first, and only if it reports
 * no error is the request for the endpoint from RequestEndPoints.getCardless() sent. The
 * jsonParams map collects fields across both requests, and the action field tells the shared
 * onSuccessResults callback which response has arrived. One progress dialog is reused for both
 * requests, and every outcome ends on the response screen or in an error toast.
 */
package com.zalsator.pro.mbanking.ui.fragments.Ccash;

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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.button.MaterialButton;
import com.zalsator.pro.mbanking.Models.ModelBKAccount;
import com.zalsator.pro.mbanking.R;
import com.zalsator.pro.mbanking.data.PreferencesUtils;
import com.zalsator.pro.mbanking.databinding.FragmentCcashBinding;
import com.zalsator.pro.mbanking.network.ApiConnection;
import com.zalsator.pro.mbanking.network.ResponseModels.GeneralResponse;
import com.zalsator.pro.mbanking.uitils.Constants;
import com.zalsator.pro.mbanking.uitils.CustomTextWatcher;
import com.zalsator.pro.mbanking.uitils.PasswordDialogs;
import com.zalsator.pro.mbanking.uitils.RequestEndPoints;
import com.zalsator.pro.mbanking.uitils.RequestParams;
import com.zalsator.pro.mbanking.uitils.ResponseParams;
import com.zalsator.pro.mbanking.uitils.Tools;
import com.zalsator.pro.mbanking.uitils.Validators;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements View.OnClickListener for the phone-book button and ApiConnection.NetCallBacks so that
 * both API calls report back to this fragment.
 */
public class FragmentCcash extends Fragment implements View.OnClickListener,ApiConnection.NetCallBacks{
    private FragmentCcashBinding binding;
    Spinner spinner_account;
    private SweetAlertDialog progressDialog;
    private static final String TAG = FragmentCcash.class.getSimpleName();
    /**
     * Request code passed to startActivityForResult, so onActivityResult can tell that the contact
     * picker produced the result.
     */
    private static final int REQUEST_PICK_CONTACT = 20;
    private ModelBKAccount modelBankAccount;
    /**
     * Set to true once the pincheck response reports no error.
     */
    private Boolean pin_check = false;
    ImageView browsePhoneBook;
    MaterialButton btn_submit;
    /**
     * Account number of the account chosen in the spinner, sent as the from-account in both
     * requests; it stays null until onItemSelected runs.
     */
    private String selectedAccount;
    /**
     * Request body shared by both calls; entries are only added or overwritten, so the second
     * request also carries the username and password added for the first.
     */
    HashMap<String, String> jsonParams = new HashMap<String, String>();
    /**
     * Decides how onSuccessResults handles a response: passNetCall sets it to "pincheck", and
     * makeNetCall sets it to the endpoint name, which is then passed to the response screen.
     */
    private  String action = "C-Cash";

    public FragmentCcash() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCcashBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        // init view
        spinner_account = binding.spinnerAccount;
        binding.TextInputLayoutAmount.getEditText().addTextChangedListener(new CustomTextWatcher(binding.TextInputLayoutAmount));
        binding.TextInputLayoutPhone.getEditText().addTextChangedListener(new CustomTextWatcher(binding.TextInputLayoutPhone));
        browsePhoneBook = binding.btnBrowsePhoneBook;
        btn_submit = binding.btnSubmit;
        // Created once and reused by both requests; it can't be cancelled, so the user can't
        // dismiss it while a request is running.
        progressDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setCancelable(false);


        //getting all linked accounts
        final ArrayList<ModelBKAccount> bankAccountArrayList = Tools.getLinkedAccounts(getContext());
        // The adapter holds the ModelBKAccount objects themselves, so each spinner row shows that
        // object's toString() text.
        final ArrayAdapter<ModelBKAccount> arrayAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, bankAccountArrayList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_account.setAdapter(arrayAdapter);
        // If the account list is empty, no item is ever selected and selectedAccount stays null.
        spinner_account.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                modelBankAccount = (ModelBKAccount) adapterView.getSelectedItem();
                selectedAccount = modelBankAccount.getAccountNumber();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // setting on click listeners
        browsePhoneBook.setOnClickListener(this);
        // Submitting only validates; nothing is sent until the user confirms and enters a
        // password.
        btn_submit.setOnClickListener(sub -> {
            validateData();
        });
        return root;
    }
    /**
     * Checks the fields in order and stops at the first failure, putting the error and focus on
     * that field; only input that passes every check reaches the confirmation dialog.
     */
    private void validateData() {
        String mobileNumber = binding.TextInputLayoutPhone.getEditText().getText().toString();
        String amount = binding.TextInputLayoutAmount.getEditText().getText().toString();
        // The prefixed form is used only to compare against the logged-in username; the request
        // stores the bare number typed by the user.
        String account_to = "237" + mobileNumber;

        if (mobileNumber.isEmpty() || !Validators.isValidPhone(mobileNumber)) {
            binding.TextInputLayoutPhone.setError(getContext().getString(R.string.valid_phone));
            binding.TextInputLayoutPhone.requestFocus();
        } else if (9 != mobileNumber.length()) {
            binding.TextInputLayoutPhone.setError(getContext().getString(R.string.valid_phone));
            binding.TextInputLayoutPhone.requestFocus();
        } else if (account_to.equals(PreferencesUtils.getUsername(getContext()))) {
            binding.TextInputLayoutPhone.setError(getContext().getString(R.string.valid_phone_own));
            binding.TextInputLayoutPhone.requestFocus();
        } else if (amount.isEmpty() || !Validators.isValidAmount(amount)) {
            binding.TextInputLayoutAmount.setError(getContext().getString(R.string.enter_amount));
            binding.TextInputLayoutAmount.requestFocus();
        } else {
            // These keys are overwritten on every valid submit, so a cancelled confirmation
            // followed by new input sends only the latest values.
            jsonParams.put(RequestParams.getAccountTo(), mobileNumber);
            jsonParams.put(RequestParams.getAmountReq(), amount);
            showCustomDialog(mobileNumber, amount);
        }
    }
    /**
     * Shows the progress dialog, adds the username and source account, and sends the pincheck
     * request; this only runs after the password dialog has put "pass" into jsonParams.
     */
    private void passNetCall(){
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
        jsonParams.put(RequestParams.getUserName(),PreferencesUtils.getUsername(getContext()));
        jsonParams.put(RequestParams.getAccountFrom(),selectedAccount);
        // Must be set before the call, so that the callback sends the response to processResponse
        // and not to processPaymentResponse.
        action = "pincheck";
        // Registers this fragment as the receiver for the call that follows; it is called again
        // before each request.
        ApiConnection.injectListener(this);
        ApiConnection.apiConnection(getActivity(),jsonParams,"pincheck");
    }
    /**
     * A getStatus() value of true means the check failed. That case goes straight to the response
     * screen with the message, and a passed check starts the second request.
     */
    private void processResponse(GeneralResponse response) {
        try {
            boolean error = response.getStatus();
            String message = response.getMessage();
            Bundle bundle = new Bundle();
            bundle.putBoolean(ResponseParams.getResError(), error);
            bundle.putString(ResponseParams.getResMessage(), message);
            if (!error) {
                // setting flag for pin confirmed
                pin_check = true;
                // Dismissing first makes the isShowing() check in makeNetCall false, so the dialog
                // is set up again with the please-wait text and shown again.
                progressDialog.dismiss();
                makeNetCall();
            } else {
                progressDialog.dismiss();
                NavHostFragment.findNavController(this)
                        .navigate(R.id.action_nav_to_response, bundle);
            }
        } catch (Exception e) {
            // Any exception, including one from navigation, ends here; the dialog is closed and a
            // generic error toast is shown.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Log.e(TAG, "RetroFit2.0 " + ":RetroGetLogin: " + e.getMessage());
            Toast.makeText(getActivity(), getString(R.string.unexpected_error), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Sends the second request with the accumulated parameters, refreshing the from-account in
     * case the spinner selection has changed.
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
        jsonParams.put(RequestParams.getAccountFrom(), selectedAccount);
        // Changing action here sends the next success callback to processPaymentResponse, and the
        // endpoint name travels in the response bundle.
        action = RequestEndPoints.getCardless();
        ApiConnection.injectListener(this);
        ApiConnection.apiConnection(getActivity(), jsonParams, RequestEndPoints.getCardless());
    }

    @Override
    public void onSuccessResults(GeneralResponse value) {
        Log.e(TAG, "RetroFit2.0 " + ":RetroGetLogin: " + value);
        // Any action other than "pincheck" is treated as the payment response.
        if (action.equals("pincheck")) {
            processResponse(value);
        } else {
            processPaymentResponse(value);
        }
    }

    @Override
    public void onErrorResults(Throwable throwable) {
        // Skip the toast and dismiss once the fragment is detached or the activity is finishing.
        if (getActivity() != null && !(getActivity().isFinishing())) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Log.e(TAG, "onError: -" + throwable.getMessage());
            Toast.makeText(getActivity(), getString(R.string.unexpected_error), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Builds a confirmation dialog that shows the amount and phone number. Cancel only closes it,
     * while OK asks for a password and then starts the request chain.
     */
    private void showCustomDialog(String phone,String amount) {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confimation);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(true);
        // Copies the window's attributes with both dimensions set to WRAP_CONTENT; they are
        // applied only after the dialog is shown, at the end of this method.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        TextView action_textView = dialog.findViewById(R.id.action_TextView);
        // The raw amount and phone text from the input fields are put into the HTML-parsed
        // message.
        action_textView.setText(Html.fromHtml("  Do you want to transfer XAF " + amount + " to  " + phone));


        MaterialButton btn_cancel = dialog.findViewById(R.id.btn_cancel);
        // if button is clicked, close the custom dialog
        btn_cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        MaterialButton btn_ok = dialog.findViewById(R.id.btn_ok);
        // if button is clicked, close the custom dialog and ask for the password
        btn_ok.setOnClickListener(v -> {
            dialog.dismiss();
            // The password is stored under "pass" before passNetCall, so the pincheck request
            // includes it.
            PasswordDialogs.showPasswordDialog(getContext(), password -> {
                jsonParams.put("pass", password);
                passNetCall();
                        });
                });
        dialog.show();
        dialog.getWindow().setAttributes(lp);

    }

    @Override
    public void onClick(View view) {
        // Only the phone-book button is handled; clicks from any other view do nothing.
        switch (view.getId()) {
            case R.id.btn_browse_phone_book:
                // The shared flag is raised before the picker opens and is cleared in
                // onActivityResult only after a contact row has been read.
                Constants.setSelectContact(true);
                selectContact();
                break;
        }
    }

    private void selectContact() {
        // Picking from phone data rows returns a URI for a single number, whose cursor has the
        // NUMBER and DISPLAY_NAME columns read later.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(intent, REQUEST_PICK_CONTACT);
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        switch (reqCode) {
            case (REQUEST_PICK_CONTACT):
                // Only a successful pick is processed; a cancelled picker leaves the phone field
                // and the shared flag unchanged.
                if (resultCode == Activity.RESULT_OK) {
                    Uri contactData = data.getData();
                    Cursor cursor = getActivity().getContentResolver().query(contactData, null, null, null, null);
                    // If the cursor is empty, the field isn't filled and the flag stays set; the
                    // cursor is closed in both cases.
                    if (cursor.moveToFirst()) {
                        int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                        int nameIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                        String num = cursor.getString(phoneIndex);
                        // setting the phone number
                        binding.TextInputLayoutPhone.getEditText().setText(Validators.formatPhoneNumber(num));
                        String name = cursor.getString(nameIdx);
                        Log.e("onActivityResult()", phoneIndex + " " + num + " " + nameIdx + " " + name);
                        Constants.setSelectContact(false);
                    }
                    cursor.close();
                }
                break;
        }
    }
    /**
     * Both outcomes dismiss the dialog and open nav_response with the error flag, the message and
     * the action, so the response screen decides how to present success or failure.
     */
    private void processPaymentResponse(GeneralResponse response) {
        try {
            boolean error = response.getStatus();
            String message = response.getMessage();
            Bundle bundle = new Bundle();
            bundle.putBoolean(ResponseParams.getResError(), error);
            bundle.putString("action", action);
            bundle.putString(ResponseParams.getResMessage(), message);
            if (!error) {
                progressDialog.dismiss();
                NavHostFragment.findNavController(this)
                        .navigate(R.id.nav_response, bundle);
            } else {
                progressDialog.dismiss();
                NavHostFragment.findNavController(this)
                        .navigate(R.id.nav_response, bundle);
            }
        } catch (Exception e) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Log.e(TAG, "RetroFit2.0 " + ":RetroGetLogin: " + e.getMessage());
            Toast.makeText(getActivity(), getString(R.string.unexpected_error), Toast.LENGTH_LONG).show();
        }
    }
}
