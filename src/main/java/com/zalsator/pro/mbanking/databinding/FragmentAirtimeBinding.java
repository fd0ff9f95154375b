/*
 * Maps the fragment_airtime layout onto typed references. bind looks up four card views, a
 * circular image view and two linear layouts under the ConstraintLayout root, in a fixed order,
 * and builds the holder only when all seven are found. The inflate overloads just produce a root
 * and defer to bind, so code that inflates and code that binds an existing tree get identical
 * checks.
 */
package com.zalsator.pro.mbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.zalsator.pro.mbanking.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentAirtimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cvCamtelPc;

  @NonNull
  public final MaterialCardView cvMtn;

  @NonNull
  public final MaterialCardView cvNextel;

  @NonNull
  public final MaterialCardView cvOrange;

  /**
   * Typed as the de.hdodenhof CircleImageView, so the layout must declare that class at this id or
   * bind fails on the cast.
   */
  @NonNull
  public final CircleImageView headerProfileImageView;

  @NonNull
  public final LinearLayout lyt001;

  @NonNull
  public final LinearLayout lyt002;

  private FragmentAirtimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cvCamtelPc, @NonNull MaterialCardView cvMtn,
      @NonNull MaterialCardView cvNextel, @NonNull MaterialCardView cvOrange,
      @NonNull CircleImageView headerProfileImageView, @NonNull LinearLayout lyt001,
      @NonNull LinearLayout lyt002) {
    this.rootView = rootView;
    this.cvCamtelPc = cvCamtelPc;
    this.cvMtn = cvMtn;
    this.cvNextel = cvNextel;
    this.cvOrange = cvOrange;
    this.headerProfileImageView = headerProfileImageView;
    this.lyt001 = lyt001;
    this.lyt002 = lyt002;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAirtimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent and no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAirtimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflate, so the returned view is the layout root; the manual
    // addView below then applies attachToParent.
    View root = inflater.inflate(R.layout.fragment_airtime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAirtimeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.cv_camtel_pc;
      MaterialCardView cvCamtelPc = rootView.findViewById(id);
      if (cvCamtelPc == null) {
        break missingId;
      }

      id = R.id.cv_mtn;
      MaterialCardView cvMtn = rootView.findViewById(id);
      if (cvMtn == null) {
        break missingId;
      }

      id = R.id.cv_nextel;
      MaterialCardView cvNextel = rootView.findViewById(id);
      if (cvNextel == null) {
        break missingId;
      }

      id = R.id.cv_orange;
      MaterialCardView cvOrange = rootView.findViewById(id);
      if (cvOrange == null) {
        break missingId;
      }

      id = R.id.header_profile_imageView;
      CircleImageView headerProfileImageView = rootView.findViewById(id);
      if (headerProfileImageView == null) {
        break missingId;
      }

      // The ids lyt_001 and lyt_002 are also looked up by FragmentBillsMenuBinding. The search is
      // limited to rootView's subtree, so each binding finds the views in its own tree.
      id = R.id.lyt_001;
      LinearLayout lyt001 = rootView.findViewById(id);
      if (lyt001 == null) {
        break missingId;
      }

      id = R.id.lyt_002;
      LinearLayout lyt002 = rootView.findViewById(id);
      if (lyt002 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new FragmentAirtimeBinding((ConstraintLayout) rootView, cvCamtelPc, cvMtn, cvNextel,
          cvOrange, headerProfileImageView, lyt001, lyt002);
    }
    // If cv_camtel_pc and cv_orange are both absent, only cv_camtel_pc is reported, because the
    // lookups stop at the first break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
