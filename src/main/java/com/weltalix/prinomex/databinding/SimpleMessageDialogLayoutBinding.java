/*
 * Gives typed access to the views of the simple message dialog layout: a title, a message and
 * three buttons. Callers either inflate the layout through one of the inflate overloads or wrap an
 * existing view with bind. Both routes end in bind, which looks up every child by id and builds
 * the binding only when all five are present. The binding holds no state beyond these view
 * references.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.weltalix.prinomex.R;

public final class SimpleMessageDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final MaterialButton noBtn;

  @NonNull
  public final MaterialButton okBtn;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final MaterialButton yesBtn;

  /**
   * Private so that every instance passes through bind, which guarantees that none of the five
   * views is null.
   */
  private SimpleMessageDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView message, @NonNull MaterialButton noBtn,
      @NonNull MaterialButton okBtn, @NonNull AppCompatTextView title,
      @NonNull MaterialButton yesBtn) {
    this.rootView = rootView;
    this.message = message;
    this.noBtn = noBtn;
    this.okBtn = okBtn;
    this.title = title;
    this.yesBtn = yesBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleMessageDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleMessageDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and attaching is done separately below. With
    // attachToParent true and a null parent, the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.simple_message_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleMessageDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return. Execution then
    // falls through to the throw, where id still holds the lookup that failed.
    missingId: {
      id = R.id.message;
      AppCompatTextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.no_btn;
      MaterialButton noBtn = rootView.findViewById(id);
      if (noBtn == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      MaterialButton okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.yes_btn;
      MaterialButton yesBtn = rootView.findViewById(id);
      if (yesBtn == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout. Any other root type throws a
      // ClassCastException here.
      return new SimpleMessageDialogLayoutBinding((RelativeLayout) rootView, message, noBtn, okBtn,
          title, yesBtn);
    }
    // Turns the numeric id into its full resource name, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
