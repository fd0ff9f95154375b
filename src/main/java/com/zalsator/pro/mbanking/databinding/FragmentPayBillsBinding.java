/*
 * Holds typed references to the pay-bills screen's views: a RelativeLayout root and nine children,
 * among them a bill reference field, an account spinner, a RecyclerView and a submit button.
 * Control runs from inflate to bind to the private constructor. inflate builds the
 * fragment_pay_bills layout, bind finds each child by resource id in field order, and the
 * constructor only stores what bind found. A missing child stops bind with a NullPointerException
 * naming its id, so no partial binding exists.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalsator.pro.mbanking.R;

public final class FragmentPayBillsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputLayout TextInputLayoutService;

  @NonNull
  public final ConstraintLayout accountLayout;

  @NonNull
  public final TextInputEditText billRefEditText;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final ImageView icBankAccount;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView showBalanceTextView;

  @NonNull
  public final AppCompatSpinner spinnerAccount;

  @NonNull
  public final View view4;

  private FragmentPayBillsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputLayout TextInputLayoutService, @NonNull ConstraintLayout accountLayout,
      @NonNull TextInputEditText billRefEditText, @NonNull MaterialButton btnSubmit,
      @NonNull ImageView icBankAccount, @NonNull RecyclerView recyclerView,
      @NonNull TextView showBalanceTextView, @NonNull AppCompatSpinner spinnerAccount,
      @NonNull View view4) {
    this.rootView = rootView;
    this.TextInputLayoutService = TextInputLayoutService;
    this.accountLayout = accountLayout;
    this.billRefEditText = billRefEditText;
    this.btnSubmit = btnSubmit;
    this.icBankAccount = icBankAccount;
    this.recyclerView = recyclerView;
    this.showBalanceTextView = showBalanceTextView;
    this.spinnerAccount = spinnerAccount;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so LayoutInflater has nothing to resolve the root's
   * layout_ attributes against until a container adds the root.
   */
  @NonNull
  public static FragmentPayBillsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayBillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and adds the root by hand, because with true inflate would return parent
    // instead of the layout's root, which bind needs; parent is still passed so that its layout
    // params apply.
    View root = inflater.inflate(R.layout.fragment_pay_bills, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView is called on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayBillsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // Example: if btn_submit is absent, the lookups for TextInputLayout_service, account_layout
    // and bill_ref_EditText succeed, id holds R.id.btn_submit at the break, and the later lookups
    // never run.
    missingId: {
      id = R.id.TextInputLayout_service;
      TextInputLayout TextInputLayoutService = rootView.findViewById(id);
      if (TextInputLayoutService == null) {
        break missingId;
      }

      id = R.id.account_layout;
      ConstraintLayout accountLayout = rootView.findViewById(id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.bill_ref_EditText;
      TextInputEditText billRefEditText = rootView.findViewById(id);
      if (billRefEditText == null) {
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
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

      // The cast requires the view given to bind to be a RelativeLayout; any other type throws
      // ClassCastException even when all nine children are present.
      return new FragmentPayBillsBinding((RelativeLayout) rootView, TextInputLayoutService,
          accountLayout, billRefEditText, btnSubmit, icBankAccount, recyclerView,
          showBalanceTextView, spinnerAccount, view4);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view, for example one ending in id/view4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
