/*
 * Maps the dialog_change_pic layout onto typed view references. inflate builds the view tree and
 * passes its root to bind, which finds two linear layouts and one text view by id and stores them
 * with the root in a holder whose fields never change. Both entry paths end in bind, so a missing
 * view fails the same way either way.
 */
package com.zalsator.pro.mbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zalsator.pro.mbanking.R;

public final class DialogChangePicBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout lytCameraImage;

  @NonNull
  public final LinearLayout lytGalleryImage;

  @NonNull
  public final TextView tvBillPresentment;

  private DialogChangePicBinding(@NonNull CardView rootView,
      @NonNull LinearLayout lytCameraImage, @NonNull LinearLayout lytGalleryImage,
      @NonNull TextView tvBillPresentment) {
    this.rootView = rootView;
    this.lytCameraImage = lytCameraImage;
    this.lytGalleryImage = lytGalleryImage;
    this.tvBillPresentment = tvBillPresentment;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangePicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done just below, so passing
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_change_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangePicBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.lyt_camera_image;
      LinearLayout lytCameraImage = rootView.findViewById(id);
      if (lytCameraImage == null) {
        break missingId;
      }

      id = R.id.lyt_gallery_image;
      LinearLayout lytGalleryImage = rootView.findViewById(id);
      if (lytGalleryImage == null) {
        break missingId;
      }

      id = R.id.tv_bill_presentment;
      TextView tvBillPresentment = rootView.findViewById(id);
      if (tvBillPresentment == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a CardView.
      return new DialogChangePicBinding((CardView) rootView, lytCameraImage, lytGalleryImage,
          tvBillPresentment);
    }
    // Only the first failed lookup is named: if both lyt_gallery_image and tv_bill_presentment are
    // absent, the message names lyt_gallery_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
