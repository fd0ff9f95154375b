/*
 * Menu screen with three cards: mini statement, full statement and balance. Each click builds an
 * argument bundle and navigates through the same navigation action, so only the bundle values
 * differ between cards. The keys "sp_id", "des" and "sp_name" match those FragmentMiniStatement
 * reads in onCreate.
 */
package com.zalsator.pro.mbanking.ui.fragments.statements;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.google.android.material.card.MaterialCardView;
import com.zalsator.pro.mbanking.R;
import com.zalsator.pro.mbanking.databinding.FragmentStatementBinding;
import com.zalsator.pro.mbanking.uitils.RequestEndPoints;

public class FragmentStatement extends Fragment {

    MaterialCardView cv_mini_statement, cv_full_statement, cv_balance;
    private FragmentStatementBinding binding;

    public FragmentStatement() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentStatementBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        //ID fetching
        cv_mini_statement = binding.cvMiniStatement;
        cv_full_statement = binding.cvFullStatement;
        cv_balance = binding.cvBalance;

        cv_mini_statement.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // sp_id carries the request endpoint name; FragmentMiniStatement stores it in its
            // action field.
            bundle.putString("sp_id", RequestEndPoints.getMiniRequest());
            bundle.putString("des", getContext().getString(R.string.check_mini_bal));
            bundle.putString("sp_name", getContext().getString(R.string.mini_title));
            // The nav controller is looked up from the clicked view, so this works only while the
            // card is attached inside a navigation host.
            Navigation.findNavController(v).navigate(R.id.action_nav_mini_controller, bundle);
        });

        cv_full_statement.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("sp_id", RequestEndPoints.getFullRequest());
            bundle.putString("des", getContext().getString(R.string.check_full_stat_msg));
            bundle.putString("sp_name", getContext().getString(R.string.full_statement));
            // Same navigation action as the mini statement card, with the full-statement endpoint
            // and texts.
            Navigation.findNavController(v).navigate(R.id.action_nav_mini_controller, bundle);
        });

        cv_balance.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("sp_id", RequestEndPoints.getBalanceRequest());
            bundle.putString("des", getContext().getString(R.string.check_bal_msg));
            bundle.putString("sp_name", getContext().getString(R.string.balance));
            // Same navigation action again, with the balance endpoint and texts.
            Navigation.findNavController(v).navigate(R.id.action_nav_mini_controller, bundle);
        });


        return view;
    }
}
