/*
 * Holds typed references to the twelve required views of the fragment_login layout. inflate builds
 * the layout and hands its root to bind, and bind can also be called directly on a root inflated
 * elsewhere. bind looks up every ID under that root in a fixed order. It either constructs the
 * object with all references set or throws on the first ID it cannot find. The fields are final,
 * so an instance never changes after construction.
 */
package com.zalsator.pro.mbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalsator.pro.mbanking.R;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * The view that bind received, cast to RelativeLayout; getRoot hands it back to the caller.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputLayout TextInputLayoutPin;

  @NonNull
  public final TextInputLayout TextInputLayoutUsername;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final MaterialButton btnSingUp;

  @NonNull
  public final MaterialButton btnTerms;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextInputEditText phoneNumberEditText;

  @NonNull
  public final TextInputEditText pinEditText;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvEnterPin;

  @NonNull
  public final TextView tvGreetings;

  /**
   * Private, so only bind creates instances, and bind calls it only after every lookup succeeded;
   * no field is ever null.
   */
  private FragmentLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputLayout TextInputLayoutPin, @NonNull TextInputLayout TextInputLayoutUsername,
      @NonNull MaterialButton btnLogin, @NonNull MaterialButton btnSingUp,
      @NonNull MaterialButton btnTerms, @NonNull ImageView imageView2,
      @NonNull TextInputEditText phoneNumberEditText, @NonNull TextInputEditText pinEditText,
      @NonNull TabLayout tabs, @NonNull TextView textView2, @NonNull TextView tvEnterPin,
      @NonNull TextView tvGreetings) {
    this.rootView = rootView;
    this.TextInputLayoutPin = TextInputLayoutPin;
    this.TextInputLayoutUsername = TextInputLayoutUsername;
    this.btnLogin = btnLogin;
    this.btnSingUp = btnSingUp;
    this.btnTerms = btnTerms;
    this.imageView2 = imageView2;
    this.phoneNumberEditText = phoneNumberEditText;
    this.pinEditText = pinEditText;
    this.tabs = tabs;
    this.textView2 = textView2;
    this.tvEnterPin = tvEnterPin;
    this.tvGreetings = tvGreetings;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater derive layout params for the root
    // from that parent without adding it; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labelled block, skipping the constructor and leaving id
    // holding the ID that failed, which the lines after the block report.
    missingId: {
      // id is set before each lookup so a break always carries the right one: if
      // TextInputLayout_pin is found but TextInputLayout_username is not, id holds
      // R.id.TextInputLayout_username on exit.
      id = R.id.TextInputLayout_pin;
      TextInputLayout TextInputLayoutPin = rootView.findViewById(id);
      if (TextInputLayoutPin == null) {
        break missingId;
      }

      id = R.id.TextInputLayout_username;
      TextInputLayout TextInputLayoutUsername = rootView.findViewById(id);
      if (TextInputLayoutUsername == null) {
        break missingId;
      }

      id = R.id.btn_login;
      MaterialButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_singUp;
      MaterialButton btnSingUp = rootView.findViewById(id);
      if (btnSingUp == null) {
        break missingId;
      }

      id = R.id.btn_terms;
      MaterialButton btnTerms = rootView.findViewById(id);
      if (btnTerms == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.phone_number_EditText;
      TextInputEditText phoneNumberEditText = rootView.findViewById(id);
      if (phoneNumberEditText == null) {
        break missingId;
      }

      id = R.id.pin_EditText;
      TextInputEditText pinEditText = rootView.findViewById(id);
      if (pinEditText == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tvEnterPin;
      TextView tvEnterPin = rootView.findViewById(id);
      if (tvEnterPin == null) {
        break missingId;
      }

      id = R.id.tvGreetings;
      TextView tvGreetings = rootView.findViewById(id);
      if (tvGreetings == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout; any other type throws
      // ClassCastException even though all lookups passed.
      return new FragmentLoginBinding((RelativeLayout) rootView, TextInputLayoutPin,
          TextInputLayoutUsername, btnLogin, btnSingUp, btnTerms, imageView2, phoneNumberEditText,
          pinEditText, tabs, textView2, tvEnterPin, tvGreetings);
    }
    // Converts the numeric ID to its resource name so the message names the view instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here rather than producing a binding with a null field that would break
    // later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
