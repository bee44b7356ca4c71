/*
 * Wraps one notification row: a ConstraintLayout holding a title text, a message text and an image
 * view. Callers inflate the row, adding it to a parent only when asked, or bind an existing root.
 * bind looks up the three children in order and either builds the holder or throws, naming the
 * first absent one.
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

import com.google.android.material.textview.MaterialTextView;
import com.weltalix.prinomex.R;

public final class ItemNotificationViewholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView messageNotification;

  @NonNull
  public final AppCompatImageView readNotification;

  @NonNull
  public final MaterialTextView titleNotification;

  private ItemNotificationViewholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView messageNotification, @NonNull AppCompatImageView readNotification,
      @NonNull MaterialTextView titleNotification) {
    this.rootView = rootView;
    this.messageNotification = messageNotification;
    this.readNotification = readNotification;
    this.titleNotification = titleNotification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the root ends up in a parent only when attachToParent is set
    // and addView below runs; a null parent in that case throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_notification_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationViewholderBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The message is checked first, so if both text views are absent the error names
      // message_notification, not title_notification.
      id = R.id.message_notification;
      MaterialTextView messageNotification = rootView.findViewById(id);
      if (messageNotification == null) {
        break missingId;
      }

      id = R.id.read_notification;
      AppCompatImageView readNotification = rootView.findViewById(id);
      if (readNotification == null) {
        break missingId;
      }

      id = R.id.title_notification;
      MaterialTextView titleNotification = rootView.findViewById(id);
      if (titleNotification == null) {
        break missingId;
      }

      // Casting requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ItemNotificationViewholderBinding((ConstraintLayout) rootView,
          messageNotification, readNotification, titleNotification);
    }
    // id is the ID whose lookup failed, because each step assigns it before looking up its view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
