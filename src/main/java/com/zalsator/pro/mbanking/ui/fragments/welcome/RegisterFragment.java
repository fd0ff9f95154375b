/*
 * Collects sign-up details on a registration screen, checks them field by field, and posts them to
 * the sign-up endpoint through ApiConnection. The outcome is shown in a single SweetAlertDialog.
 * onCreateView sets up text watchers, the gender spinner, a date-of-birth picker and the register
 * button. A button tap runs validateData, which either stops at the first failing field or fills
 * jsonParams and calls makeNetCall. The fragment registers itself as the ApiConnection listener,
 * so the result comes back through onSuccessResults or onErrorResults. The same progressDialog
 * instance is reused: it shows a spinner during the call and is then switched to a success or
 * error alert.
 */
package com.zalsator.pro.mbanking.ui.fragments.welcome;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.zalsator.pro.mbanking.R;
import com.zalsator.pro.mbanking.databinding.FragmentRegisterBinding;
import com.zalsator.pro.mbanking.network.ApiConnection;
import com.zalsator.pro.mbanking.network.ResponseModels.GeneralResponse;
import com.zalsator.pro.mbanking.uitils.Constants;
import com.zalsator.pro.mbanking.uitils.CustomTextWatcher;
import com.zalsator.pro.mbanking.uitils.RequestEndPoints;
import com.zalsator.pro.mbanking.uitils.Validators;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

public class RegisterFragment extends Fragment implements ApiConnection.NetCallBacks {
    private static final String TAG = RegisterFragment.class.getSimpleName();
    private FragmentRegisterBinding binding;
    /**
     * Request body built by validateData. The map lives as long as the fragment, so each
     * submission overwrites the same eight keys instead of starting from an empty map.
     */
    private HashMap<String, String> jsonParams = new HashMap<String, String>();
    /**
     * Set only from the spinner's selection callback, and stays null until the spinner reports a
     * selection; whatever it holds is sent as the gender parameter.
     */
    private String gender;
    /**
     * Created once in onCreateView and reused for the progress, success and error states. It is
     * non-cancelable, so back presses or outside taps do not close it while a request is pending.
     */
    private SweetAlertDialog progressDialog;
    CheckBox checkBox;
    TextView accept_terms;
    MaterialButton btn_register;
    Spinner spinner_gender;
    /**
     * Holds the last date picked in the date-of-birth dialog, including picks rejected as under
     * 18; the request sends the text field's value, not this field.
     */
    private Date date = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // attachToRoot is false because the fragment manager attaches the returned root view to
        // the container itself.
        binding = FragmentRegisterBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        // Each input's EditText gets its own CustomTextWatcher built from that field's
        // TextInputLayout, so edits in one field are handled against that field's layout only.
        binding.TextInputLayoutPhone.getEditText().addTextChangedListener(new CustomTextWatcher(binding.TextInputLayoutPhone));
        binding.TextInputLayoutFirstName.getEditText().addTextChangedListener(new CustomTextWatcher(binding.TextInputLayoutFirstName));
        binding.TextInputLayoutSecondName.getEditText().addTextChangedListener(new CustomTextWatcher(binding.TextInputLayoutSecondName));
        binding.TextInputLayoutThirdName.getEditText().addTextChangedListener(new CustomTextWatcher(binding.TextInputLayoutThirdName));
        binding.TextInputLayoutCniNumber.getEditText().addTextChangedListener(new CustomTextWatcher(binding.TextInputLayoutCniNumber));
        binding.TextInputLayoutDob.getEditText().addTextChangedListener(new CustomTextWatcher(binding.TextInputLayoutDob));
        binding.TextInputLayoutEmail.getEditText().addTextChangedListener(new CustomTextWatcher(binding.TextInputLayoutEmail));

        btn_register = binding.btnRegister;
        checkBox = binding.toscheckBox;
        accept_terms = binding.tosTextView;
        accept_terms.setOnClickListener(v -> terms());
        spinner_gender = binding.spinnerGender;


        // Built once in progress style; makeNetCall and processResponse change its type and text
        // in place instead of creating new dialogs.
        progressDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setCancelable(false);

        // Tapping the date-of-birth field opens a DatePickerDialog, and the picked date is written
        // back as yyyy-MM-dd text.
        binding.TextInputLayoutDob.getEditText().setOnClickListener((v)->{
            dialogDatePickerLight((TextInputEditText) v);
        });

        // The spinner options come from the gender string-array resource.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.gender));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_gender.setAdapter(adapter);

        spinner_gender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads the selected item from the spinner rather than using position i; both
                // refer to the same selection.
                gender = spinner_gender.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Registration runs only through validateData, so no request is sent until every check
        // passes.
        btn_register.setOnClickListener((v) -> {
            validateData();
        });

        return view;
    }

    /**
     * Opens the terms URL in whichever app handles ACTION_VIEW for it. TERMS_URL is the text
     * decoded by Constants.setTermsUrl and is an empty string until that setter has run.
     */
    private void terms() {
        String url = Constants.getTermsUrl();
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, putting the error and
     * focus on that field only. For example, a valid phone with an empty first name flags only the
     * first name, even if later fields are empty too. The third name has no check and may be sent
     * empty.
     */
    private void validateData() {


        String mobile_number = binding.TextInputLayoutPhone.getEditText().getText().toString();
        String fName = binding.TextInputLayoutFirstName.getEditText().getText().toString();
        String sName = binding.TextInputLayoutSecondName.getEditText().getText().toString();
        String thirdName = binding.TextInputLayoutThirdName.getEditText().getText().toString();
        String ccaNumber = binding.TextInputLayoutCniNumber.getEditText().getText().toString();
        String dob = binding.TextInputLayoutDob.getEditText().getText().toString();
        String email = binding.TextInputLayoutEmail.getEditText().getText().toString();


        // Phone and email go through Validators. The name, ID and date checks only test for an
        // empty string, so input made only of spaces passes them.
        if (!Validators.isValidPhone(mobile_number)) {
            binding.TextInputLayoutPhone.getEditText().setError(getContext().getString(R.string.mobile_error));
            binding.TextInputLayoutPhone.getEditText().requestFocus();
        } else if (fName.isEmpty()) {
            binding.TextInputLayoutFirstName.getEditText().setError(getContext().getString(R.string.first_name_error));
            binding.TextInputLayoutFirstName.getEditText().requestFocus();
        } else if (sName.isEmpty()) {
            binding.TextInputLayoutSecondName.getEditText().setError(getContext().getString(R.string.second_name_error));
            binding.TextInputLayoutSecondName.getEditText().requestFocus();
        } else if (ccaNumber.isEmpty()) {
            binding.TextInputLayoutCniNumber.getEditText().setError(getContext().getString(R.string.cni_number_error));
            binding.TextInputLayoutCniNumber.getEditText().requestFocus();
        } else if (dob.isEmpty()) {
            binding.TextInputLayoutDob.getEditText().setError(getContext().getString(R.string.date_of_birth_error));
            binding.TextInputLayoutDob.getEditText().requestFocus();
        }else if (!Validators.isEmailValid(email)) {
            binding.TextInputLayoutEmail.getEditText().setError(getContext().getString(R.string.email_error));
            binding.TextInputLayoutEmail.getEditText().requestFocus();
        } else if (!checkBox.isChecked()) {
            checkBox.setError(getContext().getString(R.string.accept_terms));
            checkBox.requestFocus();
        }
         else {

            // The keys are the parameter names sent to the sign-up endpoint. put replaces earlier
            // values, so a resubmission sends the latest form contents.
            jsonParams.put("mobilenumber", mobile_number);
            jsonParams.put("firstname", fName);
            jsonParams.put("secondname", sName);
            jsonParams.put("thirdname", thirdName);
            jsonParams.put("idnumber", ccaNumber);
            jsonParams.put("dob", dob);
            jsonParams.put("gender", gender);
            jsonParams.put("email", email);


            makeNetCall();
        }

    }

    /**
     * Shows the progress dialog only if it is not already visible, so a repeated tap during a
     * request does not call show again; the request itself is still sent each time.
     */
    private void makeNetCall() {
        if (!progressDialog.isShowing()) {
            // Clears the confirm listener and cancel button left by an earlier success or error
            // alert, and switches the type back to PROGRESS_TYPE.
            progressDialog.setTitleText(getContext().getString(R.string.validating))
                    .setContentText(getContext().getString(R.string.please_wait))
                    .showCancelButton(false)
                    .setCancelClickListener(null)
                    .setConfirmClickListener(null)
                    .changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
            progressDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
            progressDialog.getProgressHelper().setRimColor(getResources().getColor(R.color.colorPrimary));
            progressDialog.show();
        }


        // The listener must be injected before the call so that the response is delivered to this
        // fragment's onSuccessResults or onErrorResults.
        ApiConnection.injectListener(this);
        ApiConnection.apiConnection(getContext(), jsonParams, RequestEndPoints.getSingUp());
    }

    /**
     * Turns the visible progress dialog into a result alert in place, with the message text taken
     * from the response. A false status takes the success path and a true status takes the error
     * path.
     */
    private void processResponse(GeneralResponse response) {
        try {
            boolean isError = response.getStatus();
            String message = response.getMessage();

            if (!isError) {
                /**
                 * sucess
                 */
                progressDialog.setTitleText("Success")
                        .setContentText(message)
                        .setConfirmText(getContext().getString(R.string.ok))
                        .showCancelButton(false)
                        .setCancelClickListener(null)
                        .setConfirmClickListener(sweetAlertDialog -> {
                            // The dialog is dismissed first, then navigation goes to the login
                            // destination through the action_login action.
                            progressDialog.dismiss();
                            NavHostFragment.findNavController(RegisterFragment.this)
                                    .navigate(R.id.action_login, null);


                        })
                        .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);

            } else {
                progressDialog.setTitleText(getContext().getString(R.string.oops))
                        .setContentText(message)
                        .setConfirmText(getContext().getString(R.string.ok))
                        .showCancelButton(false)
                        .setCancelClickListener(null)
                        .setConfirmClickListener(sweetAlertDialog -> {
                            progressDialog.dismiss();
                        })
                        .changeAlertType(SweetAlertDialog.ERROR_TYPE);


            }


        } catch (Exception e) {
            // Any exception while reading the response or building the alert, such as a null
            // response, closes the dialog and shows a generic error toast instead.
            progressDialog.dismiss();
            Log.e(TAG, "RetroFit2.0 :RetroGetLogin: " + e.getMessage());
            Toast.makeText(getActivity(), getString(R.string.unexpected_error), Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public void onSuccessResults(GeneralResponse value) {
        // Called by ApiConnection after makeNetCall and passed straight to processResponse.
        processResponse(value);
    }

    @Override
    public void onErrorResults(Throwable throwable) {
        // Touches the UI only while the hosting activity exists and is not finishing, so a failure
        // that arrives after the user has left is dropped without any UI change.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (progressDialog.isShowing()) {
                progressDialog.dismissWithAnimation();
            }
            Log.e(TAG, "onError: -" + throwable.getMessage());
            Toast.makeText(getActivity(), getString(R.string.unexpected_error), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Opens a DatePickerDialog that starts at today's date. When a date is picked, onDateSet
     * decides the result: a date at least 18 years back is written to the field as yyyy-MM-dd;
     * otherwise the field is cleared and the error is shown on the field and in a toast.
     */
    private void dialogDatePickerLight(EditText tv) {
        Calendar cur_calender = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), (view, year, monthOfYear, dayOfMonth) -> {
            /*
             * set the selected date into Calendar
             */
            Calendar calendar = Calendar.getInstance();
            // Only year, month and day are replaced, so the time of day stays the current time;
            // the yyyy-MM-dd output ignores it.
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DATE, dayOfMonth);
            long dateMillis = calendar.getTimeInMillis();

            date = new Date(dateMillis);
            if (onDateSet(view, year, monthOfYear, dayOfMonth)) {
                tv.setText(getFormattedDateSimple(dateMillis));

            } else {
                tv.setText("");
                tv.setError("Date can not be Less that 18 years");
                Toast.makeText(getActivity(), "Date can not be Less that 18 years", Toast.LENGTH_LONG).show();
            }

        }, cur_calender.get(Calendar.YEAR), cur_calender.get(Calendar.MONTH),
                cur_calender.get(Calendar.DAY_OF_MONTH));


        datePickerDialog.show();


    }

    /** Returns a formatted date String in the yyyy-MM-dd format. */
    private static String getFormattedDateSimple(Long dateTime) {
        // A new SimpleDateFormat is made on each call because instances are not thread-safe; it
        // formats in the device's default time zone and locale.
        SimpleDateFormat newFormat = new SimpleDateFormat("yyyy-MM-dd");
       return  newFormat.format(new Date(dateTime));

    }

    /**
     * Builds the birth date at midnight and compares it with the current moment moved back 18
     * years. The user counts as an adult unless that cutoff falls before the birth date. A birth
     * date exactly 18 years before today sits at midnight, which is earlier than the cutoff's
     * current time, so it passes; the day after it fails.
     */
    private Boolean onDateSet(DatePicker view, int year, int month, int day) {

        boolean isAbove18 = true;
        Calendar userAge = new GregorianCalendar(year, month, day);
        Calendar minAdultAge = new GregorianCalendar();
        minAdultAge.add(Calendar.YEAR, -18);
        if (minAdultAge.before(userAge)) {
            isAbove18 = false;
        }

        return isAbove18;
    }

}
