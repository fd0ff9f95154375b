/*
 * Holds typed references to the registration screen's views: a RelativeLayout root, twenty-two
 * child views and one nested binding for the top bar. inflate builds the fragment_register layout
 * and passes its root to bind, which finds each child by resource id in field order. Along the way
 * bind wraps the topbar view in LayoutTopArrowBackBinding, then passes everything to the private
 * constructor in one positional call. On the first absent id it throws a NullPointerException
 * naming that id, so no partial binding escapes.
 */
package com.zalsator.pro.mbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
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

public final class FragmentRegisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputLayout TextInputLayoutCniNumber;

  @NonNull
  public final TextInputLayout TextInputLayoutDob;

  @NonNull
  public final TextInputLayout TextInputLayoutEmail;

  @NonNull
  public final TextInputLayout TextInputLayoutFirstName;

  @NonNull
  public final TextInputLayout TextInputLayoutPhone;

  @NonNull
  public final TextInputLayout TextInputLayoutSecondName;

  @NonNull
  public final TextInputLayout TextInputLayoutThirdName;

  @NonNull
  public final MaterialButton btnRegister;

  @NonNull
  public final RelativeLayout checkBox;

  @NonNull
  public final TextInputEditText cniNumberEditText;

  @NonNull
  public final TextInputEditText dobEditText;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputEditText fnameEditText;

  @NonNull
  public final ImageView icBankAccount;

  @NonNull
  public final TextInputEditText mobileNumberEditText;

  @NonNull
  public final TextInputEditText secondNameEditText;

  @NonNull
  public final TextView showBalanceTextView;

  @NonNull
  public final AppCompatSpinner spinnerGender;

  @NonNull
  public final TextInputEditText thirdNameEditText;

  /**
   * Holds a nested binding built from the view with id topbar, not the view itself, so the top
   * bar's own children are reached through it.
   */
  @NonNull
  public final LayoutTopArrowBackBinding topbar;

  @NonNull
  public final TextView tosTextView;

  @NonNull
  public final CheckBox toscheckBox;

  @NonNull
  public final View view4;

  /**
   * Arguments are positional and many share a type, including seven TextInputLayout and seven
   * TextInputEditText parameters. bind must pass them in exactly this order: swapping two of the
   * same type still compiles but wires the wrong views to the fields.
   */
  private FragmentRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputLayout TextInputLayoutCniNumber, @NonNull TextInputLayout TextInputLayoutDob,
      @NonNull TextInputLayout TextInputLayoutEmail,
      @NonNull TextInputLayout TextInputLayoutFirstName,
      @NonNull TextInputLayout TextInputLayoutPhone,
      @NonNull TextInputLayout TextInputLayoutSecondName,
      @NonNull TextInputLayout TextInputLayoutThirdName, @NonNull MaterialButton btnRegister,
      @NonNull RelativeLayout checkBox, @NonNull TextInputEditText cniNumberEditText,
      @NonNull TextInputEditText dobEditText, @NonNull TextInputEditText emailEditText,
      @NonNull TextInputEditText fnameEditText, @NonNull ImageView icBankAccount,
      @NonNull TextInputEditText mobileNumberEditText,
      @NonNull TextInputEditText secondNameEditText, @NonNull TextView showBalanceTextView,
      @NonNull AppCompatSpinner spinnerGender, @NonNull TextInputEditText thirdNameEditText,
      @NonNull LayoutTopArrowBackBinding topbar, @NonNull TextView tosTextView,
      @NonNull CheckBox toscheckBox, @NonNull View view4) {
    this.rootView = rootView;
    this.TextInputLayoutCniNumber = TextInputLayoutCniNumber;
    this.TextInputLayoutDob = TextInputLayoutDob;
    this.TextInputLayoutEmail = TextInputLayoutEmail;
    this.TextInputLayoutFirstName = TextInputLayoutFirstName;
    this.TextInputLayoutPhone = TextInputLayoutPhone;
    this.TextInputLayoutSecondName = TextInputLayoutSecondName;
    this.TextInputLayoutThirdName = TextInputLayoutThirdName;
    this.btnRegister = btnRegister;
    this.checkBox = checkBox;
    this.cniNumberEditText = cniNumberEditText;
    this.dobEditText = dobEditText;
    this.emailEditText = emailEditText;
    this.fnameEditText = fnameEditText;
    this.icBankAccount = icBankAccount;
    this.mobileNumberEditText = mobileNumberEditText;
    this.secondNameEditText = secondNameEditText;
    this.showBalanceTextView = showBalanceTextView;
    this.spinnerGender = spinnerGender;
    this.thirdNameEditText = thirdNameEditText;
    this.topbar = topbar;
    this.tosTextView = tosTextView;
    this.toscheckBox = toscheckBox;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root under its RelativeLayout type so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment; the root's layout_ attributes are not applied
    // until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose: with true, inflate would return parent, and bind would search
    // and cast the parent instead of this layout's root. Attaching is done by hand below instead.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    // parent must not be null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // Lookups run in field order, so only the earliest missing id is reported: if
    // TextInputLayout_dob and email_EditText were both absent, only R.id.TextInputLayout_dob would
    // appear in the message.
    missingId: {
      id = R.id.TextInputLayout_cni_number;
      TextInputLayout TextInputLayoutCniNumber = rootView.findViewById(id);
      if (TextInputLayoutCniNumber == null) {
        break missingId;
      }

      id = R.id.TextInputLayout_dob;
      TextInputLayout TextInputLayoutDob = rootView.findViewById(id);
      if (TextInputLayoutDob == null) {
        break missingId;
      }

      id = R.id.TextInputLayout_email;
      TextInputLayout TextInputLayoutEmail = rootView.findViewById(id);
      if (TextInputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.TextInputLayout_first_name;
      TextInputLayout TextInputLayoutFirstName = rootView.findViewById(id);
      if (TextInputLayoutFirstName == null) {
        break missingId;
      }

      id = R.id.TextInputLayout_phone;
      TextInputLayout TextInputLayoutPhone = rootView.findViewById(id);
      if (TextInputLayoutPhone == null) {
        break missingId;
      }

      id = R.id.TextInputLayout_second_name;
      TextInputLayout TextInputLayoutSecondName = rootView.findViewById(id);
      if (TextInputLayoutSecondName == null) {
        break missingId;
      }

      id = R.id.TextInputLayout_third_name;
      TextInputLayout TextInputLayoutThirdName = rootView.findViewById(id);
      if (TextInputLayoutThirdName == null) {
        break missingId;
      }

      id = R.id.btn_register;
      MaterialButton btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.checkBox;
      RelativeLayout checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.cni_number_EditText;
      TextInputEditText cniNumberEditText = rootView.findViewById(id);
      if (cniNumberEditText == null) {
        break missingId;
      }

      id = R.id.dob_EditText;
      TextInputEditText dobEditText = rootView.findViewById(id);
      if (dobEditText == null) {
        break missingId;
      }

      id = R.id.email_EditText;
      TextInputEditText emailEditText = rootView.findViewById(id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.fname_EditText;
      TextInputEditText fnameEditText = rootView.findViewById(id);
      if (fnameEditText == null) {
        break missingId;
      }

      id = R.id.ic_bank_account;
      ImageView icBankAccount = rootView.findViewById(id);
      if (icBankAccount == null) {
        break missingId;
      }

      id = R.id.mobile_number__EditText;
      TextInputEditText mobileNumberEditText = rootView.findViewById(id);
      if (mobileNumberEditText == null) {
        break missingId;
      }

      id = R.id.second_name_EditText;
      TextInputEditText secondNameEditText = rootView.findViewById(id);
      if (secondNameEditText == null) {
        break missingId;
      }

      id = R.id.show_balance_TextView;
      TextView showBalanceTextView = rootView.findViewById(id);
      if (showBalanceTextView == null) {
        break missingId;
      }

      id = R.id.spinner_gender;
      AppCompatSpinner spinnerGender = rootView.findViewById(id);
      if (spinnerGender == null) {
        break missingId;
      }

      id = R.id.third_name_EditText;
      TextInputEditText thirdNameEditText = rootView.findViewById(id);
      if (thirdNameEditText == null) {
        break missingId;
      }

      id = R.id.topbar;
      // Looked up as a plain View because only LayoutTopArrowBackBinding.bind uses it; the null
      // check comes first so that a missing top bar is reported as R.id.topbar.
      View topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }
      // The nested binding is made mid-sequence, before tosTextView, toscheckBox and view4 are
      // checked. If one of those is missing, it is dropped along with everything else found so
      // far.
      LayoutTopArrowBackBinding binding_topbar = LayoutTopArrowBackBinding.bind(topbar);

      id = R.id.tosTextView;
      TextView tosTextView = rootView.findViewById(id);
      if (tosTextView == null) {
        break missingId;
      }

      // Distinct from R.id.checkBox above, which bind reads as a RelativeLayout; the CheckBox
      // itself is found under toscheckBox.
      id = R.id.toscheckBox;
      CheckBox toscheckBox = rootView.findViewById(id);
      if (toscheckBox == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      // Requires rootView to be a RelativeLayout. The argument order must match the constructor's
      // parameter list exactly, with binding_topbar, not the raw topbar view, in its slot.
      return new FragmentRegisterBinding((RelativeLayout) rootView, TextInputLayoutCniNumber,
          TextInputLayoutDob, TextInputLayoutEmail, TextInputLayoutFirstName, TextInputLayoutPhone,
          TextInputLayoutSecondName, TextInputLayoutThirdName, btnRegister, checkBox,
          cniNumberEditText, dobEditText, emailEditText, fnameEditText, icBankAccount,
          mobileNumberEditText, secondNameEditText, showBalanceTextView, spinnerGender,
          thirdNameEditText, binding_topbar, tosTextView, toscheckBox, view4);
    }
    // getResourceName gives the id's package:type/entry name, so the message identifies the view,
    // for example one ending in id/toscheckBox.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract; callers never get a binding
    // with some fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
