/*
 * Inflates or wraps the fragment_ecollect layout, whose root is a ConstraintLayout, and holds
 * typed references to four card views and two linear layouts found in it. Both inflate overloads
 * end in bind, and bind is the only caller of the private constructor. It checks every required
 * child before building the object, so each public field is non-null once an instance exists. A
 * layout that lacks any of these ids fails inside bind rather than later, when a field is first
 * used.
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

public final class FragmentEcollectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cvDepoMToEc;

  @NonNull
  public final MaterialCardView cvECollectsBalance;

  @NonNull
  public final MaterialCardView cvECollectsMini;

  @NonNull
  public final MaterialCardView cvWithFromEToMov;

  @NonNull
  public final LinearLayout lyt001;

  @NonNull
  public final LinearLayout lyt002;

  private FragmentEcollectBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cvDepoMToEc, @NonNull MaterialCardView cvECollectsBalance,
      @NonNull MaterialCardView cvECollectsMini, @NonNull MaterialCardView cvWithFromEToMov,
      @NonNull LinearLayout lyt001, @NonNull LinearLayout lyt002) {
    this.rootView = rootView;
    this.cvDepoMToEc = cvDepoMToEc;
    this.cvECollectsBalance = cvECollectsBalance;
    this.cvECollectsMini = cvECollectsMini;
    this.cvWithFromEToMov = cvWithFromEToMov;
    this.lyt001 = lyt001;
    this.lyt002 = lyt002;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEcollectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no LayoutParams from a container, so callers that
    // need them must use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEcollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false because inflate with attach true returns the parent rather
    // than the new root, and bind needs the root; a true attachToParent with a null parent makes
    // addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_ecollect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEcollectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when a break leaves this block it still holds the id of the
    // first view that was not found, and the lookups after it are skipped.
    missingId: {
      id = R.id.cv_depo_m_to_ec;
      MaterialCardView cvDepoMToEc = rootView.findViewById(id);
      if (cvDepoMToEc == null) {
        break missingId;
      }

      id = R.id.cv_e_collects_balance;
      MaterialCardView cvECollectsBalance = rootView.findViewById(id);
      if (cvECollectsBalance == null) {
        break missingId;
      }

      id = R.id.cv_e_collects_mini;
      MaterialCardView cvECollectsMini = rootView.findViewById(id);
      if (cvECollectsMini == null) {
        break missingId;
      }

      id = R.id.cv_with_from_e_to_mov;
      MaterialCardView cvWithFromEToMov = rootView.findViewById(id);
      if (cvWithFromEToMov == null) {
        break missingId;
      }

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

      // The cast assumes the layout's root is a ConstraintLayout; a root of any other class throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentEcollectBinding((ConstraintLayout) rootView, cvDepoMToEc,
          cvECollectsBalance, cvECollectsMini, cvWithFromEToMov, lyt001, lyt002);
    }
    // getResourceName returns the package:id/entry form, so if cv_e_collects_mini were absent the
    // message would end in ":id/cv_e_collects_mini".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
