/*
 * Shows a mini statement for one account after the user's PIN passes a server check. onCreateView
 * masks the account number and opens a PIN dialog. The entered PIN goes into the shared jsonParams
 * map, and passNetCall sends a "pincheck" request. onSuccessResults routes each reply by the
 * action field: a passed check leads to makeNetCall and the statement request, and
 * processStatementResponse parses that reply into balances and list rows. An error reply or a
 * transport failure replaces the progress views with a message in errorMessageTextView.
 */
package com.zalsator.pro.mbanking.ui.fragments.statements;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zalsator.pro.mbanking.Models.ModelMinistatement;
import com.zalsator.pro.mbanking.R;
import com.zalsator.pro.mbanking.adapters.AdapterMinistatement;
import com.zalsator.pro.mbanking.data.PreferencesUtils;
import com.zalsator.pro.mbanking.databinding.FragmentMiniStatementBinding;
import com.zalsator.pro.mbanking.network.ApiConnection;
import com.zalsator.pro.mbanking.network.ResponseModels.GeneralResponse;
import com.zalsator.pro.mbanking.uitils.PasswordDialogs;
import com.zalsator.pro.mbanking.uitils.RequestEndPoints;
import com.zalsator.pro.mbanking.uitils.RequestParams;
import com.zalsator.pro.mbanking.uitils.ResponseParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentMiniStatement extends Fragment implements ApiConnection.NetCallBacks {
    private static final String TAG = FragmentMiniStatement.class.getSimpleName();
    private static final String ARG_PARAM1 = "sp_id";
    private static final String ARG_PARAM2 = "sp_name";
    private static final String ARG_PARAM3 = "des";
    /**
     * Key for reading the account number from the arguments; unlike the other three keys it comes
     * from ResponseParams rather than a literal.
     */
    private static final String ARG_PARAM4 = ResponseParams.getResAccount();
    private TextView errorMessageTextView;
    private RecyclerView recyclerView;
    private List<ModelMinistatement> miniItems;
    private AdapterMinistatement mAdapter;
    private LinearLayout mini_ProgressLinearLayout;
    private ProgressBar mProgressBar;
    private ConstraintLayout mConstraintLayout;
    private TextView actualBalance, availableBalance;
    private FragmentMiniStatementBinding binding;
    /**
     * Starts as the caller's argument, then passNetCall and makeNetCall overwrite it so
     * onSuccessResults knows which reply it is handling.
     */
    private String action;
    private String title;
    private String dec;
    private String accountNumber;
    private Boolean pin_check = false;
    private SweetAlertDialog progressDialog;
    /**
     * Shared by both requests and never cleared, so the "pass" entry from the PIN dialog is sent
     * again with the statement request, along with the username and account.
     */
    HashMap<String, String> jsonParams = new HashMap<>();
    /**
     * Prefixed to both balance texts with a space; a balance value of "1500" is shown as "XAF
     * 1500".
     */
    private String currency = "XAF";

    public FragmentMiniStatement() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The account argument is required, because onCreateView masks accountNumber without a
        // null check.
        if (getArguments() != null) {
            action = getArguments().getString(ARG_PARAM1);
            title = getArguments().getString(ARG_PARAM2);
            dec = getArguments().getString(ARG_PARAM3);
            accountNumber = getArguments().getString(ARG_PARAM4);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentMiniStatementBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        recyclerView = binding.recyclerView;
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setHasFixedSize(true);
        miniItems = new ArrayList<>();
        errorMessageTextView = binding.message;
        mini_ProgressLinearLayout = binding.miniProgressBar;
        mConstraintLayout = binding.CostraintLayoutBalance;
        mProgressBar = binding.progressBar;
        actualBalance = binding.TextViewActualAmount;
        availableBalance = binding.TextViewAvailableAmount;
        // The regex masks every digit that still has at least four digits after it, with
        // non-digits allowed in between, so only the last four stay visible. For example,
        // "00123456" becomes "Account | ****3456".
        String account = "Account | " + accountNumber.replaceAll("\\d(?=(?:\\D*\\d){4})", "*");
        binding.TextViewMiniAccount.setText(account);
        progressDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setCancelable(false);
        // The adapter is given this same list, and processStatementResponse appends to it, so
        // notifyDataSetChanged shows the new rows.
        mAdapter = new AdapterMinistatement(getContext(), miniItems);
        // Nothing is requested until a PIN is entered; the callback stores it under "pass" and
        // starts the check.
        PasswordDialogs.showPasswordDialog(getContext(), pin -> {
            jsonParams.put("pass", pin);
            passNetCall();
        });

        return view;
    }

    private void passNetCall() {
        // The dialog is set up and shown only when it is not already visible, so a repeated call
        // does not reset it.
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
        // params for Http Call
        jsonParams.put(RequestParams.getUserName(), PreferencesUtils.getUsername(getContext()));
        jsonParams.put(RequestParams.getAccountFrom(), accountNumber);
        // Set before sending so the reply goes to processResponse rather than
        // processStatementResponse.
        action = "pincheck";
        // The fragment registers itself before each request, as makeNetCall does too.
        ApiConnection.injectListener(this);
        ApiConnection.apiConnection(getActivity(), jsonParams, "pincheck");
    }

    private void makeNetCall() {
        // params for Http Call
        jsonParams.put(RequestParams.getUserName(), PreferencesUtils.getUsername(getContext()));
        jsonParams.put(RequestParams.getAccountFrom(), accountNumber);
        // Switches routing so the next reply goes to processStatementResponse.
        action = RequestEndPoints.getMiniRequest();
        ApiConnection.injectListener(this);
        ApiConnection.apiConnection(getActivity(), jsonParams, RequestEndPoints.getMiniRequest());
    }

    private void processResponse(GeneralResponse response) {
        try {
            // getStatus() is read as an error flag, so false means the PIN check passed.
            boolean error = response.getStatus();
            String message = response.getMessage();
            Bundle bundle = new Bundle();
            bundle.putBoolean(ResponseParams.getResError(), error);
            bundle.putString("action", title);
            bundle.putString(ResponseParams.getResMessage(), message);
            // On success the dialog closes and the statement request follows at once; the progress
            // views keep their state until that reply arrives.
            if (!error) {
                pin_check = true;
                // Now request for ministatements
                progressDialog.dismiss();
                makeNetCall();
            } else {
                progressDialog.dismiss();
                mProgressBar.setVisibility(View.INVISIBLE);
                mConstraintLayout.setVisibility(View.INVISIBLE);
                mini_ProgressLinearLayout.setVisibility(View.INVISIBLE);
                errorMessageTextView.setVisibility(View.VISIBLE);
                errorMessageTextView.setText(message);
            }


        } catch (Exception e) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Log.e(TAG, "RetroFit2.0 :RetroGetLogin: " + e.getMessage());
            Toast.makeText(getActivity(), getString(R.string.unexpected_error), Toast.LENGTH_LONG).show();
        }

    }

    private void processStatementResponse(GeneralResponse response) {

        try {
            boolean error = response.getStatus();
            String message = response.getMessage();
            if (!error) {
                // getData() is turned into text and parsed again, so it must be a JSON object
                // holding both balance fields and the statement array; a missing key throws and
                // reaches the catch below.
                JSONObject jsonObject = new JSONObject(response.getData().toString());

                actualBalance.setText(currency + " " + jsonObject.getString(ResponseParams.getActualBalance()));
                availableBalance.setText(currency + " " + jsonObject.getString(ResponseParams.getAvailableBalance()));
                JSONArray miniArray = jsonObject.getJSONArray(ResponseParams.getStatement());
                // Each entry needs "date", "ttype", the amount key and "code" (trimmed), and each
                // row is appended to miniItems. If one entry fails, the rows added before it stay
                // in the list but the adapter is never attached.
                for (int i = 0; i < miniArray.length(); i++) {
                    JSONObject miniItem = miniArray.getJSONObject(i);
                    String date = miniItem.getString("date");
                    String naration = miniItem.getString("ttype");
                    double amount = miniItem.getDouble(RequestParams.getAmountReq());
                    String code = miniItem.getString("code").trim();
                    ModelMinistatement miniData = new ModelMinistatement(naration, date, code, amount);
                    miniItems.add(miniData);
                }

                recyclerView.setVisibility(View.VISIBLE);
                mini_ProgressLinearLayout.setVisibility(View.INVISIBLE);
                mConstraintLayout.setVisibility(View.VISIBLE);
                // The adapter is attached only after all entries parse, and notifyDataSetChanged
                // makes it draw the appended rows.
                recyclerView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();

            } else {
                mProgressBar.setVisibility(View.INVISIBLE);
                mConstraintLayout.setVisibility(View.INVISIBLE);
                mini_ProgressLinearLayout.setVisibility(View.INVISIBLE);
                errorMessageTextView.setVisibility(View.VISIBLE);
                errorMessageTextView.setText(message);
            }

        } catch (Exception e) {
            Toast.makeText(getActivity(), getString(R.string.unexpected_error), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onSuccessResults(GeneralResponse response) {
        // The check reply arrives while action is "pincheck", set by passNetCall; after
        // makeNetCall sets the statement endpoint, replies go to processStatementResponse.
        if (action.equals("pincheck")) {
            processResponse(response);
        } else {
            processStatementResponse(response);
        }
    }

    /**
     * Used for a failure of either request. It closes the progress dialog and replaces the
     * progress views with the generic error message, unless the fragment is already detached.
     */
    @Override
    public void onErrorResults(Throwable t) {
        if (getActivity() == null) {
            return;
        }
        progressDialog.dismiss();
        mProgressBar.setVisibility(View.INVISIBLE);
        mConstraintLayout.setVisibility(View.INVISIBLE);
        mini_ProgressLinearLayout.setVisibility(View.INVISIBLE);
        errorMessageTextView.setVisibility(View.VISIBLE);
        errorMessageTextView.setText(getString(R.string.unexpected_error));
        Log.e(TAG, "Response Exception" + t.getMessage());
        Toast.makeText(getActivity(), getString(R.string.unexpected_error), Toast.LENGTH_LONG).show();
    }
}
