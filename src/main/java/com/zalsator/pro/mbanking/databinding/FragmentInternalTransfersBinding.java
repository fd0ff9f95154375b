/*
 * Binds the fragment_internal_transfers layout, rooted in a RelativeLayout, to nineteen typed
 * fields: two input fields with their TextInputLayouts, two spinners, a radio group and two radio
 * buttons, several text and image views, a submit button, a ConstraintLayout and two plain views.
 * inflate creates the tree without attaching it, optionally adds it to a parent, and passes the
 * root to bind. bind looks up every child in a fixed order, throws a NullPointerException naming
 * the first id it cannot find, and otherwise builds the object through the private constructor.
 * Every field is therefore non-null and final for the life of the object.
 */
package com.zalsator.pro.mbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public final class FragmentInternalTransfersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Several ids here, such as TextInputLayout_amount, amount_EditText and btn_submit, are the same
   * R.id constants the ecollect transfer binding uses; each binding searches only its own root, so
   * the shared names do not interfere.
   */
  @NonNull
  public final TextInputLayout TextInputLayoutAccountNumber;

  @NonNull
  public final TextInputLayout TextInputLayoutAmount;

  @NonNull
  public final TextInputEditText accountEditText;

  @NonNull
  public final TextInputEditText amountEditText;

  @NonNull
  public final ConstraintLayout branchConstraintLayout;

  /**
   * Typed as ImageView, so a tap handler is set through View methods such as setOnClickListener,
   * the same way as on any other view.
   */
  @NonNull
  public final ImageView btnBrowsePhoneBook;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final ImageView icBankAccount;

  @NonNull
  public final ImageView icBankAccount2;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final RadioButton radioCcaAccount;

  /**
   * The group and both radio buttons are bound as separate fields; when the buttons sit inside
   * this group, getCheckedRadioButtonId can be compared with radioCcaAccount.getId() or
   * radioWalletAccount.getId() to tell which one is selected.
   */
  @NonNull
  public final RadioGroup radioGroupButtonAccount;

  @NonNull
  public final RadioButton radioWalletAccount;

  @NonNull
  public final TextView showBalanceTextView;

  @NonNull
  public final TextView showBalanceTextView2;

  @NonNull
  public final AppCompatSpinner spinnerAccount;

  @NonNull
  public final AppCompatSpinner spinnerBranch;

  @NonNull
  public final View view4;

  @NonNull
  public final View view42;

  /**
   * Private, so bind is the only way to obtain an instance, and bind calls it only after all
   * nineteen lookups have succeeded.
   */
  private FragmentInternalTransfersBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputLayout TextInputLayoutAccountNumber,
      @NonNull TextInputLayout TextInputLayoutAmount, @NonNull TextInputEditText accountEditText,
      @NonNull TextInputEditText amountEditText, @NonNull ConstraintLayout branchConstraintLayout,
      @NonNull ImageView btnBrowsePhoneBook, @NonNull MaterialButton btnSubmit,
      @NonNull ImageView icBankAccount, @NonNull ImageView icBankAccount2,
      @NonNull TextView nameTextView, @NonNull RadioButton radioCcaAccount,
      @NonNull RadioGroup radioGroupButtonAccount, @NonNull RadioButton radioWalletAccount,
      @NonNull TextView showBalanceTextView, @NonNull TextView showBalanceTextView2,
      @NonNull AppCompatSpinner spinnerAccount, @NonNull AppCompatSpinner spinnerBranch,
      @NonNull View view4, @NonNull View view42) {
    this.rootView = rootView;
    this.TextInputLayoutAccountNumber = TextInputLayoutAccountNumber;
    this.TextInputLayoutAmount = TextInputLayoutAmount;
    this.accountEditText = accountEditText;
    this.amountEditText = amountEditText;
    this.branchConstraintLayout = branchConstraintLayout;
    this.btnBrowsePhoneBook = btnBrowsePhoneBook;
    this.btnSubmit = btnSubmit;
    this.icBankAccount = icBankAccount;
    this.icBankAccount2 = icBankAccount2;
    this.nameTextView = nameTextView;
    this.radioCcaAccount = radioCcaAccount;
    this.radioGroupButtonAccount = radioGroupButtonAccount;
    this.radioWalletAccount = radioWalletAccount;
    this.showBalanceTextView = showBalanceTextView;
    this.showBalanceTextView2 = showBalanceTextView2;
    this.spinnerAccount = spinnerAccount;
    this.spinnerBranch = spinnerBranch;
    this.view4 = view4;
    this.view42 = view42;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInternalTransfersBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root without LayoutParams from any container; use the
    // three-argument overload when the parent's layout rules must apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInternalTransfersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the new RelativeLayout rather than parent; the
    // manual addView that follows needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_internal_transfers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInternalTransfersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the constant of the lookup in progress, so a break leaves it naming the
    // failed view; with account_EditText missing, the two TextInputLayout lookups succeed and the
    // message names account_EditText.
    missingId: {
      id = R.id.TextInputLayout_account_number;
      TextInputLayout TextInputLayoutAccountNumber = rootView.findViewById(id);
      if (TextInputLayoutAccountNumber == null) {
        break missingId;
      }

      id = R.id.TextInputLayout_amount;
      TextInputLayout TextInputLayoutAmount = rootView.findViewById(id);
      if (TextInputLayoutAmount == null) {
        break missingId;
      }

      id = R.id.account_EditText;
      TextInputEditText accountEditText = rootView.findViewById(id);
      if (accountEditText == null) {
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

      id = R.id.name_TextView;
      TextView nameTextView = rootView.findViewById(id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.radio_cca_account;
      // The cast to RadioButton happens at this assignment, so an id that matches a view of
      // another class throws ClassCastException rather than breaking out to the missing-view
      // message.
      RadioButton radioCcaAccount = rootView.findViewById(id);
      if (radioCcaAccount == null) {
        break missingId;
      }

      id = R.id.radio_group_button_account;
      RadioGroup radioGroupButtonAccount = rootView.findViewById(id);
      if (radioGroupButtonAccount == null) {
        break missingId;
      }

      id = R.id.radio_wallet_account;
      RadioButton radioWalletAccount = rootView.findViewById(id);
      if (radioWalletAccount == null) {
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

      id = R.id.spinner_account;
      AppCompatSpinner spinnerAccount = rootView.findViewById(id);
      if (spinnerAccount == null) {
        break missingId;
      }

      id = R.id.spinner_branch;
      AppCompatSpinner spinnerBranch = rootView.findViewById(id);
      if (spinnerBranch == null) {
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

      // The RelativeLayout cast requires that bind receives the layout's root; handing it a child
      // of another class throws ClassCastException.
      return new FragmentInternalTransfersBinding((RelativeLayout) rootView,
          TextInputLayoutAccountNumber, TextInputLayoutAmount, accountEditText, amountEditText,
          branchConstraintLayout, btnBrowsePhoneBook, btnSubmit, icBankAccount, icBankAccount2,
          nameTextView, radioCcaAccount, radioGroupButtonAccount, radioWalletAccount,
          showBalanceTextView, showBalanceTextView2, spinnerAccount, spinnerBranch, view4, view42);
    }
    // The message carries the id's full package:id/entry name, for example ending in
    // ":id/spinner_branch" if that spinner were the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
