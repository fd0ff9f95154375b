/*
 * Collects a phone number, an amount and a source account for an airtime top-up, then sends two
 * requests in a row: a PIN check and then the purchase. Submit runs validateData, then a
 * confirmation dialog, then a password prompt, and only then passNetCall. The answer comes back
 * through onSuccessResults, which picks a handler from the url field: processResponse for the PIN
 * check, which can start makeNetCall, and processPaymentResponse for the purchase. Both requests
 * share jsonParams, url and one progress dialog. A contact picker can fill in the phone field.
 */
package com.zalsator.pro.mbanking.ui.fragments.airtime;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.navigation.fragment.NavHostFragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.button.MaterialButton;
import com.zalsator.pro.mbanking.Models.ModelBKAccount;
import com.zalsator.pro.mbanking.R;
import com.zalsator.pro.mbanking.data.PreferencesUtils;
import com.zalsator.pro.mbanking.databinding.FragmentBuyAirtimeBinding;
import com.zalsator.pro.mbanking.network.ApiConnection;
import com.zalsator.pro.mbanking.network.ResponseModels.GeneralResponse;
import com.zalsator.pro.mbanking.uitils.Constants;
import com.zalsator.pro.mbanking.uitils.PasswordDialogs;
import com.zalsator.pro.mbanking.uitils.RequestEndPoints;
import com.zalsator.pro.mbanking.uitils.RequestParams;
import com.zalsator.pro.mbanking.uitils.ResponseParams;
import com.zalsator.pro.mbanking.uitils.Tools;
import com.zalsator.pro.mbanking.uitils.Validators;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as the click listener for the phone-book button and as the one network callback for both
 * requests, so url must be set before each request is sent for the reply to reach the right
 * handler.
 */
public class FragmentBuyAirtime extends DialogFragment implements
        View.OnClickListener, ApiConnection.NetCallBacks {
    /**
     * The value stored under this key becomes action, which the purchase sends as biller_name and
     * hands on to the response screen.
     */
    private static final String ARG_PARAM1 = "sp_id";
    private static final String ARG_PARAM2 = "sp_name";
    private static final String ARG_PARAM3 = "service";
    private static final String TAG = FragmentBuyAirtime.class.getSimpleName();
    /**
     * Request code that onActivityResult matches to recognise a contact-picker result.
     */
    private static final int REQUEST_PICK_CONTACT = 20;
    private FragmentBuyAirtimeBinding binding;

    private Boolean pin_check = false;
    MaterialButton btn_submit;
    private String action;
    private String sp_name;
    private String service;
    private String phone;
    private String amount;
    private RadioButton checkedRadioButton;
    HashMap<String, String> jsonParams = new HashMap<String, String>();
    /**
     * Name of the last request sent. onSuccessResults compares it with "pincheck" to choose a
     * handler.
     */
    private String url;
    private ModelBKAccount modelBankAccount;
    private String username;
    /**
     * Account number of the spinner's selected item. It is set only in onItemSelected, and both
     * requests send it as the source account.
     */
    private String selectedAccount;
    private SweetAlertDialog progressDialog;
    ImageView browsePhoneBook;
    RadioGroup topUpOptionRadio;


    public FragmentBuyAirtime() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three arguments are optional; when absent, action, sp_name and service stay null and
        // the title and biller_name get null.
        if (getArguments() != null) {
            action = getArguments().getString(ARG_PARAM1);
            sp_name = getArguments().getString(ARG_PARAM2);
            service = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentBuyAirtimeBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        // The stored username also seeds the phone field: substring(3) drops its first three
        // characters, so a 12-character username fills in its last 9.
        username = PreferencesUtils.getUsername(getContext());
        progressDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(sp_name);
        progressDialog.setCancelable(false);
        binding.TextInputLayoutPhone.getEditText().setText(username.substring( 3));
        // The progress dialog was just created and is not shown; dismiss runs only when it has an
        // owner activity that is not finishing.
        Activity ownerActivity = progressDialog.getOwnerActivity();
        if (ownerActivity != null && !ownerActivity.isFinishing()) {
            progressDialog.dismiss();
        }
        // ArrayAdapter shows each account by its toString(), so ModelBKAccount controls the text
        // of each spinner row.
        ArrayList<ModelBKAccount> bankAccountArrayList = Tools.getLinkedAccounts(getContext());

        final ArrayAdapter<ModelBKAccount> adapter = new ArrayAdapter<ModelBKAccount>(getActivity(), android.R.layout.simple_spinner_dropdown_item, bankAccountArrayList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner spinner_account = view.findViewById(R.id.spinner_account);
        spinner_account.setAdapter(adapter);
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
        btn_submit = binding.btnSubmit;
        browsePhoneBook = binding.btnBrowsePhoneBook;
        topUpOptionRadio = binding.radioGroupButtonNumber;
        // Validation gates everything: the confirmation dialog, and with it the network calls,
        // opens only when all checks pass.
        btn_submit.setOnClickListener(view1 -> validateData());
        browsePhoneBook.setOnClickListener(this);
        // Switches between the user's own number (field locked and refilled from the username,
        // phone-book button hidden) and another number (field cleared and editable, phone-book
        // button shown).
        topUpOptionRadio.setOnCheckedChangeListener((radioGroup, i) -> {
            // The checked id is read back from the group rather than from the listener's i
            // argument, and the button is then looked up by that id.
            int selectedId = topUpOptionRadio.getCheckedRadioButtonId();
            checkedRadioButton = topUpOptionRadio.findViewById(selectedId);
            switch (checkedRadioButton.getId()) {
                case R.id.radio_my_number:
                    binding.TextInputLayoutPhone.setEnabled(false);
                    binding.TextInputLayoutPhone.getEditText().setText(username.substring(3));
                    browsePhoneBook.setVisibility(View.INVISIBLE);
                    browsePhoneBook.setEnabled(false);

                    break;
                case R.id.radio_other_number:
                    browsePhoneBook.setEnabled(true);
                    binding.TextInputLayoutPhone.getEditText().setText("");
                    browsePhoneBook.setVisibility(View.VISIBLE);
                    binding.TextInputLayoutPhone.setEnabled(true);

                    break;
                default:
                    break;
            }
        });
        return view;


    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)

    {
        // When shown as a dialog, the window's title bar is removed before the content is set.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * Checks run in order, and the first failure sets an error on its field and stops. An amount
     * that passes Validators.isValidAmount but parses to 9 gets the minimum-amount error, while 10
     * goes on to the confirmation dialog.
     */
    private void validateData() {

        phone = binding.TextInputLayoutPhone.getEditText().getText().toString().trim();
        amount = binding.TextInputLayoutAmount.getEditText().getText().toString().trim();

        // The empty check runs before the validator is called, so an empty field always gets the
        // phone error.
        if (phone.isEmpty() || !Validators.isValidPhone(phone)) {
            binding.TextInputLayoutPhone.setError(getContext().getString(R.string.valid_phone));
            binding.TextInputLayoutPhone.requestFocus();
        } else if (amount.isEmpty() || !Validators.isValidAmount(amount)) {

            binding.TextInputLayoutAmount.setError(getContext().getString(R.string.valid_amount));
            binding.TextInputLayoutAmount.requestFocus();
        } else if (Integer.parseInt(amount) < 10) {
            binding.TextInputLayoutAmount.setError("Amount Cannot be less than 10");
        } else {

            showCustomDialog();
        }
    }

    private void selectContact() {
        // Opens the system picker on phone-number rows, so the returned URI points at a row that
        // has a NUMBER column.
        Intent intent = new Intent(Intent.ACTION_PICK,
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(intent, REQUEST_PICK_CONTACT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled pick leaves the phone field as it was.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {

                case (REQUEST_PICK_CONTACT):
                    Uri contactData = data.getData();
                    // Queries the single picked row with all columns and reads only its first row.
                    Cursor cursor = getActivity().getContentResolver().query(contactData, null,
                            null, null, null);
                    if (cursor.moveToFirst()) {

                        int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

                        int nameIdx = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                        String phoneNo = cursor.getString(phoneIndex);
                        // The number is formatted before it goes into the field, so validateData
                        // later checks the formatted text.
                        binding.TextInputLayoutPhone.getEditText().setText(Validators.formatPhoneNumber(phoneNo));
                        String name = cursor.getString(nameIdx);
                        Log.e("onActivityResult()", phoneIndex + " " + phoneNo + " " + nameIdx + " " + name);
                        // Clears the flag that onClick set to true just before opening the picker.
                        Constants.setSelectContact(false);
                    }
                    // The cursor is closed whether or not a row was found.
                    cursor.close();

                    break;


            }

        }
    }

    @Override
    public void onClick(View view) {
        // Only the phone-book button is handled here; the submit button has its own lambda.
        switch (view.getId()) {
            case R.id.btn_browse_phone_book:
                Constants.setSelectContact(true);
                selectContact();

                break;
        }

    }

    /**
     * Builds the confirmation dialog. Confirming dismisses it and opens the password prompt, whose
     * callback stores the password and starts the PIN check.
     */
    private void showCustomDialog() {
        WindowManager.LayoutParams lp;
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confimation);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(true);
        lp = new WindowManager.LayoutParams();
        // Copies the window's current attributes and sets both sizes to wrap content; they are
        // applied only after show().
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        TextView desc = dialog.findViewById(R.id.action_TextView);
        // The text is built from the raw field values as they were when validation passed.
        desc.setText(Html.fromHtml("Do you want to buy Airtime of XAF " + amount + " for " + phone));
        MaterialButton button_cancel =  dialog.findViewById(R.id.btn_cancel);
        button_cancel.setOnClickListener(view -> dialog.dismiss());
        MaterialButton doneBtn = dialog.findViewById(R.id.btn_ok);
        doneBtn.setOnClickListener(view -> {
            dialog.dismiss();
            PasswordDialogs.showPasswordDialog(getContext(), password -> {
                // The password goes into the shared map under "pass", so it also travels with the
                // later purchase request.
                jsonParams.put("pass", password);
                passNetCall();
            });
        });
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Sends the PIN check: shows the progress dialog if needed, adds the username and account, and
     * sets url to "pincheck" so the reply goes to processResponse.
     */
    private void passNetCall() {

        // The isShowing guard keeps a second tap from reconfiguring or re-showing a dialog that is
        // already up.
        if (!progressDialog.isShowing()) {
            progressDialog
                    .setTitleText(getContext().getString(R.string.sending_req_title))
                    .showCancelButton(false)
                    .setCancelClickListener(null)
                    .setConfirmClickListener(null)
                    .changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
            progressDialog.getProgressHelper()
                    .setBarColor(getResources().getColor(R.color.colorPrimary));
            progressDialog.getProgressHelper()
                    .setRimColor(getResources().getColor(R.color.colorPrimary));
            progressDialog.show();
        }
        // jsonParams is a field and is never cleared. The password and username put here are still
        // in the map when makeNetCall sends the purchase.
        jsonParams.put(RequestParams.getUserName(), PreferencesUtils.getUsername(getContext()));
        jsonParams.put(RequestParams.getAccountFrom(), selectedAccount);
        url = "pincheck";
        // Registers this fragment as the callback before the request, so the reply reaches
        // onSuccessResults or onErrorResults.
        ApiConnection.injectListener(this);
        ApiConnection.apiConnection(getActivity(), jsonParams, "pincheck");
    }

    /**
     * Handles the PIN-check reply. A status of false goes on to the purchase; any other status
     * shows the server message on the response screen. An exception while reading the reply closes
     * the progress dialog and shows a toast.
     */
    private void processResponse(GeneralResponse response) {

        try {
            // getStatus is stored as hasError, so false means the check passed and the purchase
            // continues.
            Boolean hasError = response.getStatus();
            String message = response.getMessage();
            // creating bundle object
            Bundle bundle = new Bundle();

            // adding string data to bundle object
            bundle.putBoolean(ResponseParams.getResError(), hasError);
            bundle.putString(ResponseParams.getResMessage(), message);

            if (!hasError) {
                pin_check = true;

                // The progress dialog is dismissed first, so makeNetCall's isShowing check passes
                // and it reopens with the "please wait" text.
                progressDialog.dismiss();
                makeNetCall();
            } else {
                progressDialog.dismiss();
                // On this branch the purchase is never sent; the bundle carries the status and
                // message to the response screen.
                NavHostFragment.findNavController(this).navigate(R.id.action_nav_to_response, bundle);
            }

        } catch (Exception e) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();

            Log.e(TAG, "RetroFit2.0 :RetroGetLogin: " + e.getMessage());
            Toast.makeText(getActivity(), getString(R.string.unexpected_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends the purchase. It adds the phone, amount, biller and type fields on top of the
     * PIN-check fields, and sets url to the airtime endpoint so the reply goes to
     * processPaymentResponse.
     */
    private void makeNetCall() {
        if (!progressDialog.isShowing()) {
            progressDialog.setTitleText(getContext().getString(R.string.sending_req_title))
                    .setContentText(getContext().getString(R.string.please_wait))
                    .showCancelButton(false)
                    .setCancelClickListener(null)
                    .setConfirmClickListener(null)
                    .changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
            progressDialog.getProgressHelper()
                    .setBarColor(getResources().getColor(R.color.colorPrimary));
            progressDialog.getProgressHelper()
                    .setRimColor(getResources().getColor(R.color.colorPrimary));
            progressDialog.show();
        }

        // The account is written again, so a spinner change made between the two requests would be
        // what the purchase sends.
        jsonParams.put(RequestParams.getAccountFrom(), selectedAccount);
        jsonParams.put("biller_ref", phone);
        jsonParams.put(RequestParams.getAmountReq(), amount);
        jsonParams.put("biller_name", action);
        jsonParams.put("payItemId", "");
        jsonParams.put("type", "MBL");
        url = RequestEndPoints.getAirtimeBuy();
        ApiConnection.injectListener(this);
        ApiConnection.apiConnection(getActivity(), jsonParams, RequestEndPoints.getAirtimeBuy());
    }

    @Override
    public void onSuccessResults(GeneralResponse value) {
        // the pin check is answered first, the purchase itself afterwards
        if (url.equals("pincheck"))
            processResponse(value);
        else
            processPaymentResponse(value);
    }

    /**
     * Handles a failure of either request. It acts only while the activity exists and is not
     * finishing, and it does not navigate, so the form keeps its values.
     */
    @Override
    public void onErrorResults(Throwable t) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();

            Log.e(TAG, "onError: -" + t.getMessage());
            Toast.makeText(getActivity(), getString(R.string.unexpected_error), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Handles the purchase reply. Both status branches close the progress dialog and go to the
     * same destination, and the response screen tells the outcome from the status in the bundle.
     */
    private void processPaymentResponse(GeneralResponse paymentResult) {

        try {

            Boolean hasError = paymentResult.getStatus();
            String message = paymentResult.getMessage();
            // creating bundle object
            Bundle bundle = new Bundle();

            // adding string data to bundle object
            bundle.putBoolean(ResponseParams.getResError(), hasError);
            // Unlike the PIN-check bundle, this one also carries action, so the response screen
            // knows which provider was paid.
            bundle.putString("action", action);
            bundle.putString(ResponseParams.getResMessage(), message);


            if (!hasError) {
                progressDialog.dismiss();
                NavHostFragment.findNavController(this).navigate(R.id.action_request_response, bundle);
            } else {
                progressDialog.dismiss();
                NavHostFragment.findNavController(this).navigate(R.id.action_request_response, bundle);
            }

        } catch (Exception e) {
            // An exception while reading the reply closes the progress dialog if it is still up
            // and shows a toast in place of navigating.
            if (progressDialog.isShowing())
                progressDialog.dismiss();

            Log.e(TAG, "RetroFit2.0 :RetroGetLogin: " + e.getMessage());
            Toast.makeText(getActivity(), getString(R.string.unexpected_error), Toast.LENGTH_LONG).show();
        }


    }


}
