/*
 * Wraps the fragment_mini_statement layout in an object with typed, non-null references to its
 * thirteen required views, including a RecyclerView, a ProgressBar and a Guideline. inflate
 * inflates the layout, optionally adds it to a parent and delegates to bind, which also accepts a
 * root inflated elsewhere. bind checks each ID under that root in a fixed order. It constructs the
 * object only when all are present and otherwise throws with the name of the first missing ID.
 */
package com.zalsator.pro.mbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.zalsator.pro.mbanking.R;

public final class FragmentMiniStatementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout CostraintLayoutBalance;

  @NonNull
  public final TextView TextViewActualAmount;

  @NonNull
  public final TextView TextViewAvailableAmount;

  @NonNull
  public final TextView TextViewMiniAccount;

  @NonNull
  public final TextView actualBalanceTextView;

  /**
   * Typed as MaterialCardView; the view at balances_TextView must be of that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialCardView balancesTextView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView message;

  /**
   * A LinearLayout, separate from the ProgressBar held in progressBar; the two are looked up
   * independently and both are required.
   */
  @NonNull
  public final LinearLayout miniProgressBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView startDateTextView;

  @NonNull
  public final View view;

  /**
   * Private; bind supplies every argument only after all thirteen lookups succeeded.
   */
  private FragmentMiniStatementBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout CostraintLayoutBalance, @NonNull TextView TextViewActualAmount,
      @NonNull TextView TextViewAvailableAmount, @NonNull TextView TextViewMiniAccount,
      @NonNull TextView actualBalanceTextView, @NonNull MaterialCardView balancesTextView,
      @NonNull Guideline guideline, @NonNull TextView message,
      @NonNull LinearLayout miniProgressBar, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView startDateTextView, @NonNull View view) {
    this.rootView = rootView;
    this.CostraintLayoutBalance = CostraintLayoutBalance;
    this.TextViewActualAmount = TextViewActualAmount;
    this.TextViewAvailableAmount = TextViewAvailableAmount;
    this.TextViewMiniAccount = TextViewMiniAccount;
    this.actualBalanceTextView = actualBalanceTextView;
    this.balancesTextView = balancesTextView;
    this.guideline = guideline;
    this.message = message;
    this.miniProgressBar = miniProgressBar;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.startDateTextView = startDateTextView;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMiniStatementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMiniStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can create matching layout params; attachToRoot
    // stays false and attaching follows below.
    View root = inflater.inflate(R.layout.fragment_mini_statement, parent, false);
    // Calling with attachToParent true and a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding for any root whose subtree contains all thirteen IDs; findViewById looks
   * only within rootView and its descendants.
   */
  @NonNull
  public static FragmentMiniStatementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null result breaks here to the error path, with id still set to the failing ID.
    missingId: {
      id = R.id.CostraintLayout_balance;
      ConstraintLayout CostraintLayoutBalance = rootView.findViewById(id);
      if (CostraintLayoutBalance == null) {
        break missingId;
      }

      id = R.id.TextView_actual_amount;
      TextView TextViewActualAmount = rootView.findViewById(id);
      if (TextViewActualAmount == null) {
        break missingId;
      }

      id = R.id.TextView_available_amount;
      TextView TextViewAvailableAmount = rootView.findViewById(id);
      if (TextViewAvailableAmount == null) {
        break missingId;
      }

      id = R.id.TextView_mini_account;
      TextView TextViewMiniAccount = rootView.findViewById(id);
      if (TextViewMiniAccount == null) {
        break missingId;
      }

      id = R.id.actual_Balance_TextView;
      TextView actualBalanceTextView = rootView.findViewById(id);
      if (actualBalanceTextView == null) {
        break missingId;
      }

      id = R.id.balances_TextView;
      MaterialCardView balancesTextView = rootView.findViewById(id);
      if (balancesTextView == null) {
        break missingId;
      }

      // A Guideline is a view in the hierarchy, so it is found by findViewById like the others and
      // is required too.
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.mini_progressBar;
      LinearLayout miniProgressBar = rootView.findViewById(id);
      if (miniProgressBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.startDate_TextView;
      TextView startDateTextView = rootView.findViewById(id);
      if (startDateTextView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout or this cast throws ClassCastException.
      return new FragmentMiniStatementBinding((RelativeLayout) rootView, CostraintLayoutBalance,
          TextViewActualAmount, TextViewAvailableAmount, TextViewMiniAccount, actualBalanceTextView,
          balancesTextView, guideline, message, miniProgressBar, progressBar, recyclerView,
          startDateTextView, view);
    }
    // If the recyclerView ID were missing after the first ten checks passed, id would hold
    // R.id.recyclerView here and its resource name would be reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no caller ever receives a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
