/*
 * Binds the dialog_activate_offers layout to typed view references. inflate builds the view tree
 * and hands its root to bind, which finds six required children by id and stores them, with the
 * root, in a new instance whose fields never change. A missing child stops binding with a
 * NullPointerException that names the resource, so callers never get a partly filled binding.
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

public final class DialogActivateOffersBinding implements ViewBinding {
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

  private DialogActivateOffersBinding(@NonNull RelativeLayout rootView,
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

  /**
   * Returns the same view that bind received, typed as RelativeLayout so callers need no cast when
   * adding it to a dialog.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivateOffersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params until the caller places
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivateOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then adding the view keeps the returned view the
    // inflated root rather than the parent, which bind depends on, while the parent still supplies
    // layout params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_activate_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivateOffersBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump past the constructor. id keeps the last id
    // tried, so the exception names the first absent view. For example, a layout without icon_wait
    // stops at the third check with id equal to R.id.icon_wait.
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

      // The cast requires the layout's top element to be a RelativeLayout, even when all six
      // children are found.
      return new DialogActivateOffersBinding((RelativeLayout) rootView, btnNo, btnOk, iconWait,
          messageDialog, titleDialog, waitDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
