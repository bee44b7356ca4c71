/*
 * Binds the dialog_custom_generic layout to two buttons, an image view and three text views under
 * a RelativeLayout root. It uses the same six ids as the activate-offers dialog binding. inflate
 * creates the tree and passes the root to bind. bind checks each id in order and either returns a
 * complete instance or throws a NullPointerException naming the first view it could not find.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.weltalix.prinomex.R;

public final class DialogCustomGenericBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnNo;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final AppCompatImageView iconWait;

  @NonNull
  public final AppCompatTextView messageDialog;

  @NonNull
  public final AppCompatTextView titleDialog;

  @NonNull
  public final AppCompatTextView waitDialog;

  /**
   * Private, so every instance comes from bind with all six views already checked for null.
   */
  private DialogCustomGenericBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnNo, @NonNull MaterialButton btnOk,
      @NonNull AppCompatImageView iconWait, @NonNull AppCompatTextView messageDialog,
      @NonNull AppCompatTextView titleDialog, @NonNull AppCompatTextView waitDialog) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnOk = btnOk;
    this.iconWait = iconWait;
    this.messageDialog = messageDialog;
    this.titleDialog = titleDialog;
    this.waitDialog = waitDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Gives callers the root typed as RelativeLayout, the same object bind received.
    return rootView;
  }

  @NonNull
  public static DialogCustomGenericBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is created detached; the caller must attach it, for example as a
    // dialog's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the view after unattached inflation keeps the inflated root, not the parent, as the
    // view handed to bind. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_custom_generic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomGenericBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup exits this block with id still set to the missing view. For example, a
    // layout lacking wait_dialog passes five checks and then fails with id equal to
    // R.id.wait_dialog.
    missingId: {
      id = R.id.btn_no;
      MaterialButton btnNo = rootView.findViewById(id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      MaterialButton btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.icon_wait;
      AppCompatImageView iconWait = rootView.findViewById(id);
      if (iconWait == null) {
        break missingId;
      }

      id = R.id.message_dialog;
      AppCompatTextView messageDialog = rootView.findViewById(id);
      if (messageDialog == null) {
        break missingId;
      }

      id = R.id.title_dialog;
      AppCompatTextView titleDialog = rootView.findViewById(id);
      if (titleDialog == null) {
        break missingId;
      }

      id = R.id.wait_dialog;
      AppCompatTextView waitDialog = rootView.findViewById(id);
      if (waitDialog == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout at the top of the layout.
      return new DialogCustomGenericBinding((RelativeLayout) rootView, btnNo, btnOk, iconWait,
          messageDialog, titleDialog, waitDialog);
    }
    // The resource name makes the exception identify the missing view by name rather than by
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
