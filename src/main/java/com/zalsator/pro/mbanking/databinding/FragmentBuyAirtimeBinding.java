/*
 * Holds typed references to the views of the fragment_buy_airtime layout so a screen can reach
 * them without repeated lookups. Callers either use an inflate overload, which creates the view
 * tree and hands it to bind, or pass an already inflated tree straight to bind. bind resolves
 * fourteen child views in a fixed order and either builds the binding from all of them or throws
 * for the first one absent, so a returned binding never carries a null field. The root itself must
 * be a RelativeLayout, and getRoot hands it back.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalsator.pro.mbanking.R;

public final class FragmentBuyAirtimeBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the same view object bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputLayout TextInputLayoutAmount;

  @NonNull
  public final TextInputLayout TextInputLayoutPhone;

  @NonNull
  public final TextInputEditText amountEditText;

  @NonNull
  public final ImageView btnBrowsePhoneBook;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final ImageView icBankAccount;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextInputEditText phoneEditText;

  @NonNull
  public final RadioGroup radioGroupButtonNumber;

  /**
   * Both radio buttons are found by searching the whole tree from the root, not from
   * radioGroupButtonNumber, so bind only requires that they exist somewhere under the root.
   */
  @NonNull
  public final RadioButton radioMyNumber;

  @NonNull
  public final RadioButton radioOtherNumber;

  @NonNull
  public final TextView showBalanceTextView;

  @NonNull
  public final AppCompatSpinner spinnerAccount;

  @NonNull
  public final View view4;

  /**
   * Private, so bind is the only way to build an instance, and every argument reaching here has
   * already passed its null check.
   */
  private FragmentBuyAirtimeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputLayout TextInputLayoutAmount, @NonNull TextInputLayout TextInputLayoutPhone,
      @NonNull TextInputEditText amountEditText, @NonNull ImageView btnBrowsePhoneBook,
      @NonNull MaterialButton btnSubmit, @NonNull ImageView icBankAccount,
      @NonNull TextView nameTextView, @NonNull TextInputEditText phoneEditText,
      @NonNull RadioGroup radioGroupButtonNumber, @NonNull RadioButton radioMyNumber,
      @NonNull RadioButton radioOtherNumber, @NonNull TextView showBalanceTextView,
      @NonNull AppCompatSpinner spinnerAccount, @NonNull View view4) {
    this.rootView = rootView;
    this.TextInputLayoutAmount = TextInputLayoutAmount;
    this.TextInputLayoutPhone = TextInputLayoutPhone;
    this.amountEditText = amountEditText;
    this.btnBrowsePhoneBook = btnBrowsePhoneBook;
    this.btnSubmit = btnSubmit;
    this.icBankAccount = icBankAccount;
    this.nameTextView = nameTextView;
    this.phoneEditText = phoneEditText;
    this.radioGroupButtonNumber = radioGroupButtonNumber;
    this.radioMyNumber = radioMyNumber;
    this.radioOtherNumber = radioOtherNumber;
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
  public static FragmentBuyAirtimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to derive the root's layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyAirtimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed even when attachToParent is true: the parent only supplies layout
    // params here, and adding the root by hand below keeps the result rooted at the layout's own
    // root rather than at the parent.
    View root = inflater.inflate(R.layout.fragment_buy_airtime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyAirtimeBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so it still holds the ID of the failed lookup after a
    // break.
    int id;
    // The labelled block acts as a single error exit: any failed lookup breaks out to the throw
    // below, and the only normal way out is the return at its end.
    missingId: {
      // id is set before every lookup so the error path reports exactly the view that was not
      // found; lookups stop at the first miss, so only one missing view is ever named.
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

      id = R.id.ic_bank_account;
      ImageView icBankAccount = rootView.findViewById(id);
      if (icBankAccount == null) {
        break missingId;
      }

      id = R.id.name_TextView;
      TextView nameTextView = rootView.findViewById(id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.phone_EditText;
      TextInputEditText phoneEditText = rootView.findViewById(id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.radio_group_button_number;
      RadioGroup radioGroupButtonNumber = rootView.findViewById(id);
      if (radioGroupButtonNumber == null) {
        break missingId;
      }

      id = R.id.radio_my_number;
      RadioButton radioMyNumber = rootView.findViewById(id);
      if (radioMyNumber == null) {
        break missingId;
      }

      id = R.id.radio_other_number;
      RadioButton radioOtherNumber = rootView.findViewById(id);
      if (radioOtherNumber == null) {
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

      // The cast requires the view passed to bind to be a RelativeLayout; any other root type
      // throws ClassCastException here, after all child lookups have succeeded.
      return new FragmentBuyAirtimeBinding((RelativeLayout) rootView, TextInputLayoutAmount,
          TextInputLayoutPhone, amountEditText, btnBrowsePhoneBook, btnSubmit, icBankAccount,
          nameTextView, phoneEditText, radioGroupButtonNumber, radioMyNumber, radioOtherNumber,
          showBalanceTextView, spinnerAccount, view4);
    }
    // Reached only by a break. Example: if the first four lookups succeed and btn_submit is
    // absent, id equals R.id.btn_submit and its full resource name is looked up for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
