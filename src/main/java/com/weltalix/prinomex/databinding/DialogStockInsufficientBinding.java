/*
 * Binds the dialog_stock_insufficient layout: a RelativeLayout root with a MaterialButton, an
 * AppCompatCheckBox and an AppCompatTextView. inflate creates the tree and bind finds the three
 * children in order, then builds the instance through the private constructor. A missing child
 * ends in an exception that names its id rather than a binding with null fields.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.weltalix.prinomex.R;

public final class DialogStockInsufficientBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final AppCompatCheckBox ckbNotifyMeWhenArrive;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so each instance comes from bind with all three views already found.
   */
  private DialogStockInsufficientBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnOk, @NonNull AppCompatCheckBox ckbNotifyMeWhenArrive,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ckbNotifyMeWhenArrive = ckbNotifyMeWhenArrive;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStockInsufficientBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false: no container layout params, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStockInsufficientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The explicit addView below, not the inflater, attaches the root, and only when
    // attachToParent is true. A null parent in that case throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_stock_insufficient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStockInsufficientBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, break out with its id.
    int id;
    missingId: {
      // btn_ok, then the checkbox, then title: the first one missing in this sequence is the id
      // named in the exception.
      id = R.id.btn_ok;
      MaterialButton btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ckb_notify_me_when_arrive;
      AppCompatCheckBox ckbNotifyMeWhenArrive = rootView.findViewById(id);
      if (ckbNotifyMeWhenArrive == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException when the root view is not a RelativeLayout, even after every
      // child was found.
      return new DialogStockInsufficientBinding((RelativeLayout) rootView, btnOk,
          ckbNotifyMeWhenArrive, title);
    }
    // id keeps the value of the lookup that broke out, which is resolved to its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
