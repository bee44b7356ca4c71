/*
 * Wraps the item layout for a client group of notifications: a description text, a group image,
 * two line views and a nested list for that group's notifications. inflate inflates without
 * attaching, adds the root to the parent only on request and calls bind. bind resolves the five
 * children in order and either builds the holder around the ConstraintLayout root or throws with
 * the first absent ID.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.weltalix.prinomex.R;

public final class ItemGroupClientNotificationViewholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView descriptionClient;

  @NonNull
  public final AppCompatImageView imageGroup;

  /**
   * Held as a plain View, so any view type under this ID in the layout is accepted.
   */
  @NonNull
  public final View lineClient;

  @NonNull
  public final View lineClientTop;

  /**
   * This holder only exposes the nested list and sets nothing on it.
   */
  @NonNull
  public final RecyclerView notificationsList;

  private ItemGroupClientNotificationViewholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView descriptionClient, @NonNull AppCompatImageView imageGroup,
      @NonNull View lineClient, @NonNull View lineClientTop,
      @NonNull RecyclerView notificationsList) {
    this.rootView = rootView;
    this.descriptionClient = descriptionClient;
    this.imageGroup = imageGroup;
    this.lineClient = lineClient;
    this.lineClientTop = lineClientTop;
    this.notificationsList = notificationsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupClientNotificationViewholderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupClientNotificationViewholderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_group_client_notification_viewholder, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupClientNotificationViewholderBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.description_client;
      MaterialTextView descriptionClient = rootView.findViewById(id);
      if (descriptionClient == null) {
        break missingId;
      }

      id = R.id.image_group;
      AppCompatImageView imageGroup = rootView.findViewById(id);
      if (imageGroup == null) {
        break missingId;
      }

      // The two line views are looked up as plain View, so only their presence is checked, not
      // their type.
      id = R.id.line_client;
      View lineClient = rootView.findViewById(id);
      if (lineClient == null) {
        break missingId;
      }

      id = R.id.line_client_top;
      View lineClientTop = rootView.findViewById(id);
      if (lineClientTop == null) {
        break missingId;
      }

      id = R.id.notifications_list;
      RecyclerView notificationsList = rootView.findViewById(id);
      if (notificationsList == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all five
      // lookups have passed.
      return new ItemGroupClientNotificationViewholderBinding((ConstraintLayout) rootView,
          descriptionClient, imageGroup, lineClient, lineClientTop, notificationsList);
    }
    // getResourceName converts the numeric ID that failed into its full resource name, with
    // package, type and entry, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
