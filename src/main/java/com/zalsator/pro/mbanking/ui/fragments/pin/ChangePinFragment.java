/*
 * Lets a signed-in user change their PIN. Three fields are checked locally, then the old and new
 * PIN are sent to the PIN-change endpoint through ApiConnection, with this fragment registered as
 * the callback listener. One SweetAlertDialog, built in onCreateView, is reused throughout: it
 * spins while the request runs and is then switched in place into a success or error alert.
 * Confirming the success alert opens SplashActivity and finishes the host activity.
 */
package com.zalsator.pro.mbanking.ui.fragments.pin;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.button.MaterialButton;
import com.zalsator.pro.mbanking.R;
import com.zalsator.pro.mbanking.data.PreferencesUtils;
import com.zalsator.pro.mbanking.databinding.FragmentChangePinBinding;
import com.zalsator.pro.mbanking.network.ApiConnection;
import com.zalsator.pro.mbanking.network.ResponseModels.GeneralResponse;
import com.zalsator.pro.mbanking.ui.activities.SplashActivity;
import com.zalsator.pro.mbanking.uitils.CustomTextWatcher;
import com.zalsator.pro.mbanking.uitils.RequestEndPoints;
import com.zalsator.pro.mbanking.uitils.RequestParams;
import com.zalsator.pro.mbanking.uitils.Validators;

import java.util.HashMap;

public class ChangePinFragment extends Fragment implements ApiConnection.NetCallBacks {
    private static final String TAG = ChangePinFragment.class.getSimpleName();
    private FragmentChangePinBinding binding;
    /**
     * Reused for the progress, success and error states. It is set non-cancelable, so the back key
     * cannot close it while a request is running.
     */
    private SweetAlertDialog progressDialog;
    MaterialButton btn_submit;

    public ChangePinFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentChangePinBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        // Each field gets its own CustomTextWatcher, bound to that field's TextInputLayout.
        binding.TextInputLayoutOldPin.getEditText().addTextChangedListener(new CustomTextWatcher(binding.TextInputLayoutOldPin));
        binding.TextInputLayoutNewPin.getEditText().addTextChangedListener(new CustomTextWatcher(binding.TextInputLayoutNewPin));
        binding.TextInputLayoutNewConfirm.getEditText().addTextChangedListener(new CustomTextWatcher(binding.TextInputLayoutNewConfirm));

        btn_submit = binding.btnSubmit;
        // Needs the host activity as its context, so it is built here, once the fragment is
        // attached and its view is being created.
        progressDialog =  new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setCancelable(false);

        btn_submit.setOnClickListener(v -> {
                    validateData();
                }
        );
        return  view;
    }
    /**
     * Checks run in a fixed order: old PIN, new PIN, confirmation, then that new and confirmation
     * are equal. Only the first failure is reported, with the error and focus on that one field.
     * For example, if Validators accepts old "1234", new "5678" and confirm "5679", only the match
     * check fails and the confirm field is marked. The request is sent only when every check
     * passes.
     */
    private void validateData() {
        String newPin = binding.TextInputLayoutNewPin.getEditText().getText().toString();
        String oldPin = binding.TextInputLayoutOldPin.getEditText().getText().toString();
        String confirmPin = binding.TextInputLayoutNewConfirm.getEditText().getText().toString();
        if (!Validators.isValidPIN(oldPin)) {
            binding.TextInputLayoutOldPin.setError("Please enter a valid Pin");
            binding.TextInputLayoutOldPin.requestFocus();
        }else if (!Validators.isValidPIN(newPin)) {
            binding.TextInputLayoutNewPin.setError("Please Confirm Pin");
            binding.TextInputLayoutNewPin.requestFocus();
        }else if (!Validators.isValidPIN(confirmPin)) {
            binding.TextInputLayoutNewConfirm.setError("Please Confirm Pin");
            binding.TextInputLayoutNewConfirm.requestFocus();
        } else if (!newPin.equals(confirmPin)) {
            binding.TextInputLayoutNewConfirm.setError(" Confirm Pin do not Match");
            binding.TextInputLayoutNewConfirm.requestFocus();
        } else {
            makeNetCall(oldPin,newPin);
        }
    }

    /**
     * The dialog is rebuilt only if it is not already showing. A second submit during a request
     * still sends another request, but it leaves the visible dialog unchanged.
     */
    private void makeNetCall(String oldpin,  String newPin) {
        HashMap<String, String> jsonParams = new HashMap<>();
        if (!progressDialog.isShowing()) {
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

        jsonParams.put(RequestParams.getOldPin(), oldpin);
        jsonParams.put(RequestParams.getNewPin(), newPin);
        // is_first_login and type are sent as fixed literal values.
        jsonParams.put("is_first_login", "false");
        jsonParams.put("type", "MBL");
        // The stored username fills both the user-name parameter and agent_code.
        jsonParams.put(RequestParams.getUserName(), PreferencesUtils.getUsername(getContext()));
        jsonParams.put("agent_code", PreferencesUtils.getUsername(getContext()));
        // Registers this fragment as ApiConnection's NetCallBacks listener just before the request
        // starts.
        ApiConnection.injectListener(this);
        ApiConnection.apiConnection(getContext(), jsonParams, RequestEndPoints.getPinchange());
    }
    /**
     * Turns the still-open progress dialog into the result alert instead of opening a new one. A
     * false getStatus() takes the success branch and true takes the error branch. In both branches
     * the server's message becomes the alert text.
     */
    private void processResponse(GeneralResponse response) {
        try {

            boolean isError = response.getStatus();
            if (!isError) {
                String message = response.getMessage();
                progressDialog
                        .setTitleText("__")
                        .setContentText(message)
                        .setConfirmText(getContext().getString(R.string.ok))
                        .showCancelButton(false)
                        .setCancelClickListener(null)
                        .setConfirmClickListener(
                                sweetAlertDialog -> {
                                    // After a successful change, confirming leaves this screen
                                    // entirely: the dialog closes, SplashActivity starts and the
                                    // host activity finishes.
                                    progressDialog.dismiss();
                                    ///logout
                                    Intent intent = new Intent(getActivity(), SplashActivity.class);
                                    startActivity(intent);
                                    getActivity().finish();
                                }

                        )
                        .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
            } else {
                String message = response.getMessage();
                progressDialog
                        .setTitleText(getContext().getString(R.string.oops))
                        .setContentText(message)
                        .setConfirmText(getContext().getString(R.string.ok))
                        .showCancelButton(false)
                        .setCancelClickListener(null)
                        .setConfirmClickListener(
                                sweetAlertDialog -> {
                                    // On the error branch the user stays on this screen, with the
                                    // entered values still in the fields.
                                    progressDialog.dismiss();

                                }
                        )
                        .changeAlertType(SweetAlertDialog.ERROR_TYPE);
            }

        } catch (Exception e) {
            // Any exception while building the alert ends here, for example a null response or a
            // getContext() that is no longer available. The dialog closes and a generic toast is
            // shown.
            progressDialog.dismiss();
            Log.e(TAG, "RetroFit2.0 :RetroGetLogin: " + e.getMessage());
            Toast.makeText(getActivity(), getString(R.string.unexpected_error), Toast.LENGTH_LONG).show();

        }

    }
    @Override
    public void onSuccessResults(GeneralResponse value) {
        // Logs the whole response object at error level before handling it.
        Log.e(TAG, "RetroFit2.0 :RetroGetLogin: " + value);
        processResponse(value);
    }

    @Override
    public void onErrorResults(Throwable value) {
        // UI work is skipped when there is no activity or it is finishing, because the toast and
        // getString need a live host.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (progressDialog.isShowing()) {
                progressDialog.dismissWithAnimation();
            }
            Log.e(TAG, "onError: -" + value.getMessage());
            Toast.makeText(getActivity(), getString(R.string.unexpected_error), Toast.LENGTH_LONG).show();
        }
    }
}
