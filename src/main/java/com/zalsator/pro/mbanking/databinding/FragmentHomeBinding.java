/*
 * Binds the fragment_home layout, rooted in a ScrollView, to thirteen typed fields: eight card
 * views, one image view and four linear layouts. Either inflate overload creates the tree and
 * hands its root to bind. bind looks up each child by id in order, stops at the first one missing
 * and throws, and otherwise passes them all to the private constructor. An instance therefore
 * exists only when every listed view was found, and its fields never change afterwards.
 */
package com.zalsator.pro.mbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.zalsator.pro.mbanking.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialCardView cvAirtime;

  @NonNull
  public final MaterialCardView cvBillsPayment;

  @NonNull
  public final MaterialCardView cvCCash;

  @NonNull
  public final MaterialCardView cvCashWithdrawal;

  @NonNull
  public final MaterialCardView cvECollects;

  @NonNull
  public final MaterialCardView cvEExtra;

  @NonNull
  public final MaterialCardView cvFundsTransfer;

  @NonNull
  public final MaterialCardView cvStatement;

  @NonNull
  public final ImageView icHomePhoto;

  /**
   * R.id.lyt_001 and R.id.lyt_002 are the same constants the ecollect binding uses; because bind
   * searches only the tree below its own root, two layouts reusing these ids do not clash.
   */
  @NonNull
  public final LinearLayout lyt001;

  @NonNull
  public final LinearLayout lyt002;

  @NonNull
  public final LinearLayout lyt003;

  @NonNull
  public final LinearLayout lyt004;

  private FragmentHomeBinding(@NonNull ScrollView rootView, @NonNull MaterialCardView cvAirtime,
      @NonNull MaterialCardView cvBillsPayment, @NonNull MaterialCardView cvCCash,
      @NonNull MaterialCardView cvCashWithdrawal, @NonNull MaterialCardView cvECollects,
      @NonNull MaterialCardView cvEExtra, @NonNull MaterialCardView cvFundsTransfer,
      @NonNull MaterialCardView cvStatement, @NonNull ImageView icHomePhoto,
      @NonNull LinearLayout lyt001, @NonNull LinearLayout lyt002, @NonNull LinearLayout lyt003,
      @NonNull LinearLayout lyt004) {
    this.rootView = rootView;
    this.cvAirtime = cvAirtime;
    this.cvBillsPayment = cvBillsPayment;
    this.cvCCash = cvCCash;
    this.cvCashWithdrawal = cvCashWithdrawal;
    this.cvECollects = cvECollects;
    this.cvEExtra = cvEExtra;
    this.cvFundsTransfer = cvFundsTransfer;
    this.cvStatement = cvStatement;
    this.icHomePhoto = icHomePhoto;
    this.lyt001 = lyt001;
    this.lyt002 = lyt002;
    this.lyt003 = lyt003;
    this.lyt004 = lyt004;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // A ScrollView holds a single direct child, so every bound view sits somewhere below that
    // child and not directly under this root.
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that inflate hands back the ScrollView itself; attaching
    // is done afterwards and throws a NullPointerException if attachToParent is true while parent
    // is null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup so that after a break it names the view that was absent;
    // for example, a missing ic_home_photo leaves id equal to R.id.ic_home_photo and skips the
    // four layout lookups.
    missingId: {
      id = R.id.cv_airtime;
      MaterialCardView cvAirtime = rootView.findViewById(id);
      if (cvAirtime == null) {
        break missingId;
      }

      id = R.id.cv_bills_payment;
      MaterialCardView cvBillsPayment = rootView.findViewById(id);
      if (cvBillsPayment == null) {
        break missingId;
      }

      id = R.id.cv_c_cash;
      MaterialCardView cvCCash = rootView.findViewById(id);
      if (cvCCash == null) {
        break missingId;
      }

      id = R.id.cv_cash_withdrawal;
      MaterialCardView cvCashWithdrawal = rootView.findViewById(id);
      if (cvCashWithdrawal == null) {
        break missingId;
      }

      id = R.id.cv_e_collects;
      MaterialCardView cvECollects = rootView.findViewById(id);
      if (cvECollects == null) {
        break missingId;
      }

      id = R.id.cv_e_extra;
      MaterialCardView cvEExtra = rootView.findViewById(id);
      if (cvEExtra == null) {
        break missingId;
      }

      id = R.id.cv_funds_transfer;
      MaterialCardView cvFundsTransfer = rootView.findViewById(id);
      if (cvFundsTransfer == null) {
        break missingId;
      }

      id = R.id.cv_statement;
      MaterialCardView cvStatement = rootView.findViewById(id);
      if (cvStatement == null) {
        break missingId;
      }

      id = R.id.ic_home_photo;
      ImageView icHomePhoto = rootView.findViewById(id);
      if (icHomePhoto == null) {
        break missingId;
      }

      id = R.id.lyt_001;
      LinearLayout lyt001 = rootView.findViewById(id);
      if (lyt001 == null) {
        break missingId;
      }

      id = R.id.lyt_002;
      LinearLayout lyt002 = rootView.findViewById(id);
      if (lyt002 == null) {
        break missingId;
      }

      id = R.id.lyt_003;
      LinearLayout lyt003 = rootView.findViewById(id);
      if (lyt003 == null) {
        break missingId;
      }

      id = R.id.lyt_004;
      LinearLayout lyt004 = rootView.findViewById(id);
      if (lyt004 == null) {
        break missingId;
      }

      // The ScrollView cast means bind must receive the layout's root; any other view class throws
      // ClassCastException here.
      return new FragmentHomeBinding((ScrollView) rootView, cvAirtime, cvBillsPayment, cvCCash,
          cvCashWithdrawal, cvECollects, cvEExtra, cvFundsTransfer, cvStatement, icHomePhoto,
          lyt001, lyt002, lyt003, lyt004);
    }
    // getResourceName turns the stored int back into its package:id/entry name for the message, so
    // the exception names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
