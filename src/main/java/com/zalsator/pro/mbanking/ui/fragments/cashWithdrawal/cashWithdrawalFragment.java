/*
 * Lets a user withdraw cash from one of their linked accounts by entering a phone number and an
 * amount. Submitting validates both fields, shows a confirmation dialog, then asks for a password,
 * and the values collect in the shared jsonParams map. passNetCall sends that map to the
 * "pincheck" endpoint, and only when its status is false does makeNetCall send the same map to
 * "withdrawal". Both replies arrive through onSuccessResults, which uses the pin_check flag to
 * pick processResponse or processPaymentResponse. The phone field can also be filled from a number
 * chosen in the system contact picker.
 */
package com.zalsator.pro.mbanking.ui.fragments.cashWithdrawal;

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
import com.zalsator.pro.mbanking.databinding.FragmentCashWithdrawalBinding;
import com.zalsator.pro.mbanking.network.ApiConnection;
import com.zalsator.pro.mbanking.network.ResponseModels.GeneralResponse;
import com.zalsator.pro.mbanking.ui.fragments.Ccash.FragmentCcash;
import com.zalsator.pro.mbanking.uitils.Constants;
import com.zalsator.pro.mbanking.uitils.CustomTextWatcher;
import com.zalsator.pro.mbanking.uitils.PasswordDialogs;
import com.zalsator.pro.mbanking.uitils.RequestParams;
import com.zalsator.pro.mbanking.uitils.ResponseParams;
import com.zalsator.pro.mbanking.uitils.Tools;
import com.zalsator.pro.mbanking.uitils.Validators;

import java.util.ArrayList;
import java.util.HashMap;

public class cashWithdrawalFragment extends Fragment implements View.OnClickListener, ApiConnection.NetCallBacks {

    private static final String TAG = FragmentCcash.class.getSimpleName();
    /**
     * Routes the next onSuccessResults reply: false sends it to processResponse as a PIN-check
     * result, true sends it to processPaymentResponse as a withdrawal result; only processResponse
     * sets it to true.
     */
    private Boolean pin_check=false;
    private FragmentCashWithdrawalBinding binding;
    Spinner spinner_account;
    private ModelBKAccount modelBankAccount;
    ImageView browsePhoneBook;
    MaterialButton btn_submit;
    private SweetAlertDialog progressDialog;
    /**
     * Request body built across several steps and never cleared: validateData adds destination and
     * amount, the password callback adds "pass", and passNetCall adds username and source account.
     * Later attempts overwrite the same keys, and the whole map goes to both endpoints.
     */
    HashMap<String, String> jsonParams = new HashMap<>();
    /**
     * Account number of the spinner's current item; it stays null until the spinner reports a
     * selection.
     */
    private String selectedAccount;
    /**
     * Passed to the response screen under the "action" key, only after the withdrawal call.
     */
    private String action ="Cash-Withdrawal";
    /**
     * Lets onActivityResult recognise the contact picker's result.
     */
    private static final int REQUEST_PICK_CONTACT = 20;


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        binding = FragmentCashWithdrawalBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        spinner_account = binding.spinnerAccount;
        binding.TextInputLayoutAmount.getEditText().addTextChangedListener(new CustomTextWatcher(binding.TextInputLayoutAmount));
        binding.TextInputLayoutPhone.getEditText().addTextChangedListener(new CustomTextWatcher(binding.TextInputLayoutPhone));
        browsePhoneBook = binding.btnBrowsePhoneBook;
        btn_submit = binding.btnSubmit;
        // One non-cancelable progress dialog serves both network calls; each caller checks
        // isShowing before configuring and showing it.
        progressDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setCancelable(false);
        // The spinner lists the linked accounts, each shown through its toString by the
        // ArrayAdapter.
        ArrayList<ModelBKAccount> bankAccountArrayList = Tools.getLinkedAccounts(getContext());
        ArrayAdapter<ModelBKAccount> adapter = new ArrayAdapter<ModelBKAccount>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, bankAccountArrayList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_account.setAdapter(adapter);
        spinner_account.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                modelBankAccount = (ModelBKAccount) parent.getSelectedItem();
                selectedAccount = modelBankAccount.getAccountNumber();


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        browsePhoneBook.setOnClickListener(this);
        btn_submit.setOnClickListener(sub -> validateData());

        return root;
    }


    private void validateData() {
        String mobileNumber = binding.TextInputLayoutPhone.getEditText().getText().toString();
        String amount = binding.TextInputLayoutAmount.getEditText().getText().toString();

        // The entered number with the "237" prefix is compared with the stored username to stop
        // users sending to themselves; for example, entering 612345678 compares 237612345678 with
        // the username.
        String account = "237" + mobileNumber;
        // Checks run in order and stop at the first failure, which sets an error on that field and
        // focuses it, so the amount is checked only after the phone passes.
        if (mobileNumber.isEmpty()) {
            binding.TextInputLayoutPhone.setError(getContext().getString(R.string.valid_agent_code));
            binding.TextInputLayoutPhone.requestFocus();
        } else if (account.equals(PreferencesUtils.getUsername(getContext()))) {
            binding.TextInputLayoutPhone.setError(getContext().getString(R.string.valid_phone_own));
            binding.TextInputLayoutPhone.requestFocus();
        } else if (amount.isEmpty() || !Validators.isValidAmount(amount)) {
            binding.TextInputLayoutAmount.setError(getContext().getString(R.string.enter_amount));
            binding.TextInputLayoutAmount.requestFocus();
        } else {
            jsonParams.put(RequestParams.getAccountTo(), mobileNumber);
            jsonParams.put(RequestParams.getAmountReq(), amount);
            showCustomDialog(mobileNumber,  amount);


        }
    }


    private void passNetCall() {
        if (!progressDialog.isShowing()) {
            progressDialog.setTitleText(getContext().getString(R.string.sending_req_title))
                    .showCancelButton(false)
                    .setCancelClickListener(null)
                    .setConfirmClickListener(null)
                    .changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
            progressDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
            // Set dialog background circle color
            progressDialog.getProgressHelper().setRimColor(getResources().getColor(R.color.colorPrimary));
            progressDialog.show();
        }
        // Username and source account are re-read on every attempt, so a spinner change between
        // attempts is picked up.
        jsonParams.put(RequestParams.getUserName(), PreferencesUtils.getUsername(getContext()));
        jsonParams.put(RequestParams.getAccountFrom(), selectedAccount);
        // Each PIN check starts a new attempt, so its reply goes to processResponse.
        pin_check = false;
        // Re-registers this fragment before each request so the reply reaches onSuccessResults or
        // onErrorResults.
        ApiConnection.injectListener(this);
        ApiConnection.apiConnection(getActivity(), jsonParams, "pincheck");
    }


    private void processResponse(GeneralResponse response) {

        try {
            // A false status is the success case: the flag is flipped before makeNetCall so the
            // withdrawal reply goes to processPaymentResponse.
            boolean errors =  response.getStatus();
            String message = response.getMessage();

            Bundle bundle = new Bundle();
            bundle.putBoolean(ResponseParams.getResError(), errors);
            bundle.putString(ResponseParams.getResMessage(), message);
            if (!errors) {
                pin_check=true;
                // Dismissed first so that makeNetCall's isShowing check passes and it shows the
                // dialog again with the please-wait text.
                progressDialog.dismiss();
                makeNetCall();

            } else {
                progressDialog.dismiss();
                // A failed PIN check ends on the response screen with the status and server
                // message, and no withdrawal is sent.
                NavHostFragment.findNavController(this).navigate(R.id.action_nav_to_response, bundle);

            }

        } catch (Exception e) {
            // Any exception while reading the reply, such as a null response, dismisses the dialog
            // and shows a generic toast without navigating.
            if (progressDialog.isShowing()) progressDialog.dismiss();
            Log.e(TAG, "RetroFit2.0 :RetroGetLogin: " + e.getMessage());
            Toast.makeText(getActivity(), getString(R.string.unexpected_error), Toast.LENGTH_LONG).show();
        }
    }


    private void makeNetCall() {
        if (!progressDialog.isShowing()) {
            progressDialog.setTitleText(getContext().getString(R.string.sending_req_title)).setContentText(getContext().getString(R.string.please_wait))
                    .showCancelButton(false)
                    .setCancelClickListener(null)
                    .setConfirmClickListener(null)
                    .changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
            progressDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
            // Set dialog background circle color
            progressDialog.getProgressHelper().setRimColor(getResources().getColor(R.color.colorPrimary));
            progressDialog.show();
        }
        // The source account is set again; the rest of the map, including the password, is what
        // the PIN check was sent with.
        jsonParams.put(RequestParams.getAccountFrom(), selectedAccount);
        ApiConnection.injectListener(this);
        ApiConnection.apiConnection(getActivity(), jsonParams, "withdrawal");
    }

    @Override
    public void onSuccessResults(GeneralResponse value) {
        Log.e(TAG, "RetroFit2.0 :RetroGetLogin: " + value);
        // False from each PIN check until it succeeds.
        if(pin_check==false)
            processResponse(value);
        else
            processPaymentResponse(value);
    }

    @Override
    public void onErrorResults(Throwable throwable) {
        // The reply can arrive after the fragment has lost its activity, so UI work is skipped
        // when there is no live activity.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (progressDialog.isShowing()) progressDialog.dismiss();
            Log.e(TAG, "onError: -" + throwable.getMessage());
            Toast.makeText(getActivity(), getString(R.string.unexpected_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Gates the network flow. Cancel only closes the dialog and leaves the validated values in
     * jsonParams. OK closes it and opens the password prompt, whose callback stores the password
     * and starts passNetCall.
     */
    private void showCustomDialog(String phone, String amount) {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_confimation);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(true);
        // Window attributes are copied here with both sizes set to WRAP_CONTENT, then applied
        // after show().
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        TextView action_view = dialog.findViewById(R.id.action_TextView);
        action_view.setText(Html.fromHtml("  Do you want to transfer XAF " + amount + " to  " + phone));

        MaterialButton btn_cancel = dialog.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        MaterialButton btn_ok = dialog.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(v -> {
            dialog.dismiss();
            PasswordDialogs.showPasswordDialog(getContext(), (password) -> {
                jsonParams.put("pass", password);
                passNetCall();

            });

        });


        dialog.show();
        dialog.getWindow().setAttributes(lp);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_browse_phone_book:
                // The shared flag is raised before the picker opens and lowered only in
                // onActivityResult once a row is read, so it stays raised if the picker is
                // cancelled.
                Constants.setSelectContact(true);
                selectContact();
                break;


        }
    }

    private void selectContact(){
        // Picking from phone-number rows makes the returned URI point at a single number rather
        // than at a whole contact.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(intent, REQUEST_PICK_CONTACT);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PICK_CONTACT){
            Uri contactUri = data.getData();
            Cursor cursor = getActivity().getContentResolver().query(contactUri, null, null, null, null);
            // Only the first row is read. Its number is passed through
            // Validators.formatPhoneNumber before filling the field, and the display name is used
            // only in the log line.
            if (cursor.moveToFirst()){
                int column = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                int columnName = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                String number = cursor.getString(column);

                binding.TextInputLayoutPhone.getEditText().setText(Validators.formatPhoneNumber(number));

                String name = cursor.getString(columnName);
                Log.e("onActivityResult()", column + " " + number + " " + columnName + " " + name);
                Constants.setSelectContact(false);
            }
            cursor.close();
        }


    }

    /**
     * Both outcomes dismiss the dialog and navigate to nav_response with the status, the action
     * label and the server message; only an exception keeps the user on this screen, with a toast.
     */
    private void processPaymentResponse(GeneralResponse response) {

        try {
            boolean errors =  response.getStatus();
            String message = response.getMessage();

            Bundle bundle = new Bundle();
            bundle.putBoolean(ResponseParams.getResError(), errors);
            bundle.putString("action", action);
            bundle.putString(ResponseParams.getResMessage(), message);
            if (!errors) {
                progressDialog.dismiss();
                NavHostFragment.findNavController(this).navigate(R.id.nav_response, bundle);
            } else {
                progressDialog.dismiss();
                NavHostFragment.findNavController(this).navigate(R.id.nav_response,bundle);

            }

        } catch (Exception e) {
            if (progressDialog.isShowing()) progressDialog.dismiss();
            Log.e(TAG, "RetroFit2.0 :RetroGetLogin: " + e.getMessage());
            Toast.makeText(getActivity(), getString(R.string.unexpected_error), Toast.LENGTH_LONG).show();
        }
    }




}
