/*
 * Shows a menu of three biller cards. Tapping a card navigates through the shared bills action
 * with a bundle that holds that biller's id, its display name and the label for the reference the
 * user must type. Each listener builds its own bundle from string resources, so the three cards
 * differ only in which resources they read.
 */
package com.zalsator.pro.mbanking.ui.fragments.billsPayment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.google.android.material.card.MaterialCardView;
import com.zalsator.pro.mbanking.R;
import com.zalsator.pro.mbanking.databinding.FragmentBillsMenuBinding;

public class FragmentBillsMenu extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    MaterialCardView cv_canal_plus, cv_eneo, cv_camwater;
    private FragmentBillsMenuBinding binding;
    private String mParam1;
    private String mParam2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional. Without them, both fields stay null.
        if (getArguments() != null) {
            this.mParam1 = getArguments().getString(ARG_PARAM1);
            this.mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentBillsMenuBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        cv_camwater = binding.cvCamwater;
        cv_canal_plus = binding.cvCanalPlus;
        cv_eneo = binding.cvEneo;

        // The keys sp_id, sp_name and des must match the argument keys FragmentPayBills reads in
        // onCreate, where they become its action, title and field hint.
        cv_canal_plus.setOnClickListener(v -> {
            Bundle arg = new Bundle();
            arg.putString("sp_id", getContext().getString(R.string.canal_plus_id));
            arg.putString("sp_name", getContext().getString(R.string.canal_plus));
            arg.putString("des", getContext().getString(R.string.decoder_number));
            Navigation.findNavController(v).navigate(R.id.action_bills, arg);
        });

        // Same bundle shape as the other cards; only the id, name and reference-label resources
        // change.
        cv_camwater.setOnClickListener(v -> {
            Bundle arg = new Bundle();
            arg.putString("sp_id", getContext().getString(R.string.cam_water_id));
            arg.putString("sp_name", getContext().getString(R.string.cam_water));
            arg.putString("des", getContext().getString(R.string.service_number));
            Navigation.findNavController(v).navigate(R.id.action_bills, arg);
        });

        cv_eneo.setOnClickListener(v -> {
            Bundle arg = new Bundle();
            arg.putString("sp_id", getContext().getString(R.string.eneo_id));
            arg.putString("sp_name", getContext().getString(R.string.eneo));
            arg.putString("des", getContext().getString(R.string.meter_number));
            Navigation.findNavController(v).navigate(R.id.action_bills, arg);
        });
        return view;
    }
}
