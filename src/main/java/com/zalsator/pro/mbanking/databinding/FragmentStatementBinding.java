/*
 * Binds the statement layout's three MaterialCardView items and two LinearLayout containers to
 * typed fields under a ConstraintLayout root. inflate builds the view tree and delegates to bind.
 * bind resolves the five ids in order and either builds the instance through the private
 * constructor or throws for the first id it cannot find.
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

public final class FragmentStatementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cvBalance;

  @NonNull
  public final MaterialCardView cvFullStatement;

  @NonNull
  public final MaterialCardView cvMiniStatement;

  @NonNull
  public final LinearLayout lyt001;

  @NonNull
  public final LinearLayout lyt002;

  private FragmentStatementBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cvBalance, @NonNull MaterialCardView cvFullStatement,
      @NonNull MaterialCardView cvMiniStatement, @NonNull LinearLayout lyt001,
      @NonNull LinearLayout lyt002) {
    this.rootView = rootView;
    this.cvBalance = cvBalance;
    this.cvFullStatement = cvFullStatement;
    this.cvMiniStatement = cvMiniStatement;
    this.lyt001 = lyt001;
    this.lyt002 = lyt002;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatementBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes are not turned into layout params at
    // this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation so that the inflated root, not the parent, is
    // what bind receives.
    View root = inflater.inflate(R.layout.fragment_statement, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatementBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw below, leaving id set to the missing view's id.
    missingId: {
      // Lookups run in this order, so if both cv_balance and lyt_002 are absent, only cv_balance
      // is named in the error.
      id = R.id.cv_balance;
      MaterialCardView cvBalance = rootView.findViewById(id);
      if (cvBalance == null) {
        break missingId;
      }

      id = R.id.cv_full_statement;
      MaterialCardView cvFullStatement = rootView.findViewById(id);
      if (cvFullStatement == null) {
        break missingId;
      }

      id = R.id.cv_mini_statement;
      MaterialCardView cvMiniStatement = rootView.findViewById(id);
      if (cvMiniStatement == null) {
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

      // Throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new FragmentStatementBinding((ConstraintLayout) rootView, cvBalance, cvFullStatement,
          cvMiniStatement, lyt001, lyt002);
    }
    // Converts the numeric id back to its package:type/entry name so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
