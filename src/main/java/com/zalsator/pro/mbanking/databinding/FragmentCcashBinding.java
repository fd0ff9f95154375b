/*
 * Holds typed references to the views of the fragment_ccash layout, with the same twelve child
 * views and field types as FragmentCashWithdrawalBinding. inflate builds the tree from
 * fragment_ccash and hands it to bind, while bind alone can wrap a tree inflated by other means.
 * Each child is looked up from the root in a fixed order; the first missing one ends the process
 * with an exception naming it, so no binding with a null field is ever returned.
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

public final class FragmentCcashBinding implements ViewBinding {
  /**
   * The same object passed to bind, stored after the RelativeLayout cast and exposed through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputLayout TextInputLayoutAmount;

  @NonNull
  public final TextInputLayout TextInputLayoutPhone;

  @NonNull
  public final ConstraintLayout accountLayout;

  @NonNull
  public final TextInputEditText amountEditText;

  @NonNull
  public final ImageView btnBrowsePhoneBook;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final TextView decTextView;

  @NonNull
  public final ImageView icBankAccount;

  @NonNull
  public final TextInputEditText phoneNumberEditText;

  @NonNull
  public final TextView showBalanceTextView;

  @NonNull
  public final AppCompatSpinner spinnerAccount;

  @NonNull
  public final View view4;

  /**
   * Private: instances come only from bind, which has verified every argument is non-null before
   * calling it.
   */
  private FragmentCcashBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputLayout TextInputLayoutAmount, @NonNull TextInputLayout TextInputLayoutPhone,
      @NonNull ConstraintLayout accountLayout, @NonNull TextInputEditText amountEditText,
      @NonNull ImageView btnBrowsePhoneBook, @NonNull MaterialButton btnSubmit,
      @NonNull TextView decTextView, @NonNull ImageView icBankAccount,
      @NonNull TextInputEditText phoneNumberEditText, @NonNull TextView showBalanceTextView,
      @NonNull AppCompatSpinner spinnerAccount, @NonNull View view4) {
    this.rootView = rootView;
    this.TextInputLayoutAmount = TextInputLayoutAmount;
    this.TextInputLayoutPhone = TextInputLayoutPhone;
    this.accountLayout = accountLayout;
    this.amountEditText = amountEditText;
    this.btnBrowsePhoneBook = btnBrowsePhoneBook;
    this.btnSubmit = btnSubmit;
    this.decTextView = decTextView;
    this.icBankAccount = icBankAccount;
    this.phoneNumberEditText = phoneNumberEditText;
    this.showBalanceTextView = showBalanceTextView;
    this.spinnerAccount = spinnerAccount;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCcashBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params derived from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCcashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; a given parent only shapes the root's layout
    // params, and the addView below attaches it so this method still returns the layout root.
    View root = inflater.inflate(R.layout.fragment_ccash, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCcashBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so the error path after it can read which ID failed.
    int id;
    missingId: {
      // id is updated before every findViewById, so at any break it names the lookup that just
      // returned null.
      id = R.id.TextInputLayout_amount;
      TextInputLayout TextInputLayoutAmount = rootView.findViewById(id);
      if (TextInputLayoutAmount == null) {
        break missingId;
      }

      id = R.id.TextInputLayout_phone;
      TextInputLayout TextInputLayoutPhone = rootView.findViewById(id);
      if (TextInputLayoutPhone == null) {
        break missingId;
      }

      id = R.id.account_layout;
      ConstraintLayout accountLayout = rootView.findViewById(id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.amount_EditText;
      TextInputEditText amountEditText = rootView.findViewById(id);
      if (amountEditText == null) {
        break missingId;
      }

      id = R.id.btn_browse_phone_book;
      ImageView btnBrowsePhoneBook = rootView.findViewById(id);
      if (btnBrowsePhoneBook == null) {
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

      id = R.id.ic_bank_account;
      ImageView icBankAccount = rootView.findViewById(id);
      if (icBankAccount == null) {
        break missingId;
      }

      id = R.id.phone_number_EditText;
      TextInputEditText phoneNumberEditText = rootView.findViewById(id);
      if (phoneNumberEditText == null) {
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

      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      // Reaching this return means all twelve lookups succeeded; the cast then demands that the
      // root itself be a RelativeLayout, otherwise ClassCastException is thrown.
      return new FragmentCcashBinding((RelativeLayout) rootView, TextInputLayoutAmount,
          TextInputLayoutPhone, accountLayout, amountEditText, btnBrowsePhoneBook, btnSubmit,
          decTextView, icBankAccount, phoneNumberEditText, showBalanceTextView, spinnerAccount,
          view4);
    }
    // Example: with every view present except show_balance_TextView, the first nine lookups pass,
    // id is R.id.show_balance_TextView, and the exception message ends in that ID's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
