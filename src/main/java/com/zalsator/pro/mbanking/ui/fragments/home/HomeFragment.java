/*
 * Shows the home dashboard of service cards and decides on each tap whether the user may go on.
 * The airtime, transfer, bills, C-cash and cash-withdrawal cards first compare
 * ResponseParams.getIs_partially_registered() with "true"; if it matches, they show an alert
 * instead of navigating. Cash withdrawal otherwise shows a coming-soon alert. Statement and
 * e-collect navigate without that check, and both alerts reuse one SweetAlertDialog.
 */
package com.zalsator.pro.mbanking.ui.fragments.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.card.MaterialCardView;
import com.zalsator.pro.mbanking.R;
import com.zalsator.pro.mbanking.databinding.FragmentHomeBinding;
import com.zalsator.pro.mbanking.uitils.ResponseParams;

public class HomeFragment extends Fragment {

    private FragmentHomeBinding binding;
    MaterialCardView cv_statement, cv_c_cash, cv_airtime,cv_funds_transfer, cv_cash_withdrawal, cv_bills_payment, cv_e_collects  ;
    /**
     * Rebuilt in each onCreateView, so it is bound to the current activity. It is reused for both
     * alert dialogs.
     */
    private SweetAlertDialog progressDialog;


    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        binding = FragmentHomeBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        cv_statement = binding.cvStatement;
        cv_c_cash = binding.cvCCash;
        cv_bills_payment = binding.cvBillsPayment;
        cv_funds_transfer = binding.cvFundsTransfer;
        cv_airtime = binding.cvAirtime;
        cv_cash_withdrawal = binding.cvCashWithdrawal;
        cv_e_collects = binding.cvECollects;

        progressDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setCancelable(false);


        // The e-collect card is made visible only when the flag string is exactly "true";
        // otherwise this code leaves its visibility unchanged.
        if (ResponseParams.getIs_moving_together().equals("true")) {
            cv_e_collects.setVisibility(View.VISIBLE);

        }


        // Each gated card reads the flag at tap time, not when the view is built, so a later
        // change in ResponseParams takes effect on the next tap.
        cv_airtime.setOnClickListener(airtime -> {
            if (ResponseParams.getIs_partially_registered().equals("true"))
                showCustomDialog();
            else
                Navigation.findNavController(airtime).navigate(R.id.action_nav_to_airtime_menu, null);

        });
        cv_funds_transfer.setOnClickListener(ft -> {
            if (ResponseParams.getIs_partially_registered().equals("true"))
                showCustomDialog();
            else
                Navigation.findNavController(ft).navigate(R.id.action_nav_to_transfers, null);

        });
        cv_bills_payment.setOnClickListener(bills -> {
            if (ResponseParams.getIs_partially_registered().equals("true"))
                showCustomDialog();
            else
                Navigation.findNavController(bills).navigate(R.id.action_nav_to_bills_menu, null);

        });
        cv_c_cash.setOnClickListener(c_cash -> {
            if (ResponseParams.getIs_partially_registered().equals("true"))
                showCustomDialog();
            else
                Navigation.findNavController(c_cash).navigate(R.id.action_nav_to_ccash, null);

        });
        // Unlike the other gated cards, this one never navigates: a fully registered user gets the
        // coming-soon alert.
        cv_cash_withdrawal.setOnClickListener(cash_withdrawal -> {
            if (ResponseParams.getIs_partially_registered().equals("true"))
                showCustomDialog();
            else
                showComingSoon();

        });
        // These two cards use ready-made navigate listeners and skip the registration check.
        cv_statement.setOnClickListener(Navigation.createNavigateOnClickListener(R.id.action_nav_to_statement, null));
        cv_e_collects.setOnClickListener(Navigation.createNavigateOnClickListener(R.id.action_nav_to_ecollect, null));


        return root;
    }

    /**
     * Turns the shared progress dialog into an error alert. Because the instance is shared, the
     * title, text and listeners are reset on every call so nothing carries over from
     * showComingSoon.
     */
    private void showCustomDialog() {
        progressDialog.setTitleText("Alert!")
                .setContentText(getString(R.string.partially_registered_info))
                .setConfirmText("OK")
                .showCancelButton(false)
                .setCancelClickListener(null)
                .setConfirmClickListener(sweetAlertDialog -> progressDialog.dismiss())
                .changeAlertType(SweetAlertDialog.ERROR_TYPE);
        progressDialog.show();
    }

    /**
     * Same reuse as showCustomDialog but with the coming-soon text; the confirm button dismisses
     * the shared instance.
     */
    private void showComingSoon() {
        progressDialog.setTitleText("Alert!")
                .setContentText(getString(R.string.coming_soon))
                .setConfirmText("OK")
                .showCancelButton(false)
                .setCancelClickListener(null)
                .setConfirmClickListener(sweetAlertDialog -> progressDialog.dismiss())
                .changeAlertType(SweetAlertDialog.ERROR_TYPE);
        progressDialog.show();
    }

}
