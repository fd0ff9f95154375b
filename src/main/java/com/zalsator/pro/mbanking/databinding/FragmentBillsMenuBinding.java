/*
 * Maps the fragment_bills_menu layout onto typed references. bind finds four card views and two
 * linear layouts under the ConstraintLayout root, and inflate only creates that root before
 * delegating to bind. The references never change for the life of the holder, so each inflate or
 * bind call yields a separate holder tied to its own view tree.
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

public final class FragmentBillsMenuBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, whose return type is the concrete ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cvAirtime;

  @NonNull
  public final MaterialCardView cvCamwater;

  @NonNull
  public final MaterialCardView cvCanalPlus;

  @NonNull
  public final MaterialCardView cvEneo;

  @NonNull
  public final LinearLayout lyt001;

  @NonNull
  public final LinearLayout lyt002;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private FragmentBillsMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cvAirtime, @NonNull MaterialCardView cvCamwater,
      @NonNull MaterialCardView cvCanalPlus, @NonNull MaterialCardView cvEneo,
      @NonNull LinearLayout lyt001, @NonNull LinearLayout lyt002) {
    this.rootView = rootView;
    this.cvAirtime = cvAirtime;
    this.cvCamwater = cvCamwater;
    this.cvCanalPlus = cvCanalPlus;
    this.cvEneo = cvEneo;
    this.lyt001 = lyt001;
    this.lyt002 = lyt002;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so inflate returns the layout root, not parent. addView below then
    // attaches it when requested, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_bills_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillsMenuBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.cv_airtime;
      MaterialCardView cvAirtime = rootView.findViewById(id);
      if (cvAirtime == null) {
        break missingId;
      }

      id = R.id.cv_camwater;
      MaterialCardView cvCamwater = rootView.findViewById(id);
      if (cvCamwater == null) {
        break missingId;
      }

      id = R.id.cv_canal_plus;
      MaterialCardView cvCanalPlus = rootView.findViewById(id);
      if (cvCanalPlus == null) {
        break missingId;
      }

      id = R.id.cv_eneo;
      MaterialCardView cvEneo = rootView.findViewById(id);
      if (cvEneo == null) {
        break missingId;
      }

      // The ids lyt_001 and lyt_002 also appear in FragmentAirtimeBinding. The search is limited
      // to rootView's subtree, so each binding finds the views in its own tree.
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

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentBillsMenuBinding((ConstraintLayout) rootView, cvAirtime, cvCamwater,
          cvCanalPlus, cvEneo, lyt001, lyt002);
    }
    // With cv_eneo and lyt_002 both absent, the message names cv_eneo, the earlier lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
