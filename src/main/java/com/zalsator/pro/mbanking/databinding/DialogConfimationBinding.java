/*
 * Maps the dialog_confimation layout onto typed references. inflate loads the tree, and bind finds
 * a text view, two material buttons, a title text view and a plain view by id. The private
 * constructor stores them with the LinearLayout root, so every field is non-null once a caller
 * holds an instance.
 */
package com.zalsator.pro.mbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.zalsator.pro.mbanking.R;

public final class DialogConfimationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionTextView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final TextView confirmTransactionTitle;

  /**
   * bind requires only that some view has this id; unlike the typed fields, any View class is
   * accepted.
   */
  @NonNull
  public final View view2;

  private DialogConfimationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionTextView, @NonNull MaterialButton btnCancel,
      @NonNull MaterialButton btnOk, @NonNull TextView confirmTransactionTitle,
      @NonNull View view2) {
    this.rootView = rootView;
    this.actionTextView = actionTextView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.confirmTransactionTitle = confirmTransactionTitle;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfimationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the layout root rather than parent. The
    // root is added to parent below only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_confimation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfimationBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.action_TextView;
      TextView actionTextView = rootView.findViewById(id);
      if (actionTextView == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      // A typed lookup also checks the class: a view with this id that is not a MaterialButton
      // fails with ClassCastException rather than the missing-view error.
      MaterialButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      MaterialButton btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.confirm_transaction_title;
      TextView confirmTransactionTitle = rootView.findViewById(id);
      if (confirmTransactionTitle == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      return new DialogConfimationBinding((LinearLayout) rootView, actionTextView, btnCancel, btnOk,
          confirmTransactionTitle, view2);
    }
    // This is reached only through a break, so id holds the resource that failed. For example, if
    // the cancel button was found but the OK button was not, the message names btn_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
