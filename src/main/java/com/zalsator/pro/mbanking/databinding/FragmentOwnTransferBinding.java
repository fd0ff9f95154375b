/*
 * Binds the twelve required views of the fragment_own_transfer layout to typed final fields, among
 * them a TextInputLayout with its TextInputEditText and two AppCompatSpinner widgets. inflate
 * inflates the layout, optionally attaches it and passes the root to bind, and bind may also be
 * given a root inflated elsewhere. bind resolves the IDs in declaration order and either returns a
 * fully populated binding or throws naming the first missing ID. IDs such as btn_submit,
 * ic_bank_account, show_balance_TextView and view4 also appear in fragment_mini_controller, and
 * each binding finds only those under its own root.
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

public final class FragmentOwnTransferBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind was given, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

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

  @NonNull
  public final View view4;

  @NonNull
  public final View view42;

  /**
   * Called only from bind once all twelve views are found, so every field is non-null.
   */
  private FragmentOwnTransferBinding(@NonNull RelativeLayout rootView,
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
    return rootView;
  }

  @NonNull
  public static FragmentOwnTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOwnTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of the flag; the parent only supplies layout params, and
    // attaching is done on the next lines.
    View root = inflater.inflate(R.layout.fragment_own_transfer, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOwnTransferBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup that returns null breaks out of this block, skipping the return and leaving id
    // on the failing ID.
    missingId: {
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

      // ic_bank_account and ic_bank_account2 are separate IDs, each checked on its own; either one
      // missing aborts the bind.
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
      AppCompatSpinner spinnerAccountCredit = rootView.findViewById(id);
      if (spinnerAccountCredit == null) {
        break missingId;
      }

      // The debit spinner is looked up after the credit one, so if both IDs are missing the
      // message names spinner_account_credit.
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

      // The cast requires rootView to be a RelativeLayout, otherwise it throws ClassCastException.
      return new FragmentOwnTransferBinding((RelativeLayout) rootView, TextInputLayoutAmount,
          amountEditText, branchConstraintLayout, btnSubmit, icBankAccount, icBankAccount2,
          showBalanceTextView, showBalanceTextView2, spinnerAccountCredit, spinnerAccountDebit,
          view4, view42);
    }
    // getResourceName turns the failing integer ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported at bind time, not later as a null field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
