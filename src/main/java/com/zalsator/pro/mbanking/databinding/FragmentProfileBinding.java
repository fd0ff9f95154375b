/*
 * Holds typed references to the profile screen's views: a ScrollView root and eight children,
 * among them a CircleImageView from the de.hdodenhof library. inflate builds the fragment_profile
 * layout and hands its root to bind. bind finds each child by resource id in field order, then
 * either passes all of them to the private constructor or throws on the first one missing. The
 * fields are final, so a binding stays tied to the tree it was built from.
 */
package com.zalsator.pro.mbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.zalsator.pro.mbanking.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView editUserPhoto;

  @NonNull
  public final TextView etEmailAddress;

  @NonNull
  public final ImageView headerCoverImage;

  @NonNull
  public final RelativeLayout profileLayout;

  @NonNull
  public final TextView userOfficialNames;

  @NonNull
  public final TextView userOfficialPhone;

  @NonNull
  public final CircleImageView viewUserProfilePhoto;

  private FragmentProfileBinding(@NonNull ScrollView rootView, @NonNull MaterialCardView cardView,
      @NonNull ImageView editUserPhoto, @NonNull TextView etEmailAddress,
      @NonNull ImageView headerCoverImage, @NonNull RelativeLayout profileLayout,
      @NonNull TextView userOfficialNames, @NonNull TextView userOfficialPhone,
      @NonNull CircleImageView viewUserProfilePhoto) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.editUserPhoto = editUserPhoto;
    this.etEmailAddress = etEmailAddress;
    this.headerCoverImage = headerCoverImage;
    this.profileLayout = profileLayout;
    this.userOfficialNames = userOfficialNames;
    this.userOfficialPhone = userOfficialPhone;
    this.viewUserProfilePhoto = viewUserProfilePhoto;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to place the returned
    // ScrollView in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches separately so that inflate returns the ScrollView root rather than
    // the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // Requires a non-null parent when attachToParent is true; addView on a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // Example: with et_email_address missing, cardView and edit_user_photo are found, id ends as
    // R.id.et_email_address, and the message names that entry.
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.edit_user_photo;
      ImageView editUserPhoto = rootView.findViewById(id);
      if (editUserPhoto == null) {
        break missingId;
      }

      id = R.id.et_email_address;
      TextView etEmailAddress = rootView.findViewById(id);
      if (etEmailAddress == null) {
        break missingId;
      }

      id = R.id.header_cover_image;
      ImageView headerCoverImage = rootView.findViewById(id);
      if (headerCoverImage == null) {
        break missingId;
      }

      id = R.id.profile_layout;
      RelativeLayout profileLayout = rootView.findViewById(id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.user_official_names;
      TextView userOfficialNames = rootView.findViewById(id);
      if (userOfficialNames == null) {
        break missingId;
      }

      id = R.id.user_official_Phone;
      TextView userOfficialPhone = rootView.findViewById(id);
      if (userOfficialPhone == null) {
        break missingId;
      }

      id = R.id.view_user_profile_photo;
      // findViewById is generic, so this assignment casts to CircleImageView; a view of another
      // class under this id throws ClassCastException here instead of breaking out of the block.
      CircleImageView viewUserProfilePhoto = rootView.findViewById(id);
      if (viewUserProfilePhoto == null) {
        break missingId;
      }

      // rootView must be a ScrollView for this cast to succeed.
      return new FragmentProfileBinding((ScrollView) rootView, cardView, editUserPhoto,
          etEmailAddress, headerCoverImage, profileLayout, userOfficialNames, userOfficialPhone,
          viewUserProfilePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps bind's @NonNull result; callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
