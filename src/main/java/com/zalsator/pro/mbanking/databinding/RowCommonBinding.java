/*
 * Binds a list-row layout under a MaterialCardView root, with three TextViews for title and
 * amounts, an ImageView, a CircleImageView and an inner ConstraintLayout. inflate is the entry
 * point when creating a row from its layout resource. It passes the new root to bind, which
 * resolves the seven ids in a fixed order and feeds them to the private constructor. bind can also
 * be called directly on an existing row view, and it throws a NullPointerException for the first
 * id not found.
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

import com.google.android.material.card.MaterialCardView;
import com.zalsator.pro.mbanking.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RowCommonBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a MaterialCardView, so callers can use card-specific methods
   * without casting.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView amountTextView;

  @NonNull
  public final TextView amountTypeTextView;

  @NonNull
  public final ImageView customImage;

  @NonNull
  public final CircleImageView iconImageview;

  @NonNull
  public final TextView localCurTextView;

  @NonNull
  public final ConstraintLayout lyLayout;

  @NonNull
  public final TextView titleTextView;

  /**
   * Reachable only from bind, which guarantees every argument is non-null.
   */
  private RowCommonBinding(@NonNull MaterialCardView rootView, @NonNull TextView amountTextView,
      @NonNull TextView amountTypeTextView, @NonNull ImageView customImage,
      @NonNull CircleImageView iconImageview, @NonNull TextView localCurTextView,
      @NonNull ConstraintLayout lyLayout, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.amountTextView = amountTextView;
    this.amountTypeTextView = amountTypeTextView;
    this.customImage = customImage;
    this.iconImageview = iconImageview;
    this.localCurTextView = localCurTextView;
    this.lyLayout = lyLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When called with a parent and attachToParent false, the row gets the parent's layout params
   * but stays detached, leaving the container to add it later.
   */
  @NonNull
  public static RowCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is always false here because inflate with attachToRoot true returns the parent
    // instead of the row root.
    View root = inflater.inflate(R.layout.row_common, parent, false);
    // addView is called on parent directly, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCommonBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block on any null lookup skips construction and keeps the failing id in
    // id.
    missingId: {
      // Lookups run top to bottom, so the earliest missing id is the one reported. For example, if
      // custom_image and ly_layout are both absent, only custom_image is named.
      id = R.id.amount_TextView;
      TextView amountTextView = rootView.findViewById(id);
      if (amountTextView == null) {
        break missingId;
      }

      id = R.id.amountType_TextView;
      TextView amountTypeTextView = rootView.findViewById(id);
      if (amountTypeTextView == null) {
        break missingId;
      }

      id = R.id.custom_image;
      ImageView customImage = rootView.findViewById(id);
      if (customImage == null) {
        break missingId;
      }

      // The found view is assigned to a CircleImageView without a check, so a view of another type
      // under this id throws ClassCastException.
      id = R.id.icon_imageview;
      CircleImageView iconImageview = rootView.findViewById(id);
      if (iconImageview == null) {
        break missingId;
      }

      id = R.id.localCur_TextView;
      TextView localCurTextView = rootView.findViewById(id);
      if (localCurTextView == null) {
        break missingId;
      }

      id = R.id.ly_layout;
      ConstraintLayout lyLayout = rootView.findViewById(id);
      if (lyLayout == null) {
        break missingId;
      }

      // This id also appears in the top-bar binding. Because the search is limited to this row's
      // subtree, the two do not interfere.
      id = R.id.title_TextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or the cast throws ClassCastException.
      return new RowCommonBinding((MaterialCardView) rootView, amountTextView, amountTypeTextView,
          customImage, iconImageview, localCurTextView, lyLayout, titleTextView);
    }
    // The message ends with the missing entry, for example "id/ly_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
