/*
 * Fills the profile screen's name, phone and email views from a customer-info JSON string kept in
 * preferences, parsed with Gson into CustomerInfo. onCreateView binds the views and then calls
 * setUpcustomerInfo, which sets the text once. Nothing refreshes the views later.
 */
package com.zalsator.pro.mbanking.ui.fragments.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.zalsator.pro.mbanking.data.PreferencesUtils;
import com.zalsator.pro.mbanking.databinding.FragmentProfileBinding;
import com.zalsator.pro.mbanking.network.ResponseModels.CustomerInfo;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentProfile extends Fragment {
    CircleImageView view_user_profile_photo;
    TextView user_official_names, user_official_Phone,  user_email_address;
    ImageView Edit_user_Photo;
    private FragmentProfileBinding binding;
    private String userImage;
    private String phonenumber;
    private String email;
    private String name;
    private static final int SELECT_PHOTO = 1;
    private static final int CAPTURE_PHOTO = 2;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentProfileBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        user_official_names = binding.userOfficialNames;
        view_user_profile_photo = binding.viewUserProfilePhoto;

        Edit_user_Photo = binding.editUserPhoto;
        user_official_Phone = binding.userOfficialPhone;

        user_email_address = binding.etEmailAddress;
        // Stores the saved username in userImage.
        userImage = PreferencesUtils.getUsername(getContext());
        setUpcustomerInfo();

        return  view;
    }
    /**
     * If no JSON is stored, the views keep their layout text. Otherwise each value is copied into
     * its TextView, and a null email or phone is shown as empty text by setText.
     */
    private void setUpcustomerInfo() {
        String customerInfoJson = PreferencesUtils.getCustomerInfo(getContext());
        if (customerInfoJson != null) {
            Gson gson = new Gson();
            // Fields missing from the JSON come back as null on CustomerInfo rather than failing
            // the parse.
            CustomerInfo customerInfo = gson.fromJson(customerInfoJson, CustomerInfo.class);

            email = customerInfo.getEmail();


            phonenumber = customerInfo.getPhonenumber();
            // A missing name part is left out, so first name "Ann" with no second name shows "Ann".
            name = ((customerInfo.getFirstName() == null ? "" : customerInfo.getFirstName()) + " "
                    + (customerInfo.getSecondName() == null ? "" : customerInfo.getSecondName())).trim();

            // If both name parts are null, name ends up as an empty string after trim.
            user_official_names.setText(name);
            user_official_Phone.setText(phonenumber);
            user_email_address.setText(email);
        }

    }
}
