/*
 * Runs a two-stage bill payment for one biller: it looks up bills for a reference the user types,
 * lets the user confirm one, checks a password and then sends the payment. Every request goes
 * through ApiConnection with this fragment as the listener, and the url field records which
 * request is pending so onSuccessResults can pass the reply to the presentment, password-check or
 * payment handler. The jsonParams map is shared by all three requests and only ever gains or
 * overwrites keys, so later requests also carry fields set by earlier steps. Error replies, and
 * the payment result, are shown by navigating to a response screen with a bundle holding the error
 * flag and message.
 */
package com.zalsator.pro.mbanking.ui.fragments.billsPayment;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.button.MaterialButton;
import com.zalsator.pro.mbanking.Models.ModelBKAccount;
import com.zalsator.pro.mbanking.Models.ModelBill;
import com.zalsator.pro.mbanking.R;
import com.zalsator.pro.mbanking.adapters.AdapterBills;
import com.zalsator.pro.mbanking.data.PreferencesUtils;
import com.zalsator.pro.mbanking.databinding.FragmentPayBillsBinding;
import com.zalsator.pro.mbanking.network.ApiConnection;
import com.zalsator.pro.mbanking.network.ResponseModels.GeneralResponse;
import com.zalsator.pro.mbanking.uitils.CustomTextWatcher;
import com.zalsator.pro.mbanking.uitils.PasswordDialogs;
import com.zalsator.pro.mbanking.uitils.RequestEndPoints;
import com.zalsator.pro.mbanking.uitils.RequestParams;
import com.zalsator.pro.mbanking.uitils.ResponseParams;
import com.zalsator.pro.mbanking.uitils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentPayBills extends Fragment implements ApiConnection.NetCallBacks {
    /**
     * These keys match the bundle FragmentBillsMenu builds for each biller card.
     */
    private static final String ARG_PARAM1 = "sp_id";
    private static final String ARG_PARAM2 = "sp_name";
    private static final String ARG_PARAM3 = "des";
    private static final String TAG = FragmentPayBills.class.getSimpleName();
    /**
     * Holds the reference typed at submit time, and is the fallback biller reference when a listed
     * bill omits serviceNumber.
     */
    private static String billRef = "";
    public AdapterBills mAdapter;
    ConstraintLayout account_layout;
    Spinner spinner_account;
    RecyclerView recyclerView;
    MaterialButton btn_submit;
    private FragmentPayBillsBinding binding;
    /**
     * The bill the confirmation dialog describes and pays; it is set either from a tapped list row
     * or from a single-bill presentment reply.
     */
    private ModelBill modelBill;
    private ModelBKAccount modelBankAccount;
    private String action;
    private String title;
    private String dec;
    /**
     * Names the request in flight and drives the dispatch in onSuccessResults; it is overwritten
     * before each call.
     */
    private String url;
    /**
     * Account number of the spinner's current item. It stays null until the spinner reports a
     * selection, and it is sent as the source account on every request.
     */
    private String selectedAccount;
    private Boolean pin_check = false;
    private SweetAlertDialog progressDialog;
    HashMap<String, String> jsonParams = new HashMap<String, String>();
    /**
     * Backing list handed to AdapterBills; it is refilled in place so the adapter sees the new
     * rows after notifyDataSetChanged.
     */
    private List<ModelBill> billsItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The biller id arrives under sp_id and is stored as action, which is later sent as
            // biller_name.
            action = getArguments().getString(ARG_PARAM1);
            title = getArguments().getString(ARG_PARAM2);
            dec = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentPayBillsBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        binding.TextInputLayoutService.getEditText().addTextChangedListener(new CustomTextWatcher(binding.TextInputLayoutService));
        spinner_account = binding.spinnerAccount;
        account_layout = binding.accountLayout;
        recyclerView = binding.recyclerView;
        btn_submit = binding.btnSubmit;
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
        binding.TextInputLayoutService.setHint(dec);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        mAdapter = new AdapterBills(getContext(), billsItems);
        // Tapping a row in the multi-bill list selects that bill and opens the same confirmation
        // dialog used for a single bill.
        mAdapter.setOnItemClickListener((view1, obj, position) -> {
            modelBill = obj;
            showCustomDialog();

        });
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        // One non-cancelable progress dialog is reused by all three requests; each call path
        // configures it only when it is not already showing.
        progressDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setCancelable(false);
        // Spinner entries are the linked accounts, displayed with each ModelBKAccount's toString
        // in the stock dropdown layout.
        ArrayList<ModelBKAccount> bankAccountArrayList = Tools.getLinkedAccounts(getContext());
        ArrayAdapter<ModelBKAccount> adapter = new ArrayAdapter<ModelBKAccount>(getActivity(), android.R.layout.simple_spinner_dropdown_item, bankAccountArrayList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_account.setAdapter(adapter);
        spinner_account.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                modelBankAccount = (ModelBKAccount) parent.getSelectedItem();
                selectedAccount = modelBankAccount.getAccountNumber();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        btn_submit.setOnClickListener(view1 -> validateData());
        return view;
    }

    private void validateData() {
        // An empty entry only sets an error on the field; any non-empty text starts the
        // presentment lookup with that text as biller_ref.
        billRef = binding.TextInputLayoutService.getEditText().getText().toString();

        if (billRef.isEmpty()) {
            binding.TextInputLayoutService.getEditText().setError("Please enter a Valid Bill Ref ");
            binding.TextInputLayoutService.getEditText().requestFocus();
        } else {
            jsonParams.put("biller_ref", billRef);
            // Setting url before the call is what routes the reply to processPresentmentResponse.
            url = RequestEndPoints.getBillPrestment();
            makeNetCall(url);

        }
    }

    private void makeNetCall(String url) {
        // If the dialog is already up, it is left as it is and only the request is sent.
        if (!progressDialog.isShowing()) {
            progressDialog
                    .setTitleText(getContext().getString(R.string.sending_req_title))
                    .setContentText(getContext().getString(R.string.please_wait))
                    .showCancelButton(false)
                    .setCancelClickListener(null)
                    .setConfirmClickListener(null)
                    .changeAlertType(SweetAlertDialog.PROGRESS_TYPE);

            progressDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
            progressDialog.getProgressHelper().setRimColor(getResources().getColor(R.color.colorPrimary));
            progressDialog.show();
        }
        // Source account and biller name are rewritten on every call, so a changed spinner choice
        // also takes effect for the payment request.
        jsonParams.put(RequestParams.getAccountFrom(), selectedAccount);
        jsonParams.put("biller_name", action);

        // The listener is injected before each call so the reply reaches this fragment's
        // callbacks.
        ApiConnection.injectListener(this);
        ApiConnection.apiConnection(getActivity(), jsonParams, url);

    }

    private void processPresentmentResponse(GeneralResponse response) {
        try {
            // getStatus is read as an error flag: false means the lookup succeeded.
            boolean is_error = response.getStatus();
            String message = response.getMessage();

            final Bundle results = new Bundle();

            results.putBoolean(ResponseParams.getResError(), is_error);
            results.putString("action", action);
            results.putString(ResponseParams.getResMessage(), message);
            if (!is_error) {
                progressDialog.dismiss();
                JSONObject jsonObject = new JSONObject(response.getData().toString());
                Log.e("Decoded Data:", jsonObject.length() + " fields");
                // The bill list is read from an array whose key is the same string as the
                // presentment endpoint name.
                JSONArray jsonArray = jsonObject.getJSONArray(RequestEndPoints.getBillPrestment());
                // With two or more bills, the list is shown for the user to pick from; with
                // exactly one, the confirmation dialog opens at once. An empty array makes
                // getJSONObject(0) throw, and the catch turns that into the generic error toast.
                if (jsonArray.length() > 1){
                    billsItems.clear();
                    for (int i = 0; i < jsonArray.length(); i++){
                        JSONObject jObj = jsonArray.getJSONObject(i);
                        String itemId = jObj.getString("payItemId");
                        String amount = jObj.getString("amountLocalCur");
                        String billerName = jObj.getString("merchant");
                        // A row without serviceNumber falls back to the reference the user typed;
                        // in the single-bill branch the field is required, and its absence throws.
                        String billerRef = jObj.has("serviceNumber")? jObj.getString("serviceNumber") : billRef;
                        String localCur = jObj.getString("localCur");
                        String amountType = jObj.getString("amountType");
                        ModelBill modelBill= new ModelBill(itemId,amount,billerName,billerRef,localCur,amountType);
                        billsItems.add(modelBill);
                    }

                    // Swapping the account row and submit button for the list keeps the account
                    // chosen earlier, since selectedAccount is not reset.
                    account_layout.setVisibility(View.INVISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    btn_submit.setVisibility(View.GONE);
                    mAdapter.notifyDataSetChanged();

                }else{
                    JSONObject jObj = jsonArray.getJSONObject(0);
                    String itemId = jObj.getString("payItemId");
                    String amount = jObj.getString("amountLocalCur");
                    String billerName = jObj.getString("merchant");
                    String billerRef = jObj.getString("serviceNumber");
                    String localCur = jObj.getString("localCur");
                    String amountType = jObj.getString("amountType");
                   this.modelBill= new ModelBill(itemId,amount,billerName,billerRef,localCur,amountType);
                    showCustomDialog();
               }
            } else {
                progressDialog.dismiss();
                // A failed lookup goes to the response screen with the error flag, the message and
                // the biller id.
                NavHostFragment.findNavController(this).navigate(R.id.nav_response, results);
            }

        } catch (Exception e) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Log.e(TAG, "RetroFit2.0 :processPresentmentResponse: " + e.getMessage());
            Log.e(TAG, "RetroFit2.0 :processPresentmentResponse: " + e.toString());
            Toast.makeText(getActivity(), getString(R.string.unexpected_error), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onSuccessResults(GeneralResponse value) {
        // The strings here must match what validateData, passNetCall and processResponse assign to
        // url. A url matching none of them drops the reply silently.
        if (url.equalsIgnoreCase(RequestEndPoints.getBillPrestment())) {
            processPresentmentResponse(value);
        } else if (url.equalsIgnoreCase("pincheck")) {
            processResponse(value);
        } else if (url.equalsIgnoreCase(RequestEndPoints.getBillPayment())) {
            processPaymentResponse(value);
        }
    }

    @Override
    public void onErrorResults(Throwable e) {
        // All UI work is skipped once the fragment is detached or the activity is finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Log.e(TAG, "onError: -" + e.getMessage());
            Toast.makeText(getActivity(), getString(R.string.unexpected_error), Toast.LENGTH_LONG).show();
        }
    }

    private void showCustomDialog() {
        // The dialog text is built from modelBill, so modelBill must be set before this is called;
        // both callers assign it first.
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confimation);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        TextView action_TextView = dialog.findViewById(R.id.action_TextView);
        // For example, a bill from merchant M of 5000 in XAF, with dec set to decoder number and
        // reference 123, reads roughly as Do you want to pay M XAF 5000 for decoder number 123.
        action_TextView.setText(Html.fromHtml("  Do you want to pay " + modelBill.getBillerName() + "  "
                + modelBill.getBillCurrency() + "   " + modelBill.getBillAmount() + " for " + dec + " " + modelBill.getBillerRef()));

        MaterialButton btn_cancel = dialog.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(view -> dialog.dismiss());

        MaterialButton btn_ok = dialog.findViewById(R.id.btn_ok);
        // Confirming copies the chosen bill's item id, amount and reference into jsonParams and
        // sets type to MBL before asking for a password; cancelling sends nothing.
        btn_ok.setOnClickListener(view -> {
            dialog.dismiss();
            jsonParams.put("payItemId", modelBill.getPaymentId());
            jsonParams.put(RequestParams.getAccountFrom(), selectedAccount);
            jsonParams.put("type", "MBL");
            jsonParams.put(RequestParams.getAmountReq(), modelBill.getBillAmount());
            jsonParams.put("biller_ref", modelBill.getBillerRef());
            // The password is added to the shared map and triggers the password check, not the
            // payment itself.
            PasswordDialogs.showPasswordDialog(getContext(), password -> {
                // Handle the entered password
                jsonParams.put("pass", password);
                passNetCall();
            });

        });
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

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

        // The password check also sends the stored username and the source account, along with
        // every key already in the map.
        jsonParams.put(RequestParams.getUserName(), PreferencesUtils.getUsername(getContext()));
        jsonParams.put(RequestParams.getAccountFrom(), selectedAccount);
        // url is set to pincheck by hand so that onSuccessResults hands the reply to
        // processResponse.
        url = "pincheck";

        ApiConnection.injectListener(this);
        ApiConnection.apiConnection(getActivity(), jsonParams, "pincheck");

    }

    private void processResponse(GeneralResponse response) {
        try {
            boolean is_error = response.getStatus();
            String message = response.getMessage();

            final Bundle results = new Bundle();

            results.putBoolean(ResponseParams.getResError(), is_error);
            results.putString(ResponseParams.getResMessage(), message);

            if (!is_error) {
                pin_check = true;
                progressDialog.dismiss();
                // A passed check leads straight into the payment call; the map still holds the
                // bill fields and password from the confirmation step.
                url = RequestEndPoints.getBillPayment();
                makeNetCall(url);

            } else {
                progressDialog.dismiss();
                // A failed check reaches the response screen by a different action than a failed
                // lookup, and without the action key.
                NavHostFragment.findNavController(this).navigate(R.id.action_nav_to_response, results);
            }

        } catch (Exception e) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Log.e(TAG, "RetroFit2.0 :processResponse: " + e.getMessage());
            Toast.makeText(getActivity(), getString(R.string.unexpected_error), Toast.LENGTH_LONG).show();
        }
    }

    private void processPaymentResponse(GeneralResponse response) {
        try {
            boolean is_error = response.getStatus();
            String message = response.getMessage();

            final Bundle results = new Bundle();

            results.putBoolean(ResponseParams.getResError(), is_error);
            results.putString("action", action);
            results.putString(ResponseParams.getResMessage(), message);
            // Success and failure both navigate the same way; the response screen tells them apart
            // by the error flag in the bundle.
            if (!is_error) {
                progressDialog.dismiss();
                NavHostFragment.findNavController(this).navigate(R.id.action_request_response, results);

            } else {
                progressDialog.dismiss();
                NavHostFragment.findNavController(this).navigate(R.id.action_request_response, results);
            }

        } catch (Exception e) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Log.e(TAG, "RetroFit2.0 :processPaymentResponse: " + e.getMessage());
            Toast.makeText(getActivity(), getString(R.string.unexpected_error), Toast.LENGTH_LONG).show();
        }
    }


}
