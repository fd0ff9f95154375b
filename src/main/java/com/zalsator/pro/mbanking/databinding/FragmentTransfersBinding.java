/*
 * Binds the transfers layout's two MaterialCardView items and a LinearLayout under a
 * ConstraintLayout root. inflate turns the layout resource into views and calls bind. bind finds
 * the three ids in sequence and passes them to the private constructor, or throws for the first id
 * it cannot resolve.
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

public final class FragmentTransfersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cvTransCcaAccount;

  @NonNull
  public final MaterialCardView cvTransOwnAccount;

  @NonNull
  public final LinearLayout lyt001;

  private FragmentTransfersBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cvTransCcaAccount, @NonNull MaterialCardView cvTransOwnAccount,
      @NonNull LinearLayout lyt001) {
    this.rootView = rootView;
    this.cvTransCcaAccount = cvTransCcaAccount;
    this.cvTransOwnAccount = cvTransOwnAccount;
    this.lyt001 = lyt001;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransfersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransfersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below so that the inflated root is
    // what gets bound.
    View root = inflater.inflate(R.layout.fragment_transfers, parent, false);
    // A null parent combined with a true flag throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransfersBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here, and id then holds the id that was not found.
    missingId: {
      id = R.id.cv_trans_cca_account;
      MaterialCardView cvTransCcaAccount = rootView.findViewById(id);
      if (cvTransCcaAccount == null) {
        break missingId;
      }

      id = R.id.cv_trans_own_account;
      MaterialCardView cvTransOwnAccount = rootView.findViewById(id);
      if (cvTransOwnAccount == null) {
        break missingId;
      }

      // This uses the same R.id.lyt_001 constant as the statement binding. Each binding searches
      // only within its own root, so the two do not clash.
      id = R.id.lyt_001;
      LinearLayout lyt001 = rootView.findViewById(id);
      if (lyt001 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a ConstraintLayout.
      return new FragmentTransfersBinding((ConstraintLayout) rootView, cvTransCcaAccount,
          cvTransOwnAccount, lyt001);
    }
    // Turns the failing numeric id into a readable package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
