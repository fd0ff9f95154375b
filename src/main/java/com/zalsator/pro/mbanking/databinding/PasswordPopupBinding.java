/*
 * Binds a popup layout's EditText and MaterialButton under a CardView root. The inflate overloads
 * build the view tree and hand its root to bind. bind looks up both ids in order and either
 * constructs the instance or throws a NullPointerException naming the absent id.
 */
package com.zalsator.pro.mbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.zalsator.pro.mbanking.R;

public final class PasswordPopupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final EditText etAgentPassword;

  @NonNull
  public final MaterialButton okButton;

  private PasswordPopupBinding(@NonNull CardView rootView, @NonNull EditText etAgentPassword,
      @NonNull MaterialButton okButton) {
    this.rootView = rootView;
    this.etAgentPassword = etAgentPassword;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the CardView's layout_ attributes are not applied until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false keeps the CardView as the returned root, which bind and the cast below
    // rely on.
    View root = inflater.inflate(R.layout.password_popup, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordPopupBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup, control leaves this block with id set to the missing view's id.
    missingId: {
      // etAgentPassword is checked before okButton, so it is the one reported if both are absent.
      id = R.id.etAgentPassword;
      EditText etAgentPassword = rootView.findViewById(id);
      if (etAgentPassword == null) {
        break missingId;
      }

      id = R.id.okButton;
      MaterialButton okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root element is a CardView.
      return new PasswordPopupBinding((CardView) rootView, etAgentPassword, okButton);
    }
    // Converts the id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
