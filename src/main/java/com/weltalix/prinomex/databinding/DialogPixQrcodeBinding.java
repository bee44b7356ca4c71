/*
 * Inflates the dialog_pix_qrcode layout, whose root is a ConstraintLayout, and exposes nine child
 * views as public final fields: two buttons, two image views, four text views and a linear
 * progress indicator. Instances are built only through bind, which is called directly or by either
 * inflate overload. bind checks the children in a fixed order and fails on the first one that is
 * absent. Keeping the binding keeps these references, so callers don't repeat view lookups.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.weltalix.prinomex.R;

public final class DialogPixQrcodeBinding implements ViewBinding {
  /**
   * getRoot returns this typed as ConstraintLayout, so callers can use ConstraintLayout methods on
   * it without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton closeBtn;

  @NonNull
  public final MaterialButton copiaEColaBtn;

  @NonNull
  public final AppCompatImageView imgTimer;

  @NonNull
  public final MaterialTextView labelQrCode;

  /**
   * The lookup result is cast to LinearProgressIndicator when it is assigned. A progressPix
   * element of any other class fails in bind with ClassCastException instead of the missing-view
   * error.
   */
  @NonNull
  public final LinearProgressIndicator progressPix;

  @NonNull
  public final AppCompatImageView qrCodeImage;

  @NonNull
  public final MaterialTextView statusPix;

  @NonNull
  public final MaterialTextView timePix;

  @NonNull
  public final MaterialTextView valorPix;

  private DialogPixQrcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton closeBtn, @NonNull MaterialButton copiaEColaBtn,
      @NonNull AppCompatImageView imgTimer, @NonNull MaterialTextView labelQrCode,
      @NonNull LinearProgressIndicator progressPix, @NonNull AppCompatImageView qrCodeImage,
      @NonNull MaterialTextView statusPix, @NonNull MaterialTextView timePix,
      @NonNull MaterialTextView valorPix) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.copiaEColaBtn = copiaEColaBtn;
    this.imgTimer = imgTimer;
    this.labelQrCode = labelQrCode;
    this.progressPix = progressPix;
    this.qrCodeImage = qrCodeImage;
    this.statusPix = statusPix;
    this.timePix = timePix;
    this.valorPix = valorPix;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPixQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so the inflater has nothing to build the root's layout params from,
    // and the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPixQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pix_qrcode, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPixQrcodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The nine lookups run in field order. If the first eight views exist but valor_pix does not,
    // id still holds R.id.valor_pix when the break runs, and the exception names valor_pix.
    missingId: {
      id = R.id.close_btn;
      MaterialButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.copia_e_cola_btn;
      MaterialButton copiaEColaBtn = ViewBindings.findChildViewById(rootView, id);
      if (copiaEColaBtn == null) {
        break missingId;
      }

      id = R.id.img_timer;
      AppCompatImageView imgTimer = ViewBindings.findChildViewById(rootView, id);
      if (imgTimer == null) {
        break missingId;
      }

      id = R.id.label_qr_code;
      MaterialTextView labelQrCode = ViewBindings.findChildViewById(rootView, id);
      if (labelQrCode == null) {
        break missingId;
      }

      id = R.id.progressPix;
      LinearProgressIndicator progressPix = ViewBindings.findChildViewById(rootView, id);
      if (progressPix == null) {
        break missingId;
      }

      id = R.id.qr_code_image;
      AppCompatImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      id = R.id.status_pix;
      MaterialTextView statusPix = ViewBindings.findChildViewById(rootView, id);
      if (statusPix == null) {
        break missingId;
      }

      id = R.id.time_pix;
      MaterialTextView timePix = ViewBindings.findChildViewById(rootView, id);
      if (timePix == null) {
        break missingId;
      }

      id = R.id.valor_pix;
      MaterialTextView valorPix = ViewBindings.findChildViewById(rootView, id);
      if (valorPix == null) {
        break missingId;
      }

      // The child lookups never check the root's own type. A root that is not a ConstraintLayout
      // passes all nine lookups and fails only at this cast, with ClassCastException.
      return new DialogPixQrcodeBinding((ConstraintLayout) rootView, closeBtn, copiaEColaBtn,
          imgTimer, labelQrCode, progressPix, qrCodeImage, statusPix, timePix, valorPix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so neither bind nor inflate ever hands back a binding
    // with an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
