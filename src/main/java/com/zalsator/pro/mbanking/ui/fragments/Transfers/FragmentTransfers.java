/*
 * Shows two cards that lead to the transfer screens. Inflating the layout binds both cards, and
 * each card is given a click listener that follows its navigation action with no arguments; the
 * binding is kept in a field after onCreateView.
 */
package com.zalsator.pro.mbanking.ui.fragments.Transfers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.google.android.material.card.MaterialCardView;
import com.zalsator.pro.mbanking.R;
import com.zalsator.pro.mbanking.databinding.FragmentTransfersBinding;

public class FragmentTransfers extends Fragment {
    private static final int FRAGMENT_CODE = 55;
    MaterialCardView cv_trans_own_account;
    MaterialCardView cv_trans_cca_account;

    private FragmentTransfersBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = FragmentTransfersBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        cv_trans_own_account = binding.cvTransOwnAccount;
        cv_trans_cca_account = binding.cvTransCcaAccount;
        authenticateFragment();
        // createNavigateOnClickListener finds the controller from the clicked view, so both action
        // ids must be defined in the navigation graph that hosts this fragment, or the click fails
        // at run time.
        cv_trans_own_account.setOnClickListener(Navigation.createNavigateOnClickListener(R.id.action_own_transfer, null));
        cv_trans_cca_account.setOnClickListener(Navigation.createNavigateOnClickListener(R.id.action_cca_transfer, null));

        return root;
    }

    private void authenticateFragment() {
    }
}
