/*
 * Binds a dialog layout with a RelativeLayout root and four TextViews to typed fields. inflate
 * loads the layout, may add the root to a parent, and then calls bind. bind finds each TextView by
 * id and throws a NullPointerException naming the first one missing, so a returned binding has
 * every field set.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltalix.prinomex.R;

public final class CustomAlertDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alertDialogMsg;

  @NonNull
  public final TextView alertDialogNoBtn;

  @NonNull
  public final TextView alertDialogTitle;

  /**
   * The yes and no controls are typed as TextView, so any TextView subclass in the layout
   * satisfies the lookup; this binding sets no click handling on them.
   */
  @NonNull
  public final TextView alertDialogYesBtn;

  private CustomAlertDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView alertDialogMsg, @NonNull TextView alertDialogNoBtn,
      @NonNull TextView alertDialogTitle, @NonNull TextView alertDialogYesBtn) {
    this.rootView = rootView;
    this.alertDialogMsg = alertDialogMsg;
    this.alertDialogNoBtn = alertDialogNoBtn;
    this.alertDialogTitle = alertDialogTitle;
    this.alertDialogYesBtn = alertDialogYesBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root; attaching is
    // done separately below so that bind receives the root itself.
    View root = inflater.inflate(R.layout._custom_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomAlertDialogBinding bind(@NonNull View rootView) {

    // Checks run in the order msg, no button, title, yes button, which is alphabetical by id
    // rather than screen order; with both title and msg absent, the reported id is
    // alert_dialog_msg.
    int id;
    missingId: {
      id = R.id.alert_dialog_msg;
      TextView alertDialogMsg = rootView.findViewById(id);
      if (alertDialogMsg == null) {
        break missingId;
      }

      id = R.id.alert_dialog_no_btn;
      TextView alertDialogNoBtn = rootView.findViewById(id);
      if (alertDialogNoBtn == null) {
        break missingId;
      }

      id = R.id.alert_dialog_title;
      TextView alertDialogTitle = rootView.findViewById(id);
      if (alertDialogTitle == null) {
        break missingId;
      }

      id = R.id.alert_dialog_yes_btn;
      TextView alertDialogYesBtn = rootView.findViewById(id);
      if (alertDialogYesBtn == null) {
        break missingId;
      }

      // The root cast to RelativeLayout comes last, so a root of another type passes all four
      // lookups and then fails with ClassCastException.
      return new CustomAlertDialogBinding((RelativeLayout) rootView, alertDialogMsg,
          alertDialogNoBtn, alertDialogTitle, alertDialogYesBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
