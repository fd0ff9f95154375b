/*
 * Shows four provider cards for buying airtime; a tap on any card opens the same buy-airtime
 * destination with a bundle naming that provider. Each listener reads the provider's display
 * string from resources and passes it as sp_id and des, with an upper-cased copy as sp_name, so
 * the destination can tell providers apart only by these string values.
 */
package com.zalsator.pro.mbanking.ui.fragments.airtime;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.google.android.material.card.MaterialCardView;
import com.zalsator.pro.mbanking.R;
import com.zalsator.pro.mbanking.databinding.FragmentAirtimeBinding;

public class FragmentAirtime extends Fragment {

    private FragmentAirtimeBinding binding;
   /**
    * Card views bound in onCreateView; each one gets its own listener below.
    */
   MaterialCardView  cv_camtel_pc,cv_orange,cv_mtn,cv_nextel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding= FragmentAirtimeBinding.inflate(inflater,container,false);
        View view =binding.getRoot();
         cv_camtel_pc=binding.cvCamtelPc;
        cv_orange=binding.cvOrange;
        cv_mtn=binding.cvMtn;
        cv_nextel=binding.cvNextel;

        // Example: a resource value "abc" gives sp_id and des "abc" and sp_name "ABC"; toUpperCase
        // uses the device's default locale.
        cv_camtel_pc.setOnClickListener(card -> {
            Bundle bundle = new Bundle();

            String cam= getContext().getString(R.string.camtel);

            bundle.putString("sp_id", cam);
            bundle.putString("des", cam);
            bundle.putString("sp_name", cam.toUpperCase());

            // navigate uses the NavController found from the tapped card's own view hierarchy.
            Navigation.findNavController(card).navigate(R.id.action_buy_airtime, bundle);
        });
        cv_orange.setOnClickListener(card -> {
            Bundle bundle = new Bundle();

            String orange= getContext().getString(R.string.orange);

            bundle.putString("sp_id", orange);
            bundle.putString("des", orange);
            bundle.putString("sp_name", orange.toUpperCase());
            Navigation.findNavController(card).navigate(R.id.action_buy_airtime,bundle);
        });
        cv_mtn.setOnClickListener(card -> {
            Bundle bundle = new Bundle();

            String mtn= getContext().getString(R.string.mtn);

            bundle.putString("sp_id", mtn);
            bundle.putString("des", mtn);
            bundle.putString("sp_name", mtn.toUpperCase());


            Navigation.findNavController(card).navigate(R.id.action_buy_airtime,bundle);
        });
        // Same pattern as the other cards, using the nexttel string for the card bound as
        // cvNextel.
        cv_nextel.setOnClickListener(card -> {
            Bundle bundle = new Bundle();

            String nexttel= getContext().getString(R.string.nexttel);

            bundle.putString("sp_id", nexttel);
            bundle.putString("des", nexttel);
            bundle.putString("sp_name", nexttel.toUpperCase());
            Navigation.findNavController(card).navigate(R.id.action_buy_airtime,bundle);
        });
        return view;
    }
}
