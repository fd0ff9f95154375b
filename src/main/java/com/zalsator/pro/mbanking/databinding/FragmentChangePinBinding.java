/*
 * Holds typed references to the views of the fragment_change_pin layout: three TextInputLayout
 * containers, three TextInputEditText fields and a submit button under a RelativeLayout root. The
 * inflate overloads build the tree and pass it to bind; bind resolves the seven child views in a
 * fixed order and throws for the first one missing, so a returned binding has every field set.
 */
package com.zalsator.pro.mbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalsator.pro.mbanking.R;

public final class FragmentChangePinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputLayout TextInputLayoutNewConfirm;

  @NonNull
  public final TextInputLayout TextInputLayoutNewPin;

  @NonNull
  public final TextInputLayout TextInputLayoutOldPin;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final TextInputEditText newConfirmEditText;

  @NonNull
  public final TextInputEditText newEditText;

  @NonNull
  public final TextInputEditText oldEditText;

  /**
   * Private so only bind constructs it, after every argument has passed its null check; fields are
   * final and never reassigned.
   */
  private FragmentChangePinBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputLayout TextInputLayoutNewConfirm,
      @NonNull TextInputLayout TextInputLayoutNewPin,
      @NonNull TextInputLayout TextInputLayoutOldPin, @NonNull MaterialButton btnSubmit,
      @NonNull TextInputEditText newConfirmEditText, @NonNull TextInputEditText newEditText,
      @NonNull TextInputEditText oldEditText) {
    this.rootView = rootView;
    this.TextInputLayoutNewConfirm = TextInputLayoutNewConfirm;
    this.TextInputLayoutNewPin = TextInputLayoutNewPin;
    this.TextInputLayoutOldPin = TextInputLayoutOldPin;
    this.btnSubmit = btnSubmit;
    this.newConfirmEditText = newConfirmEditText;
    this.newEditText = newEditText;
    this.oldEditText = oldEditText;
  }

  /**
   * Returns the root narrowed to RelativeLayout, the type bind cast it to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent, if any, only provides layout params,
    // and the addView below does the attaching so the returned binding still wraps the layout
    // root.
    View root = inflater.inflate(R.layout.fragment_change_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePinBinding bind(@NonNull View rootView) {
    int id;
    // The block is exited by break on the first null lookup, skipping the return and falling
    // through to the throw.
    missingId: {
      // The three TextInputLayout IDs are checked before the EditText IDs, so if, say,
      // TextInputLayout_old_pin and old_EditText are both absent, TextInputLayout_old_pin is the
      // one reported.
      id = R.id.TextInputLayout_new_confirm;
      TextInputLayout TextInputLayoutNewConfirm = rootView.findViewById(id);
      if (TextInputLayoutNewConfirm == null) {
        break missingId;
      }

      id = R.id.TextInputLayout_new_pin;
      TextInputLayout TextInputLayoutNewPin = rootView.findViewById(id);
      if (TextInputLayoutNewPin == null) {
        break missingId;
      }

      id = R.id.TextInputLayout_old_pin;
      TextInputLayout TextInputLayoutOldPin = rootView.findViewById(id);
      if (TextInputLayoutOldPin == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      MaterialButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.new_confirm_EditText;
      TextInputEditText newConfirmEditText = rootView.findViewById(id);
      if (newConfirmEditText == null) {
        break missingId;
      }

      id = R.id.new_EditText;
      TextInputEditText newEditText = rootView.findViewById(id);
      if (newEditText == null) {
        break missingId;
      }

      id = R.id.old_EditText;
      TextInputEditText oldEditText = rootView.findViewById(id);
      if (oldEditText == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException when the bound root has another type.
      return new FragmentChangePinBinding((RelativeLayout) rootView, TextInputLayoutNewConfirm,
          TextInputLayoutNewPin, TextInputLayoutOldPin, btnSubmit, newConfirmEditText, newEditText,
          oldEditText);
    }
    // id still holds the ID whose lookup returned null, resolved here to its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
