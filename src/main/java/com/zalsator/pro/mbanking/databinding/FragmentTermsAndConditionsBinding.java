/*
 * Binds the terms-and-conditions layout's action TextView and two ImageViews under a
 * CoordinatorLayout root. The inflate overloads build the tree and pass its root to bind. bind
 * checks the three ids in order and throws a NullPointerException with the resource name of the
 * first one missing.
 */
package com.zalsator.pro.mbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.zalsator.pro.mbanking.R;

public final class FragmentTermsAndConditionsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView actionTextView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  private FragmentTermsAndConditionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView actionTextView, @NonNull ImageView img1, @NonNull ImageView img2) {
    this.rootView = rootView;
    this.actionTextView = actionTextView;
    this.img1 = img1;
    this.img2 = img2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static FragmentTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout's own root, so bind
    // searches from the right place.
    View root = inflater.inflate(R.layout.fragment_terms_and_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsAndConditionsBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips construction and leaves id pointing at the view that was not
    // found.
    missingId: {
      // If action_TextView is absent, the error names it even when img1 and img2 are also missing.
      id = R.id.action_TextView;
      TextView actionTextView = rootView.findViewById(id);
      if (actionTextView == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; any other type throws ClassCastException here.
      return new FragmentTermsAndConditionsBinding((CoordinatorLayout) rootView, actionTextView,
          img1, img2);
    }
    // The message ends with the failing entry, for example "id/img2" when only img2 is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
