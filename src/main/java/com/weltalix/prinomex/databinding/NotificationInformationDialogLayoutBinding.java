/*
 * Binds the notification information dialog layout: a RelativeLayout root holding a title, an OK
 * button, and an image plus a label for each of the read and unread states. inflate inflates the
 * layout and passes its root to bind. bind looks up the six required children in a fixed order and
 * either returns the binding or throws a NullPointerException carrying the resource name of the
 * first missing id.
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

/**
 * A view binding for the notification_information_dialog_layout.xml layout.
 */
public final class NotificationInformationDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton notificationInformationDialogOkBtn;

  @NonNull
  public final ImageView notificationReadImg;

  @NonNull
  public final TextView notificationReadLbl;

  @NonNull
  public final ImageView notificationUnreadImg;

  @NonNull
  public final TextView notificationUnreadLbl;

  @NonNull
  public final TextView titleNotificationInformation;

  /**
   * Called only from bind, once all six lookups have succeeded.
   */
  private NotificationInformationDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton notificationInformationDialogOkBtn,
      @NonNull ImageView notificationReadImg, @NonNull TextView notificationReadLbl,
      @NonNull ImageView notificationUnreadImg, @NonNull TextView notificationUnreadLbl,
      @NonNull TextView titleNotificationInformation) {
    this.rootView = rootView;
    this.notificationInformationDialogOkBtn = notificationInformationDialogOkBtn;
    this.notificationReadImg = notificationReadImg;
    this.notificationReadLbl = notificationReadLbl;
    this.notificationUnreadImg = notificationUnreadImg;
    this.notificationUnreadLbl = notificationUnreadLbl;
    this.titleNotificationInformation = titleNotificationInformation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationInformationDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationInformationDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout parameters but never attaches inside the inflater. The
    // explicit attach below needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_information_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationInformationDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so breaking out of this labeled block leaves id
    // pointing at the view that was not found, and the remaining lookups are skipped.
    missingId: {
      id = R.id.notification_information_dialog_ok_btn;
      // The result is cast to MaterialButton on assignment, so a view of another class under this
      // id throws ClassCastException rather than being reported as missing.
      MaterialButton notificationInformationDialogOkBtn = rootView.findViewById(id);
      if (notificationInformationDialogOkBtn == null) {
        break missingId;
      }

      id = R.id.notification_read_img;
      ImageView notificationReadImg = rootView.findViewById(id);
      if (notificationReadImg == null) {
        break missingId;
      }

      id = R.id.notification_read_lbl;
      TextView notificationReadLbl = rootView.findViewById(id);
      if (notificationReadLbl == null) {
        break missingId;
      }

      id = R.id.notification_unread_img;
      ImageView notificationUnreadImg = rootView.findViewById(id);
      if (notificationUnreadImg == null) {
        break missingId;
      }

      id = R.id.notification_unread_lbl;
      TextView notificationUnreadLbl = rootView.findViewById(id);
      if (notificationUnreadLbl == null) {
        break missingId;
      }

      id = R.id.title_notification_information;
      TextView titleNotificationInformation = rootView.findViewById(id);
      if (titleNotificationInformation == null) {
        break missingId;
      }

      // The root's type is checked only here, after all the child lookups; a root that is not a
      // RelativeLayout fails now with ClassCastException.
      return new NotificationInformationDialogLayoutBinding((RelativeLayout) rootView,
          notificationInformationDialogOkBtn, notificationReadImg, notificationReadLbl,
          notificationUnreadImg, notificationUnreadLbl, titleNotificationInformation);
    }
    // getResourceName gives the package:id/entry form of the id, so the message names the layout
    // entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
