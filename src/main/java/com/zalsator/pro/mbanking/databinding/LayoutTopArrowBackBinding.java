/*
 * Binds a reusable top bar holding a back ImageView and a title TextView under a ConstraintLayout
 * root. inflate builds the views and delegates to bind. bind checks the two ids in order and
 * throws with the resource name of the first missing one.
 */
package com.zalsator.pro.mbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalsator.pro.mbanking.R;

public final class LayoutTopArrowBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnUpBack;

  @NonNull
  public final TextView titleTextView;

  private LayoutTopArrowBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnUpBack, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.btnUpBack = btnUpBack;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopArrowBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopArrowBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the call returns the bar's own root; attaching is done manually
    // afterwards.
    View root = inflater.inflate(R.layout.layout_top_arrow_back, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopArrowBackBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets either failed lookup jump straight to the throw, with id still set.
    missingId: {
      // If btn_up_back is missing, it is reported first, whether or not title_TextView exists.
      id = R.id.btn_up_back;
      ImageView btnUpBack = rootView.findViewById(id);
      if (btnUpBack == null) {
        break missingId;
      }

      id = R.id.title_TextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a different root element throws
      // ClassCastException.
      return new LayoutTopArrowBackBinding((ConstraintLayout) rootView, btnUpBack, titleTextView);
    }
    // getResourceName gives the id's full entry name, for example one ending in
    // "id/title_TextView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
