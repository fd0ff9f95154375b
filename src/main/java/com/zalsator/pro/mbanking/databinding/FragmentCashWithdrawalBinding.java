/*
 * Holds typed references to the views of the fragment_cash_withdrawal layout. The inflate
 * overloads create the tree from that layout and pass it to bind; bind can also be called on a
 * tree inflated elsewhere. bind resolves twelve child views one by one, assigning id before each
 * lookup, and throws for the first one not found, so any binding it returns has every field set.
 * The root must be a RelativeLayout, returned by getRoot.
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

public final class FragmentCashWithdrawalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputLayout TextInputLayoutAmount;

  @NonNull
  public final TextInputLayout TextInputLayoutPhone;

  /**
   * A ConstraintLayout looked up from the root like the other views, so bind places no rule on how
   * it nests relative to them; only its presence and type matter.
   */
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
   * Only bind calls this constructor, after checking each argument for null; every field is final
   * and assigned exactly once.
   */
  private FragmentCashWithdrawalBinding(@NonNull RelativeLayout rootView,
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

  /**
   * Covariant override of ViewBinding.getRoot, returning the root typed as RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCashWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCashWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false; the parent, when given, only supplies layout params, and the
    // manual addView below attaches the root while inflate still returns this layout's own root.
    View root = inflater.inflate(R.layout.fragment_cash_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCashWithdrawalBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block to the throw that follows it; since the block
    // ends in a return, a break is the only way to reach that throw.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so with several views missing
      // only the earliest one in this order is reported.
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

      // Casting to RelativeLayout throws ClassCastException if bind was given a root of another
      // type, even though all twelve children were found.
      return new FragmentCashWithdrawalBinding((RelativeLayout) rootView, TextInputLayoutAmount,
          TextInputLayoutPhone, accountLayout, amountEditText, btnBrowsePhoneBook, btnSubmit,
          decTextView, icBankAccount, phoneNumberEditText, showBalanceTextView, spinnerAccount,
          view4);
    }
    // Example: if TextInputLayout_amount and TextInputLayout_phone are found but account_layout is
    // not, id holds R.id.account_layout here and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
