/*
 * Gives typed access to the twelve required views of the fragment_mini_controller layout, among
 * them two AppCompatSpinner widgets, two ConstraintLayout containers and two plain View
 * references. Instances come only from bind, reached either directly or through inflate after the
 * layout is inflated. bind resolves each ID under the given root in declaration order and throws
 * on the first one absent. Otherwise every field is set once and never reassigned.
 */
package com.zalsator.pro.mbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.zalsator.pro.mbanking.R;

public final class FragmentMiniControllerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as the RelativeLayout that bind was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout accountLayout;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final TextView decTextView;

  @NonNull
  public final ConstraintLayout fullStateLayout;

  @NonNull
  public final ImageView icBankAccount;

  @NonNull
  public final ImageView icDate;

  @NonNull
  public final TextView periodTextView;

  @NonNull
  public final TextView showBalanceTextView;

  @NonNull
  public final AppCompatSpinner spinnerAccount;

  @NonNull
  public final AppCompatSpinner spinnerPeriod;

  @NonNull
  public final View view4;

  @NonNull
  public final View view44;

  /**
   * Only reachable from bind, after all twelve lookups returned non-null views.
   */
  private FragmentMiniControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout accountLayout, @NonNull MaterialButton btnSubmit,
      @NonNull TextView decTextView, @NonNull ConstraintLayout fullStateLayout,
      @NonNull ImageView icBankAccount, @NonNull ImageView icDate, @NonNull TextView periodTextView,
      @NonNull TextView showBalanceTextView, @NonNull AppCompatSpinner spinnerAccount,
      @NonNull AppCompatSpinner spinnerPeriod, @NonNull View view4, @NonNull View view44) {
    this.rootView = rootView;
    this.accountLayout = accountLayout;
    this.btnSubmit = btnSubmit;
    this.decTextView = decTextView;
    this.fullStateLayout = fullStateLayout;
    this.icBankAccount = icBankAccount;
    this.icDate = icDate;
    this.periodTextView = periodTextView;
    this.showBalanceTextView = showBalanceTextView;
    this.spinnerAccount = spinnerAccount;
    this.spinnerPeriod = spinnerPeriod;
    this.view4 = view4;
    this.view44 = view44;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMiniControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the root then gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMiniControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent is used only for layout params; attaching
    // is done by hand when requested.
    View root = inflater.inflate(R.layout.fragment_mini_controller, parent, false);
    // Requires parent to be non-null when attachToParent is true, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches only rootView and its descendants, so IDs such as btn_submit or view4,
   * which fragment_own_transfer also declares, resolve to the views under this root.
   */
  @NonNull
  public static FragmentMiniControllerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks to the code after this block with id left at the failing ID; the return
    // inside is reached only when every lookup succeeds.
    missingId: {
      id = R.id.account_layout;
      ConstraintLayout accountLayout = rootView.findViewById(id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      MaterialButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.dec_TextView;
      TextView decTextView = rootView.findViewById(id);
      if (decTextView == null) {
        break missingId;
      }

      id = R.id.full_state_layout;
      ConstraintLayout fullStateLayout = rootView.findViewById(id);
      if (fullStateLayout == null) {
        break missingId;
      }

      id = R.id.ic_bank_account;
      ImageView icBankAccount = rootView.findViewById(id);
      if (icBankAccount == null) {
        break missingId;
      }

      id = R.id.ic_date;
      ImageView icDate = rootView.findViewById(id);
      if (icDate == null) {
        break missingId;
      }

      id = R.id.period_TextView;
      TextView periodTextView = rootView.findViewById(id);
      if (periodTextView == null) {
        break missingId;
      }

      id = R.id.show_balance_TextView;
      TextView showBalanceTextView = rootView.findViewById(id);
      if (showBalanceTextView == null) {
        break missingId;
      }

      id = R.id.spinner_account;
      AppCompatSpinner spinnerAccount = rootView.findViewById(id);
      if (spinnerAccount == null) {
        break missingId;
      }

      id = R.id.spinner_period;
      AppCompatSpinner spinnerPeriod = rootView.findViewById(id);
      if (spinnerPeriod == null) {
        break missingId;
      }

      // view4 and view44 are typed as plain View, so any view class at those IDs satisfies the
      // lookup.
      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view44;
      View view44 = rootView.findViewById(id);
      if (view44 == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new FragmentMiniControllerBinding((RelativeLayout) rootView, accountLayout, btnSubmit,
          decTextView, fullStateLayout, icBankAccount, icDate, periodTextView, showBalanceTextView,
          spinnerAccount, spinnerPeriod, view4, view44);
    }
    // For example, if spinner_period is absent, id still holds R.id.spinner_period here and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast with NullPointerException instead of returning a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
