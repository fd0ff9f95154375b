/*
 * Presents four cards, each of which opens another screen with a bundle of arguments. The balance
 * and mini-statement cards navigate to the same destination with type "mt", an endpoint under
 * "sp_id", a message under "des" and a title under "sp_name". The deposit and withdrawal cards
 * navigate to the transfer destination with a direction type and an endpoint under the
 * resource-named URL key, which are the keys FragmentECollectTransfer reads.
 */
package com.zalsator.pro.mbanking.ui.fragments.Ecollect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.google.android.material.card.MaterialCardView;
import com.zalsator.pro.mbanking.R;
import com.zalsator.pro.mbanking.databinding.FragmentEcollectBinding;
import com.zalsator.pro.mbanking.uitils.RequestEndPoints;

public class FragmentEcollect extends Fragment {
    /**
     * Cards bound from the layout in onCreateView, where each gets its own click listener.
     */
    MaterialCardView cv_e_collects_balance,cv_e_collects_mini,cv_with_from_e_to_mov,cv_depo_m_to_ec;

    private FragmentEcollectBinding binding;

    public FragmentEcollect() {
        // Required empty public constructor
    }



        @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentEcollectBinding.inflate(inflater,container,false);
        View root = binding.getRoot();

        cv_e_collects_balance = binding.cvECollectsBalance;
        cv_e_collects_mini = binding.cvECollectsMini;
        cv_depo_m_to_ec = binding.cvDepoMToEc;
        cv_with_from_e_to_mov = binding.cvWithFromEToMov;






        cv_e_collects_balance.setOnClickListener(bal->{

            Bundle bundle = new Bundle();

            // The balance card uses the request endpoint both as sp_id and, upper-cased, as the
            // title.
            bundle.putString("sp_id", RequestEndPoints.getBalanceRequest());
            bundle.putString(getContext().getString(R.string.type), "mt");
            bundle.putString("des", getContext().getString(R.string.check_balance_msg));
            bundle.putString("sp_name", RequestEndPoints.getBalanceRequest().toUpperCase());

            Navigation.findNavController(bal).navigate(R.id.action_nav_mini_controller,bundle);

        });

        cv_e_collects_mini.setOnClickListener(mini->{

            Bundle bundle = new Bundle();
            bundle.putString("sp_id", RequestEndPoints.getMiniRequest());
            bundle.putString(getContext().getString(R.string.type), "mt");

            bundle.putString("des", getContext().getString(R.string.check_mini_msg));
            bundle.putString("sp_name", getContext().getString(R.string.mini_title));

            Navigation.findNavController(mini).navigate(R.id.action_nav_mini_controller,bundle);

        });

        cv_depo_m_to_ec.setOnClickListener(depo->{

            Bundle bundle = new Bundle();
            bundle.putString("sp_name", getContext().getString(R.string.moving_to_ecollect_title).toUpperCase());
            // "m-ec" is not "to-mt", so the transfer screen debits a wallet account and credits an
            // MT account, posting to the deposit endpoint.
            bundle.putString(getContext().getString(R.string.type), "m-ec");
            bundle.putString(getContext().getString(R.string.urlll), RequestEndPoints.getMtDeposit());

            Navigation.findNavController(depo).navigate(R.id.action_nav_to_transfers,bundle);
        });

        cv_with_from_e_to_mov.setOnClickListener(rem->{
            Bundle bundle = new Bundle();

            // The withdrawal card passes "to-mt" with the withdrawal endpoint; unlike the deposit
            // card, its title is not upper-cased.
            bundle.putString(getContext().getString(R.string.type), "to-mt");
            bundle.putString(getContext().getString(R.string.urlll), RequestEndPoints.getMtWithdrawal());
            bundle.putString("sp_name", getContext().getString(R.string.e_collect_moving_title));
            Navigation.findNavController(rem).navigate(R.id.action_nav_to_transfers,bundle);
        });



        return root;
    }


}
