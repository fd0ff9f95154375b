/*
 * Holds typed references to the views of the response-results screen so callers can reach its
 * success and error views without looking up ids themselves. The inflate overloads build the view
 * tree from the layout resource and pass its root to bind. bind looks up seventeen child ids in a
 * fixed order, then hands them with the RelativeLayout root to the private constructor. A caller
 * therefore gets either a fully populated instance or a NullPointerException naming the first id
 * that was not found.
 */
package com.zalsator.pro.mbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.zalsator.pro.mbanking.R;

public final class FragmentResponseResultsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a RelativeLayout rather
   * than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView TextViewActualAmount;

  @NonNull
  public final TextView actualBalanceTextView;

  @NonNull
  public final TextView availableAmountTextView;

  @NonNull
  public final ConstraintLayout balanceDetailsConstraintLayout;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final MaterialButton errorBtnClose;

  @NonNull
  public final RelativeLayout errorLayout;

  @NonNull
  public final View errorView2;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView startDateTextView;

  @NonNull
  public final RelativeLayout successLayout;

  @NonNull
  public final TextView textViewAction;

  @NonNull
  public final TextView textViewActionError;

  @NonNull
  public final TextView textViewErrorMessage;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  /**
   * Only bind calls this, after every view has been found, so no field is ever null.
   */
  private FragmentResponseResultsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView TextViewActualAmount, @NonNull TextView actualBalanceTextView,
      @NonNull TextView availableAmountTextView,
      @NonNull ConstraintLayout balanceDetailsConstraintLayout, @NonNull MaterialButton btnClose,
      @NonNull MaterialButton errorBtnClose, @NonNull RelativeLayout errorLayout,
      @NonNull View errorView2, @NonNull Guideline guideline, @NonNull TextView startDateTextView,
      @NonNull RelativeLayout successLayout, @NonNull TextView textViewAction,
      @NonNull TextView textViewActionError, @NonNull TextView textViewErrorMessage,
      @NonNull TextView textViewMessage, @NonNull View view, @NonNull View view2) {
    this.rootView = rootView;
    this.TextViewActualAmount = TextViewActualAmount;
    this.actualBalanceTextView = actualBalanceTextView;
    this.availableAmountTextView = availableAmountTextView;
    this.balanceDetailsConstraintLayout = balanceDetailsConstraintLayout;
    this.btnClose = btnClose;
    this.errorBtnClose = errorBtnClose;
    this.errorLayout = errorLayout;
    this.errorView2 = errorView2;
    this.guideline = guideline;
    this.startDateTextView = startDateTextView;
    this.successLayout = successLayout;
    this.textViewAction = textViewAction;
    this.textViewActionError = textViewActionError;
    this.textViewErrorMessage = textViewErrorMessage;
    this.textViewMessage = textViewMessage;
    this.view = view;
    this.view2 = view2;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to RelativeLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params against, so the root's layout_
   * attributes are not applied until the view is added somewhere.
   */
  @NonNull
  public static FragmentResponseResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResponseResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. Attaching is left to the
    // next step because inflate with attachToRoot true returns the parent, and bind would then
    // search from the wrong root.
    View root = inflater.inflate(R.layout.fragment_response_results, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResponseResultsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Each lookup breaks out of this block on a null result, which skips the constructor and falls
    // through to the exception below.
    missingId: {
      // findViewById searches the root and all its descendants. The lookup order decides which id
      // is reported when several are absent.
      id = R.id.TextView_actual_amount;
      TextView TextViewActualAmount = rootView.findViewById(id);
      if (TextViewActualAmount == null) {
        break missingId;
      }

      id = R.id.actual_Balance_TextView;
      TextView actualBalanceTextView = rootView.findViewById(id);
      if (actualBalanceTextView == null) {
        break missingId;
      }

      id = R.id.available_amount_TextView;
      TextView availableAmountTextView = rootView.findViewById(id);
      if (availableAmountTextView == null) {
        break missingId;
      }

      id = R.id.balance_Details_ConstraintLayout;
      ConstraintLayout balanceDetailsConstraintLayout = rootView.findViewById(id);
      if (balanceDetailsConstraintLayout == null) {
        break missingId;
      }

      id = R.id.btn_close;
      MaterialButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.error_btn_close;
      MaterialButton errorBtnClose = rootView.findViewById(id);
      if (errorBtnClose == null) {
        break missingId;
      }

      id = R.id.error_layout;
      RelativeLayout errorLayout = rootView.findViewById(id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.error_view2;
      View errorView2 = rootView.findViewById(id);
      if (errorView2 == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.startDate_TextView;
      TextView startDateTextView = rootView.findViewById(id);
      if (startDateTextView == null) {
        break missingId;
      }

      id = R.id.success_layout;
      RelativeLayout successLayout = rootView.findViewById(id);
      if (successLayout == null) {
        break missingId;
      }

      id = R.id.textView_action;
      TextView textViewAction = rootView.findViewById(id);
      if (textViewAction == null) {
        break missingId;
      }

      id = R.id.textView_action_error;
      TextView textViewActionError = rootView.findViewById(id);
      if (textViewActionError == null) {
        break missingId;
      }

      id = R.id.text_view_error_message;
      TextView textViewErrorMessage = rootView.findViewById(id);
      if (textViewErrorMessage == null) {
        break missingId;
      }

      id = R.id.text_view_message;
      TextView textViewMessage = rootView.findViewById(id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentResponseResultsBinding((RelativeLayout) rootView, TextViewActualAmount,
          actualBalanceTextView, availableAmountTextView, balanceDetailsConstraintLayout, btnClose,
          errorBtnClose, errorLayout, errorView2, guideline, startDateTextView, successLayout,
          textViewAction, textViewActionError, textViewErrorMessage, textViewMessage, view, view2);
    }
    // getResourceName returns a package:type/entry name. For example, if the first eight lookups
    // succeed and guideline is absent, id is R.id.guideline and the message ends with
    // "id/guideline".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
