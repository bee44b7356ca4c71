/*
 * Gives typed access to the views of the dialog_message layout: two buttons, three text views for
 * the title, message and code or exception text, and an image view. inflate creates the tree and
 * passes it to bind, which checks the seven ids in order and throws on the first one missing.
 * Callers then use the public fields directly, and getRoot returns the ConstraintLayout at the top
 * of the layout.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.weltalix.prinomex.R;

public final class DialogMessageBinding implements ViewBinding {
  /**
   * Top element of the layout; bind casts to ConstraintLayout, so a different root type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNo;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final AppCompatTextView codeText;

  @NonNull
  public final AppCompatTextView exceptionText;

  @NonNull
  public final AppCompatImageView iconWait;

  @NonNull
  public final AppCompatTextView messageDialog;

  @NonNull
  public final AppCompatTextView titleDialog;

  private DialogMessageBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnNo,
      @NonNull MaterialButton btnOk, @NonNull AppCompatTextView codeText,
      @NonNull AppCompatTextView exceptionText, @NonNull AppCompatImageView iconWait,
      @NonNull AppCompatTextView messageDialog, @NonNull AppCompatTextView titleDialog) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnOk = btnOk;
    this.codeText = codeText;
    this.exceptionText = exceptionText;
    this.iconWait = iconWait;
    this.messageDialog = messageDialog;
    this.titleDialog = titleDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the parent only supplies layout params. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // A failed lookup breaks out of the labelled block to the error path, and a full match returns
    // from inside it. If iconWait is absent, the exception names R.id.icon_wait.
    missingId: {
      id = R.id.btn_no;
      // Searches the descendants of rootView, excluding rootView itself.
      MaterialButton btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.code_text;
      AppCompatTextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.exception_text;
      AppCompatTextView exceptionText = ViewBindings.findChildViewById(rootView, id);
      if (exceptionText == null) {
        break missingId;
      }

      id = R.id.icon_wait;
      AppCompatImageView iconWait = ViewBindings.findChildViewById(rootView, id);
      if (iconWait == null) {
        break missingId;
      }

      id = R.id.message_dialog;
      AppCompatTextView messageDialog = ViewBindings.findChildViewById(rootView, id);
      if (messageDialog == null) {
        break missingId;
      }

      id = R.id.title_dialog;
      AppCompatTextView titleDialog = ViewBindings.findChildViewById(rootView, id);
      if (titleDialog == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout.
      return new DialogMessageBinding((ConstraintLayout) rootView, btnNo, btnOk, codeText,
          exceptionText, iconWait, messageDialog, titleDialog);
    }
    // Converts the numeric id to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
