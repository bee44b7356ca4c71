/*
 * Binds the dialog_confirm_configuration_password_dialog layout to typed fields under a
 * LinearLayout root: two buttons, a MyTextInputEditText, a TextInputLayout and a title TextView.
 * inflate builds the tree without attaching it, adds it to the parent if asked, then calls bind,
 * which looks up each required id in turn. The first lookup that returns null ends binding with a
 * NullPointerException carrying that view's resource name. Otherwise a new instance holds the root
 * and all five views.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.weltalix.prinomex.R;
import com.weltalix.prinomex.framework.presentation.commons.MyTextInputEditText;

public final class DialogConfirmConfigurationPasswordDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancelConfirmPassword;

  @NonNull
  public final MaterialButton btnConfirmConfirmPassword;

  @NonNull
  public final MyTextInputEditText inputConfirmPassword;

  @NonNull
  public final TextInputLayout textInputLayoutPassword;

  @NonNull
  public final TextView titelConfirmPassword;

  /**
   * Private, so instances come only from bind after every view has been found non-null.
   */
  private DialogConfirmConfigurationPasswordDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancelConfirmPassword,
      @NonNull MaterialButton btnConfirmConfirmPassword,
      @NonNull MyTextInputEditText inputConfirmPassword,
      @NonNull TextInputLayout textInputLayoutPassword, @NonNull TextView titelConfirmPassword) {
    this.rootView = rootView;
    this.btnCancelConfirmPassword = btnCancelConfirmPassword;
    this.btnConfirmConfirmPassword = btnConfirmConfirmPassword;
    this.inputConfirmPassword = inputConfirmPassword;
    this.textInputLayoutPassword = textInputLayoutPassword;
    this.titelConfirmPassword = titelConfirmPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to bind, typed more narrowly than ViewBinding's View return
    // type.
    return rootView;
  }

  @NonNull
  public static DialogConfirmConfigurationPasswordDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attachment; the caller must then add the root to a
    // container or dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmConfigurationPasswordDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params only. Attaching afterwards with addView keeps
    // bind working on the inflated root instead of the parent. attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_confirm_configuration_password_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmConfigurationPasswordDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first absent view. id is assigned before each
    // findViewById, so at the break it holds exactly the id that failed.
    missingId: {
      id = R.id.btn_cancel_confirm_password;
      MaterialButton btnCancelConfirmPassword = rootView.findViewById(id);
      if (btnCancelConfirmPassword == null) {
        break missingId;
      }

      id = R.id.btn_confirm_confirm_password;
      MaterialButton btnConfirmConfirmPassword = rootView.findViewById(id);
      if (btnConfirmConfirmPassword == null) {
        break missingId;
      }

      id = R.id.input_confirm_password;
      MyTextInputEditText inputConfirmPassword = rootView.findViewById(id);
      if (inputConfirmPassword == null) {
        break missingId;
      }

      id = R.id.text_input_layout_password;
      TextInputLayout textInputLayoutPassword = rootView.findViewById(id);
      if (textInputLayoutPassword == null) {
        break missingId;
      }

      id = R.id.titel_confirm_password;
      TextView titelConfirmPassword = rootView.findViewById(id);
      if (titelConfirmPassword == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a LinearLayout; any other root type raises
      // ClassCastException even when all children are found.
      return new DialogConfirmConfigurationPasswordDialogBinding((LinearLayout) rootView,
          btnCancelConfirmPassword, btnConfirmConfirmPassword, inputConfirmPassword,
          textInputLayoutPassword, titelConfirmPassword);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
