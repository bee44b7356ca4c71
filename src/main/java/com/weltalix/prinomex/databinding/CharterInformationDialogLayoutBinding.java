/*
 * Holds typed references to the eight views of charter_information_dialog_layout under a
 * RelativeLayout root. These are three image and label pairs named closed, delayed and pending,
 * plus a title text and an OK MaterialButton. Both inflate overloads end in bind, which resolves
 * every view before the holder exists, so a constructed instance never has a null field.
 */
package com.weltalix.prinomex.databinding;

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
import com.weltalix.prinomex.R;

public final class CharterInformationDialogLayoutBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the view passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView charterClosedImg;

  @NonNull
  public final TextView charterClosedLbl;

  @NonNull
  public final ImageView charterDelayedImg;

  @NonNull
  public final TextView charterDelayedLbl;

  @NonNull
  public final MaterialButton charterInformationDialogOkBtn;

  @NonNull
  public final ImageView charterPendingImg;

  @NonNull
  public final TextView charterPendingLbl;

  @NonNull
  public final TextView titleCharterInformation;

  /**
   * Private, so bind is the only way to build the holder, and it calls this only once all eight
   * lookups succeed.
   */
  private CharterInformationDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView charterClosedImg, @NonNull TextView charterClosedLbl,
      @NonNull ImageView charterDelayedImg, @NonNull TextView charterDelayedLbl,
      @NonNull MaterialButton charterInformationDialogOkBtn, @NonNull ImageView charterPendingImg,
      @NonNull TextView charterPendingLbl, @NonNull TextView titleCharterInformation) {
    this.rootView = rootView;
    this.charterClosedImg = charterClosedImg;
    this.charterClosedLbl = charterClosedLbl;
    this.charterDelayedImg = charterDelayedImg;
    this.charterDelayedLbl = charterDelayedLbl;
    this.charterInformationDialogOkBtn = charterInformationDialogOkBtn;
    this.charterPendingImg = charterPendingImg;
    this.charterPendingLbl = charterPendingLbl;
    this.titleCharterInformation = titleCharterInformation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CharterInformationDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CharterInformationDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done by hand below. A null
    // parent with attachToParent true makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.charter_information_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CharterInformationDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Views are looked up in declaration order, and the first one not found ends the chain. Only
      // that id is reported, even if later views are missing too.
      id = R.id.charter_closed_img;
      ImageView charterClosedImg = rootView.findViewById(id);
      if (charterClosedImg == null) {
        break missingId;
      }

      id = R.id.charter_closed_lbl;
      TextView charterClosedLbl = rootView.findViewById(id);
      if (charterClosedLbl == null) {
        break missingId;
      }

      id = R.id.charter_delayed_img;
      ImageView charterDelayedImg = rootView.findViewById(id);
      if (charterDelayedImg == null) {
        break missingId;
      }

      id = R.id.charter_delayed_lbl;
      TextView charterDelayedLbl = rootView.findViewById(id);
      if (charterDelayedLbl == null) {
        break missingId;
      }

      id = R.id.charter_information_dialog_ok_btn;
      MaterialButton charterInformationDialogOkBtn = rootView.findViewById(id);
      if (charterInformationDialogOkBtn == null) {
        break missingId;
      }

      id = R.id.charter_pending_img;
      ImageView charterPendingImg = rootView.findViewById(id);
      if (charterPendingImg == null) {
        break missingId;
      }

      id = R.id.charter_pending_lbl;
      TextView charterPendingLbl = rootView.findViewById(id);
      if (charterPendingLbl == null) {
        break missingId;
      }

      id = R.id.title_charter_information;
      TextView titleCharterInformation = rootView.findViewById(id);
      if (titleCharterInformation == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root given to bind is not a RelativeLayout.
      return new CharterInformationDialogLayoutBinding((RelativeLayout) rootView,
          charterClosedImg, charterClosedLbl, charterDelayedImg, charterDelayedLbl,
          charterInformationDialogOkBtn, charterPendingImg, charterPendingLbl,
          titleCharterInformation);
    }
    // id still holds the failed lookup, and getResourceName turns it into a readable
    // package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
