/*
 * Maps the fragment_authenticate layout onto typed references under a ConstraintLayout root. These
 * are ten numbered buttons, two image views, four edit texts with four input layouts, a linear
 * layout, a progress bar, a table layout and two text views. bind looks up all twenty-five views
 * in a fixed order and stops at the first missing one; inflate only produces a root for bind. The
 * holder never changes, so a caller that needs references to another tree calls bind again.
 */
package com.zalsator.pro.mbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalsator.pro.mbanking.R;

public final class FragmentAuthenticateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The ten numbered buttons are separate fields with no array, so code that walks them must list
   * each field by name.
   */
  @NonNull
  public final AppCompatButton btnNumberEight;

  @NonNull
  public final AppCompatButton btnNumberFive;

  @NonNull
  public final AppCompatButton btnNumberFour;

  @NonNull
  public final AppCompatButton btnNumberNine;

  @NonNull
  public final AppCompatButton btnNumberOne;

  @NonNull
  public final AppCompatButton btnNumberSeven;

  @NonNull
  public final AppCompatButton btnNumberSix;

  @NonNull
  public final AppCompatButton btnNumberThree;

  @NonNull
  public final AppCompatButton btnNumberTwo;

  @NonNull
  public final AppCompatButton btnNumberZero;

  /**
   * Held as ImageView; a view at delete_pin_pad of any other class fails bind with
   * ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final ImageView deletePinPad;

  /**
   * The four edit texts and the four input layouts are looked up separately, so bind requires all
   * eight ids however they nest.
   */
  @NonNull
  public final TextInputEditText etInputFour;

  @NonNull
  public final TextInputEditText etInputOne;

  @NonNull
  public final TextInputEditText etInputThree;

  @NonNull
  public final TextInputEditText etInputTwo;

  @NonNull
  public final TextInputLayout inputFour;

  @NonNull
  public final TextInputLayout inputOne;

  @NonNull
  public final TextInputLayout inputThree;

  @NonNull
  public final TextInputLayout inputTwo;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView pinPadOk;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TableLayout tblPinPad;

  @NonNull
  public final TextView tvEnterPin;

  @NonNull
  public final TextView welcomeGreetingsTextView;

  /**
   * Private: only bind creates instances, which guarantees every field below is non-null.
   */
  private FragmentAuthenticateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNumberEight, @NonNull AppCompatButton btnNumberFive,
      @NonNull AppCompatButton btnNumberFour, @NonNull AppCompatButton btnNumberNine,
      @NonNull AppCompatButton btnNumberOne, @NonNull AppCompatButton btnNumberSeven,
      @NonNull AppCompatButton btnNumberSix, @NonNull AppCompatButton btnNumberThree,
      @NonNull AppCompatButton btnNumberTwo, @NonNull AppCompatButton btnNumberZero,
      @NonNull ImageView deletePinPad, @NonNull TextInputEditText etInputFour,
      @NonNull TextInputEditText etInputOne, @NonNull TextInputEditText etInputThree,
      @NonNull TextInputEditText etInputTwo, @NonNull TextInputLayout inputFour,
      @NonNull TextInputLayout inputOne, @NonNull TextInputLayout inputThree,
      @NonNull TextInputLayout inputTwo, @NonNull LinearLayout linearLayout,
      @NonNull ImageView pinPadOk, @NonNull ProgressBar progressBar, @NonNull TableLayout tblPinPad,
      @NonNull TextView tvEnterPin, @NonNull TextView welcomeGreetingsTextView) {
    // These are assignments only; no listener or state is set, so the views keep whatever the
    // layout declared.
    this.rootView = rootView;
    this.btnNumberEight = btnNumberEight;
    this.btnNumberFive = btnNumberFive;
    this.btnNumberFour = btnNumberFour;
    this.btnNumberNine = btnNumberNine;
    this.btnNumberOne = btnNumberOne;
    this.btnNumberSeven = btnNumberSeven;
    this.btnNumberSix = btnNumberSix;
    this.btnNumberThree = btnNumberThree;
    this.btnNumberTwo = btnNumberTwo;
    this.btnNumberZero = btnNumberZero;
    this.deletePinPad = deletePinPad;
    this.etInputFour = etInputFour;
    this.etInputOne = etInputOne;
    this.etInputThree = etInputThree;
    this.etInputTwo = etInputTwo;
    this.inputFour = inputFour;
    this.inputOne = inputOne;
    this.inputThree = inputThree;
    this.inputTwo = inputTwo;
    this.linearLayout = linearLayout;
    this.pinPadOk = pinPadOk;
    this.progressBar = progressBar;
    this.tblPinPad = tblPinPad;
    this.tvEnterPin = tvEnterPin;
    this.welcomeGreetingsTextView = welcomeGreetingsTextView;
  }

  /**
   * Returns the ConstraintLayout that bind was given, typed to the concrete class so callers need
   * no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthenticateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthenticateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself. addView below attaches it only
    // on request, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_authenticate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthenticateBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in alphabetical id order, so a layout missing several views reports the
      // alphabetically first one, e.g. btn_number_eight before btn_number_zero.
      id = R.id.btn_number_eight;
      AppCompatButton btnNumberEight = rootView.findViewById(id);
      if (btnNumberEight == null) {
        break missingId;
      }

      id = R.id.btn_number_five;
      AppCompatButton btnNumberFive = rootView.findViewById(id);
      if (btnNumberFive == null) {
        break missingId;
      }

      id = R.id.btn_number_four;
      AppCompatButton btnNumberFour = rootView.findViewById(id);
      if (btnNumberFour == null) {
        break missingId;
      }

      id = R.id.btn_number_nine;
      AppCompatButton btnNumberNine = rootView.findViewById(id);
      if (btnNumberNine == null) {
        break missingId;
      }

      id = R.id.btn_number_one;
      AppCompatButton btnNumberOne = rootView.findViewById(id);
      if (btnNumberOne == null) {
        break missingId;
      }

      id = R.id.btn_number_seven;
      AppCompatButton btnNumberSeven = rootView.findViewById(id);
      if (btnNumberSeven == null) {
        break missingId;
      }

      id = R.id.btn_number_six;
      AppCompatButton btnNumberSix = rootView.findViewById(id);
      if (btnNumberSix == null) {
        break missingId;
      }

      id = R.id.btn_number_three;
      AppCompatButton btnNumberThree = rootView.findViewById(id);
      if (btnNumberThree == null) {
        break missingId;
      }

      id = R.id.btn_number_two;
      AppCompatButton btnNumberTwo = rootView.findViewById(id);
      if (btnNumberTwo == null) {
        break missingId;
      }

      // btn_number_zero is the last button looked up: if all ten buttons exist but delete_pin_pad
      // does not, the message names delete_pin_pad.
      id = R.id.btn_number_zero;
      AppCompatButton btnNumberZero = rootView.findViewById(id);
      if (btnNumberZero == null) {
        break missingId;
      }

      id = R.id.delete_pin_pad;
      ImageView deletePinPad = rootView.findViewById(id);
      if (deletePinPad == null) {
        break missingId;
      }

      // findViewById searches the whole subtree of rootView, so these fields may sit inside the
      // linear layout or any other container without changing this code.
      id = R.id.et_input_four;
      TextInputEditText etInputFour = rootView.findViewById(id);
      if (etInputFour == null) {
        break missingId;
      }

      id = R.id.et_input_one;
      TextInputEditText etInputOne = rootView.findViewById(id);
      if (etInputOne == null) {
        break missingId;
      }

      id = R.id.et_input_three;
      TextInputEditText etInputThree = rootView.findViewById(id);
      if (etInputThree == null) {
        break missingId;
      }

      id = R.id.et_input_two;
      TextInputEditText etInputTwo = rootView.findViewById(id);
      if (etInputTwo == null) {
        break missingId;
      }

      id = R.id.input_four;
      TextInputLayout inputFour = rootView.findViewById(id);
      if (inputFour == null) {
        break missingId;
      }

      id = R.id.input_one;
      TextInputLayout inputOne = rootView.findViewById(id);
      if (inputOne == null) {
        break missingId;
      }

      id = R.id.input_three;
      TextInputLayout inputThree = rootView.findViewById(id);
      if (inputThree == null) {
        break missingId;
      }

      id = R.id.input_two;
      TextInputLayout inputTwo = rootView.findViewById(id);
      if (inputTwo == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.pin_pad_ok;
      ImageView pinPadOk = rootView.findViewById(id);
      if (pinPadOk == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // tblPinPad must be a TableLayout; a view of another class with this id fails with
      // ClassCastException instead of the missing-view message.
      id = R.id.tblPinPad;
      TableLayout tblPinPad = rootView.findViewById(id);
      if (tblPinPad == null) {
        break missingId;
      }

      id = R.id.tvEnterPin;
      TextView tvEnterPin = rootView.findViewById(id);
      if (tvEnterPin == null) {
        break missingId;
      }

      // welcome_greetings_textView is the last lookup, so reaching the return below means all
      // twenty-five views were found.
      id = R.id.welcome_greetings_textView;
      TextView welcomeGreetingsTextView = rootView.findViewById(id);
      if (welcomeGreetingsTextView == null) {
        break missingId;
      }

      // Many arguments share a type, so swapping two of them still compiles; the order must match
      // the constructor parameters exactly.
      return new FragmentAuthenticateBinding((ConstraintLayout) rootView, btnNumberEight,
          btnNumberFive, btnNumberFour, btnNumberNine, btnNumberOne, btnNumberSeven, btnNumberSix,
          btnNumberThree, btnNumberTwo, btnNumberZero, deletePinPad, etInputFour, etInputOne,
          etInputThree, etInputTwo, inputFour, inputOne, inputThree, inputTwo, linearLayout,
          pinPadOk, progressBar, tblPinPad, tvEnterPin, welcomeGreetingsTextView);
    }
    // getResourceName turns the failed id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
