/*
 * Binds the fragment_ecollect_transfer layout, rooted in a RelativeLayout, to twelve typed fields:
 * an amount input with its TextInputLayout, two spinners, two balance text views, two image views,
 * a submit button, a ConstraintLayout and two plain views. inflate builds the view tree and passes
 * its root to bind. bind resolves each child by id in a fixed order and only then calls the
 * private constructor, so every field of a returned object is non-null. The first id that cannot
 * be found ends the lookups, and its resource name is reported in a NullPointerException. The
 * object keeps no state beyond these final references.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalsator.pro.mbanking.R;

public final class FragmentEcollectTransferBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field name keeps the leading capital of its id TextInputLayout_amount, so in callers' code
   * it reads like a type name even though it is an instance field.
   */
  @NonNull
  public final TextInputLayout TextInputLayoutAmount;

  @NonNull
  public final TextInputEditText amountEditText;

  @NonNull
  public final ConstraintLayout branchConstraintLayout;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final ImageView icBankAccount;

  @NonNull
  public final ImageView icBankAccount2;

  @NonNull
  public final TextView showBalanceTextView;

  @NonNull
  public final TextView showBalanceTextView2;

  @NonNull
  public final AppCompatSpinner spinnerAccountCredit;

  @NonNull
  public final AppCompatSpinner spinnerAccountDebit;

  /**
   * view4 and view42 are typed as plain View, so callers get only View methods on them unless they
   * cast.
   */
  @NonNull
  public final View view4;

  @NonNull
  public final View view42;

  private FragmentEcollectTransferBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputLayout TextInputLayoutAmount, @NonNull TextInputEditText amountEditText,
      @NonNull ConstraintLayout branchConstraintLayout, @NonNull MaterialButton btnSubmit,
      @NonNull ImageView icBankAccount, @NonNull ImageView icBankAccount2,
      @NonNull TextView showBalanceTextView, @NonNull TextView showBalanceTextView2,
      @NonNull AppCompatSpinner spinnerAccountCredit, @NonNull AppCompatSpinner spinnerAccountDebit,
      @NonNull View view4, @NonNull View view42) {
    this.rootView = rootView;
    this.TextInputLayoutAmount = TextInputLayoutAmount;
    this.amountEditText = amountEditText;
    this.branchConstraintLayout = branchConstraintLayout;
    this.btnSubmit = btnSubmit;
    this.icBankAccount = icBankAccount;
    this.icBankAccount2 = icBankAccount2;
    this.showBalanceTextView = showBalanceTextView;
    this.showBalanceTextView2 = showBalanceTextView2;
    this.spinnerAccountCredit = spinnerAccountCredit;
    this.spinnerAccountDebit = spinnerAccountDebit;
    this.view4 = view4;
    this.view42 = view42;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns exactly the view that was passed to bind; this is the inflated root only when bind
    // was reached through inflate or given that root directly.
    return rootView;
  }

  @NonNull
  public static FragmentEcollectTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEcollectTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the new root instead of the parent; when
    // attachToParent is true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ecollect_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEcollectTransferBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in field order: if both amount_EditText and btn_submit were missing, the
      // exception would name amount_EditText, because it is checked first and the break skips the
      // rest.
      id = R.id.TextInputLayout_amount;
      TextInputLayout TextInputLayoutAmount = rootView.findViewById(id);
      if (TextInputLayoutAmount == null) {
        break missingId;
      }

      id = R.id.amount_EditText;
      TextInputEditText amountEditText = rootView.findViewById(id);
      if (amountEditText == null) {
        break missingId;
      }

      id = R.id.branch_ConstraintLayout;
      ConstraintLayout branchConstraintLayout = rootView.findViewById(id);
      if (branchConstraintLayout == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      MaterialButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ic_bank_account;
      ImageView icBankAccount = rootView.findViewById(id);
      if (icBankAccount == null) {
        break missingId;
      }

      id = R.id.ic_bank_account2;
      ImageView icBankAccount2 = rootView.findViewById(id);
      if (icBankAccount2 == null) {
        break missingId;
      }

      id = R.id.show_balance_TextView;
      TextView showBalanceTextView = rootView.findViewById(id);
      if (showBalanceTextView == null) {
        break missingId;
      }

      id = R.id.show_balance_TextView2;
      TextView showBalanceTextView2 = rootView.findViewById(id);
      if (showBalanceTextView2 == null) {
        break missingId;
      }

      id = R.id.spinner_account_credit;
      // findViewById is generic and the cast to AppCompatSpinner happens at this assignment, so an
      // id that names a view of another class throws ClassCastException here rather than breaking
      // out to the missing-view message.
      AppCompatSpinner spinnerAccountCredit = rootView.findViewById(id);
      if (spinnerAccountCredit == null) {
        break missingId;
      }

      id = R.id.spinner_account_debit;
      AppCompatSpinner spinnerAccountDebit = rootView.findViewById(id);
      if (spinnerAccountDebit == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view42;
      View view42 = rootView.findViewById(id);
      if (view42 == null) {
        break missingId;
      }

      // The RelativeLayout cast requires that bind receives the layout's root; passing a child
      // view of another class throws ClassCastException.
      return new FragmentEcollectTransferBinding((RelativeLayout) rootView, TextInputLayoutAmount,
          amountEditText, branchConstraintLayout, btnSubmit, icBankAccount, icBankAccount2,
          showBalanceTextView, showBalanceTextView2, spinnerAccountCredit, spinnerAccountDebit,
          view4, view42);
    }
    // Only the id left by the failed lookup is named, so a layout missing several views reports
    // just the first, and each must be fixed before the next shows up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
