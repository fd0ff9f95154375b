/*
 * Sign-in screen. onCreateView builds English and French tabs and preselects the saved language.
 * It switches to a returning-user layout when a username is stored, then wires the buttons. Login
 * validates the username and PIN, then makeNetCall sends them to the sign-in endpoint with this
 * fragment as the callback listener. processResponse saves the returned customer data, then opens
 * MainActivity or, on a first login, the change-PIN screen; failures show an error alert or a
 * toast.
 */
package com.zalsator.pro.mbanking.ui.fragments.welcome;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.zalsator.pro.mbanking.MbankingApplication;
import com.zalsator.pro.mbanking.R;
import com.zalsator.pro.mbanking.data.PreferencesUtils;
import com.zalsator.pro.mbanking.databinding.FragmentLoginBinding;
import com.zalsator.pro.mbanking.network.ApiConnection;
import com.zalsator.pro.mbanking.network.ResponseModels.CustomerInfo;
import com.zalsator.pro.mbanking.network.ResponseModels.GeneralResponse;
import com.zalsator.pro.mbanking.ui.activities.MainActivity;
import com.zalsator.pro.mbanking.uitils.Constants;
import com.zalsator.pro.mbanking.uitils.CustomTextWatcher;
import com.zalsator.pro.mbanking.uitils.RequestEndPoints;
import com.zalsator.pro.mbanking.uitils.RequestParams;
import com.zalsator.pro.mbanking.uitils.ResponseParams;
import com.zalsator.pro.mbanking.uitils.Tools;
import com.zalsator.pro.mbanking.uitils.Validators;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class LoginFragment extends Fragment implements ApiConnection.NetCallBacks {
    private static final String TAG = LoginFragment.class.getSimpleName();
    private SweetAlertDialog progressDialog;
    TextView tvEnterPin, tvGreetings, textView2;
    MaterialButton btn_login, btn_singUp, btn_terms;
    TabLayout tabLayout;
    private FragmentLoginBinding binding;

    public LoginFragment() {
        // Required empty public constructor

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentLoginBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        binding.TextInputLayoutUsername.getEditText().addTextChangedListener(new CustomTextWatcher(binding.TextInputLayoutUsername));
        binding.TextInputLayoutPin.getEditText().addTextChangedListener(new CustomTextWatcher(binding.TextInputLayoutPin));
        tvEnterPin = binding.tvEnterPin;
        tvGreetings = binding.tvGreetings;
        textView2 = binding.textView2;
        btn_login = binding.btnLogin;
        btn_singUp = binding.btnSingUp;
        btn_terms = binding.btnTerms;
        tabLayout = binding.tabs;

        // One dialog is created per view and reused: makeNetCall gives it the progress look and
        // processResponse can turn it into an error alert.
        progressDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setCancelable(false);
        tabLayout.addTab(tabLayout.newTab().setText(getContext().getString(R.string.locale_en)));
        tabLayout.addTab(tabLayout.newTab().setText(getContext().getString(R.string.locale_fr)));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Tabs are preselected before the listener below is added, so restoring the saved language
        // does not call changeLang and recreate the activity. Any value other than "en" or "fr"
        // selects the English tab.
        String curr_lang = PreferencesUtils.getPrefLang(getActivity());
        if (curr_lang.equals("en")) {
            TabLayout.Tab tab = tabLayout.getTabAt(0);
            tab.select();
        } else if (curr_lang.equals("fr")) {
            TabLayout.Tab tab = tabLayout.getTabAt(1);
            tab.select();
        } else {
            TabLayout.Tab tab = tabLayout.getTabAt(0);
            tab.select();
        }

        // Returning-user mode hides the username field and sign-up button and shows a greeting.
        // The hidden field is still filled, so validateData can read it.
        if (!PreferencesUtils.getUsername(getContext()).isEmpty()) {
            binding.TextInputLayoutUsername.setVisibility(View.INVISIBLE);
            btn_singUp.setVisibility(View.INVISIBLE);
            tvEnterPin.setVisibility(View.VISIBLE);
            textView2.setVisibility(View.INVISIBLE);
            tvGreetings.setText(Tools.getGreetings() + " " + PreferencesUtils.getPrefFirstName(getContext()) + "!");
            tvGreetings.setVisibility(View.VISIBLE);
            // The field gets the stored username minus its first three characters, and that
            // shortened value is what validateData checks and sends.
            binding.TextInputLayoutUsername.getEditText().setText(PreferencesUtils.getUsername(getContext()).substring(3));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Either tab saves the language through the application class and recreates the
                // activity, so this view is rebuilt with that tab preselected.
                switch (position) {
                    case 0:
                        Log.e(TAG, "English Lang Selected");
                        ((MbankingApplication) (getActivity().getApplicationContext())).changeLang("en");
                        getActivity().recreate();
                        break;
                    case 1:
                        Log.e(TAG, "French Lang Selected");
                        ((MbankingApplication) (getActivity().getApplicationContext())).changeLang("fr");
                        getActivity().recreate();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        btn_login.setOnClickListener(v -> validateData());
        btn_terms.setOnClickListener(v -> terms());
        btn_singUp.setOnClickListener(v -> {
            NavHostFragment.findNavController(LoginFragment.this)
                    .navigate(R.id.action_register, null);
        });


        return view;
    }

    /**
     * Hands the terms URL to whichever app handles ACTION_VIEW for it.
     */
    private void terms() {
        String url = Constants.getTermsUrl();
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);

    }

    private void validateData() {
        String username = binding.TextInputLayoutUsername.getEditText().getText().toString().trim();
        String pin = binding.TextInputLayoutPin.getEditText().getText().toString().trim();

        // Fields are checked in order, and only the first invalid one gets an error and focus. The
        // request is sent only when both pass.
        if (!Validators.isValidPhone(username)) {
            binding.TextInputLayoutUsername.setError(getContext().getString(R.string.usern_error));
            binding.TextInputLayoutUsername.requestFocus();
        } else if (!Validators.isValidPIN(pin)) {
            binding.TextInputLayoutPin.setError(getContext().getString(R.string.pass_error));
            binding.TextInputLayoutPin.requestFocus();
        } else {
            makeNetCall(username, pin);
        }

    }

    private void makeNetCall(String username, String pin) {
        // A fresh map for each attempt, holding only the username and PIN.
        HashMap<String, String> jsonParams = new HashMap<>();
        // After an error alert has been dismissed, this resets the same dialog to the progress
        // look before showing it.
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
        jsonParams.put(RequestParams.getUserName(), username);
        jsonParams.put(RequestParams.getPassWord(), pin);
        ApiConnection.injectListener(this);
        ApiConnection.apiConnection(getContext(), jsonParams, RequestEndPoints.getSingIn());
    }


    private void processResponse(GeneralResponse response) {
        // The PIN field is cleared before the outcome is checked, so it is empty after success,
        // rejection or a parse failure.
        binding.TextInputLayoutPin.getEditText().setText("");
        try {
            boolean error = response.getStatus();
            // getStatus() is read as an error flag, so false means sign-in succeeded.
            if (!error) {
                progressDialog.dismiss();
                JSONObject jsonObject = new JSONObject(response.getData().toString());
                Gson gson = new Gson();
                CustomerInfo customerInfo = gson.fromJson(jsonObject.getString(ResponseParams.getCustomerInfo()), CustomerInfo.class);
                // The returned phone number becomes the stored username, which later switches this
                // screen to returning-user mode.
                PreferencesUtils.setUsername(getContext(), customerInfo.getPhonenumber());
                String firstlogin = jsonObject.getString("is_first_login");
                String is_moving_together = jsonObject.getString("is_moving_together");
                String is_partially_registered = jsonObject.getString("is_partially_registered");
                // Both flags are stored on ResponseParams as static state before the branch, so
                // they are set on first logins too.
                ResponseParams.setIs_moving_together(is_moving_together);
                ResponseParams.setIs_partially_registered(is_partially_registered);
                // Only the text "false", in any letter case, counts as a repeat login. Any other
                // value leads to the change-PIN screen, and in that case no auth token is stored.
                if (firstlogin.equalsIgnoreCase("false")) {
                    Constants.setAuthToken(response.getToken());
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    // MainActivity receives the whole data object as a JSON string, and this
                    // activity is finished so Back does not return to login.
                    intent.putExtra(ResponseParams.getResData(), jsonObject.toString());
                    startActivity(intent);
                    getActivity().finish();
                } else {
                    NavHostFragment.findNavController(LoginFragment.this)
                            .navigate(R.id.go_to_change_pin);
                }

            } else {
                String errorMsg = response.getMessage();
                // On rejection the open progress dialog becomes an error alert with the server
                // message and closes only when the user confirms.
                progressDialog.setTitleText(getContext().getString(R.string.oops))
                        .setContentText(errorMsg)
                        .setConfirmText(getContext().getString(R.string.ok))
                        .showCancelButton(false)
                        .setCancelClickListener(null)
                        .setConfirmClickListener(sweetAlertDialog -> {
                            progressDialog.dismiss();
                        })
                        .changeAlertType(SweetAlertDialog.ERROR_TYPE);
            }

        } catch (Exception e) {
            // Parsing failures, such as a missing key in the data, close the dialog and show a
            // generic toast.
            progressDialog.dismiss();
            Log.e(TAG, "RetroFit2.0 :RetroGetLogin: " + e.getMessage());
            Toast.makeText(getActivity(), getString(R.string.unexpected_error), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Copies in to out in 1024-byte chunks until read returns -1; neither stream is flushed or
     * closed here.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    @Override
    public void onSuccessResults(GeneralResponse response) {
        processResponse(response);
    }

    @Override
    public void onErrorResults(Throwable t) {
        // The failure is ignored once the fragment is detached or its activity is finishing,
        // because the dialog and toast need a live activity.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Log.e(TAG, "onError: -" + t.getMessage());
            Toast.makeText(getActivity(), getString(R.string.unexpected_error), Toast.LENGTH_LONG).show();
        }
    }


}
