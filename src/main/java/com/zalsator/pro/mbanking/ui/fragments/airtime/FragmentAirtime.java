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

/**
 * Airtime provider picker. Each card opens the buy-airtime destination with the same three keys.
 */
public class FragmentAirtime extends Fragment {

    private FragmentAirtimeBinding binding;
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

        cv_camtel_pc.setOnClickListener(cantel -> {
            Bundle bundle2 = new Bundle();

            // The localized string resource is passed as-is in both sp_id and des. Changing that
            // string changes the id that is sent. sp_name carries the same value in upper case.
            String cam= getContext().getString(R.string.camtel);

            bundle2.putString("sp_id", cam);
            bundle2.putString("des", cam);
            bundle2.putString("sp_name", cam.toUpperCase());

            Navigation.findNavController(cantel).navigate(R.id.action_buy_airtime, bundle2);
        });
        cv_orange.setOnClickListener(Orange -> {
            Bundle bundle2 = new Bundle();

            String orange= getContext().getString(R.string.orange);

            bundle2.putString("sp_id", orange);
            bundle2.putString("des", orange);
            bundle2.putString("sp_name", orange.toUpperCase());
            Navigation.findNavController(Orange).navigate(R.id.action_buy_airtime,bundle2);
        });
        cv_mtn.setOnClickListener(MTN -> {
            Bundle bundle2 = new Bundle();

            String mtn= getContext().getString(R.string.mtn);

            bundle2.putString("sp_id", mtn);
            bundle2.putString("des", mtn);
            bundle2.putString("sp_name", mtn.toUpperCase());


            Navigation.findNavController(MTN).navigate(R.id.action_buy_airtime,bundle2);
        });
        cv_nextel.setOnClickListener(NEXTTEL -> {
            Bundle bundle2 = new Bundle();

            String nexttel= getContext().getString(R.string.nexttel);

            bundle2.putString("sp_id", nexttel);
            bundle2.putString("des", nexttel);
            bundle2.putString("sp_name", nexttel.toUpperCase());
            Navigation.findNavController(NEXTTEL).navigate(R.id.action_buy_airtime,bundle2);
        });
        return view;
    }
}
