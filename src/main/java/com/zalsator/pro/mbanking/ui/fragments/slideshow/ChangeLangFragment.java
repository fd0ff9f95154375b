/*
 * Shows English and French as two tabs, with the saved language choice preselected. Picking the
 * other tab calls changeLang on MbankingApplication with "en" or "fr" and then recreates the
 * activity, so the screen reloads. The listener is attached only after the initial selection is
 * made.
 */
package com.zalsator.pro.mbanking.ui.fragments.slideshow;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.zalsator.pro.mbanking.MbankingApplication;
import com.zalsator.pro.mbanking.R;
import com.zalsator.pro.mbanking.data.PreferencesUtils;
import com.zalsator.pro.mbanking.databinding.FragmentChangeLangBinding;

public class ChangeLangFragment extends Fragment {
    private static final String TAG = ChangeLangFragment.class.getSimpleName();

    private FragmentChangeLangBinding binding;

    TabLayout tabLayout;

    public ChangeLangFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentChangeLangBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        tabLayout = binding.tabs;
        // Tabs are added in a fixed order: locale_en at position 0 and locale_fr at position 1.
        // The switch below depends on that order.
        tabLayout.addTab(tabLayout.newTab().setText(getContext().getString(R.string.locale_en)));
        tabLayout.addTab(tabLayout.newTab().setText(getContext().getString(R.string.locale_fr)));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        //set previous selected
        if (!PreferencesUtils.getPrefLang(getActivity()).equals("fr")) {
            tabLayout.getTabAt(0).select();
        } else {
            tabLayout.getTabAt(1).select();
        }

        // The listener is added after the initial select, so opening the screen does not fire
        // onTabSelected and recreate the activity.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {

                        // Positions outside 0 and 1 match no case and do nothing.
                        switch (tab.getPosition()) {
                            case 0:
                                Log.e(TAG, "English Lang Selected");
                                ((MbankingApplication) getActivity().getApplicationContext()).changeLang("en");
                                // recreate() rebuilds the activity and this fragment with it, so
                                // the new language takes effect. Tapping the tab that is already
                                // selected goes to onTabReselected, which is empty.
                                getActivity().recreate();
                                break;

                            case 1:
                                Log.e(TAG, "French Lang Selected");
                                ((MbankingApplication) getActivity().getApplicationContext()).changeLang("fr");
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
                }
        );
        return view;
    }
}
