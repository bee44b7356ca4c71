/*
 * Binds the dialog_save_pdf layout: a LinearLayout root, two MaterialButtons, two TextViews and a
 * nested LinearLayout named relativepdf. Both inflate overloads create the tree and pass it to
 * bind. bind resolves the five children by id in a fixed order before building the instance
 * through the private constructor. A missing child makes bind throw a NullPointerException naming
 * that child's id, so a returned binding never holds a null field.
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
import com.weltalix.prinomex.R;

public final class DialogSavePdfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btDialogCancelPdf;

  @NonNull
  public final MaterialButton btDialogYesPdf;

  @NonNull
  public final TextView messageDialogPdf;

  /**
   * A LinearLayout found by id inside the tree, and a separate object from rootView, which is the
   * tree's top view.
   */
  @NonNull
  public final LinearLayout relativepdf;

  @NonNull
  public final TextView titelDialogPdf;

  /**
   * Private; only bind creates instances, with all five children already checked.
   */
  private DialogSavePdfBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btDialogCancelPdf, @NonNull MaterialButton btDialogYesPdf,
      @NonNull TextView messageDialogPdf, @NonNull LinearLayout relativepdf,
      @NonNull TextView titelDialogPdf) {
    this.rootView = rootView;
    this.btDialogCancelPdf = btDialogCancelPdf;
    this.btDialogYesPdf = btDialogYesPdf;
    this.messageDialogPdf = messageDialogPdf;
    this.relativepdf = relativepdf;
    this.titelDialogPdf = titelDialogPdf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSavePdfBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSavePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, and the parent only supplies layout params. The
    // explicit addView below handles attaching and needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_save_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSavePdfBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, break out with its id.
    int id;
    missingId: {
      // Lookups run in this order; if, say, message_dialog_pdf and titel_dialog_pdf are both
      // absent, the exception names message_dialog_pdf.
      id = R.id.bt_dialog_cancel_pdf;
      MaterialButton btDialogCancelPdf = rootView.findViewById(id);
      if (btDialogCancelPdf == null) {
        break missingId;
      }

      id = R.id.bt_dialog_yes_pdf;
      MaterialButton btDialogYesPdf = rootView.findViewById(id);
      if (btDialogYesPdf == null) {
        break missingId;
      }

      id = R.id.message_dialog_pdf;
      TextView messageDialogPdf = rootView.findViewById(id);
      if (messageDialogPdf == null) {
        break missingId;
      }

      id = R.id.relativepdf;
      LinearLayout relativepdf = rootView.findViewById(id);
      if (relativepdf == null) {
        break missingId;
      }

      id = R.id.titel_dialog_pdf;
      TextView titelDialogPdf = rootView.findViewById(id);
      if (titelDialogPdf == null) {
        break missingId;
      }

      // The root is cast as a whole; a tree whose top view is not a LinearLayout throws
      // ClassCastException even if every child was found.
      return new DialogSavePdfBinding((LinearLayout) rootView, btDialogCancelPdf, btDialogYesPdf,
          messageDialogPdf, relativepdf, titelDialogPdf);
    }
    // Reached only by a break, with id still set to the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
