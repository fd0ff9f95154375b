/*
 * Binds a mini-statement row's four TextViews for code, amount, details and time under a
 * ConstraintLayout root. inflate builds the row from its layout and passes the root to bind. bind
 * resolves the four ids in a fixed order and builds the instance, or throws a NullPointerException
 * with the resource name of the first missing view. Each call yields an independent instance tied
 * to the view it was given.
 */
package com.zalsator.pro.mbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalsator.pro.mbanking.R;

public final class RowMinistatementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView transCode;

  @NonNull
  public final TextView transactionAmountTextView;

  @NonNull
  public final TextView transactionDetailsTextView;

  @NonNull
  public final TextView transactionTimeTextView;

  private RowMinistatementBinding(@NonNull ConstraintLayout rootView, @NonNull TextView transCode,
      @NonNull TextView transactionAmountTextView, @NonNull TextView transactionDetailsTextView,
      @NonNull TextView transactionTimeTextView) {
    this.rootView = rootView;
    this.transCode = transCode;
    this.transactionAmountTextView = transactionAmountTextView;
    this.transactionDetailsTextView = transactionDetailsTextView;
    this.transactionTimeTextView = transactionTimeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMinistatementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row's root layout_ attributes are not converted into
    // layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMinistatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout params. Keeping attach false means the row root,
    // not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.row_ministatement, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMinistatementBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out to the throw, with id holding the id that failed.
    missingId: {
      // trans_code is checked first, so it is reported ahead of any later missing TextView.
      id = R.id.trans_code;
      TextView transCode = rootView.findViewById(id);
      if (transCode == null) {
        break missingId;
      }

      id = R.id.transaction_amount_TextView;
      TextView transactionAmountTextView = rootView.findViewById(id);
      if (transactionAmountTextView == null) {
        break missingId;
      }

      id = R.id.transaction_details_TextView;
      TextView transactionDetailsTextView = rootView.findViewById(id);
      if (transactionDetailsTextView == null) {
        break missingId;
      }

      id = R.id.transaction_time_TextView;
      TextView transactionTimeTextView = rootView.findViewById(id);
      if (transactionTimeTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's root element is not a ConstraintLayout.
      return new RowMinistatementBinding((ConstraintLayout) rootView, transCode,
          transactionAmountTextView, transactionDetailsTextView, transactionTimeTextView);
    }
    // For example, a row without transaction_time_TextView yields a message ending in
    // "id/transaction_time_TextView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
