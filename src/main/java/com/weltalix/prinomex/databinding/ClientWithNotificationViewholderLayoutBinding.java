/*
 * Provides typed fields for the client-with-notification item layout: two TextViews, a
 * LinearLayout, a FrameLayout, a RecyclerView and an ImageView under a RelativeLayout root.
 * inflate loads R.layout.client_with_notification_viewholder_layout and passes the root to bind.
 * bind looks up the six IDs in a fixed order and stops at the first one missing with a
 * NullPointerException naming it. Otherwise it builds the object through the private constructor,
 * so every public field is non-null once an instance exists.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weltalix.prinomex.R;

public final class ClientWithNotificationViewholderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView clientIdentification;

  @NonNull
  public final RecyclerView clientNotificationList;

  @NonNull
  public final LinearLayout clientWithNotificationContainerClick;

  @NonNull
  public final TextView clientWithNotificationMsgEmptyList;

  @NonNull
  public final FrameLayout hideableContent;

  @NonNull
  public final ImageView showMore;

  /**
   * Called only from bind, after each view has been found and the root cast; it performs no checks
   * of its own.
   */
  private ClientWithNotificationViewholderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView clientIdentification, @NonNull RecyclerView clientNotificationList,
      @NonNull LinearLayout clientWithNotificationContainerClick,
      @NonNull TextView clientWithNotificationMsgEmptyList, @NonNull FrameLayout hideableContent,
      @NonNull ImageView showMore) {
    this.rootView = rootView;
    this.clientIdentification = clientIdentification;
    this.clientNotificationList = clientNotificationList;
    this.clientWithNotificationContainerClick = clientWithNotificationContainerClick;
    this.clientWithNotificationMsgEmptyList = clientWithNotificationMsgEmptyList;
    this.hideableContent = hideableContent;
    this.showMore = showMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Parent-less shortcut: the root's layout attributes are not turned into layout params, and the
   * caller attaches the tree.
   */
  @NonNull
  public static ClientWithNotificationViewholderLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies layout params for the root; attaching to it happens only when
   * attachToParent is true.
   */
  @NonNull
  public static ClientWithNotificationViewholderLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, not parent, which keeps
    // the cast in bind valid.
    View root = inflater.inflate(R.layout.client_with_notification_viewholder_layout, parent, false);
    // parent must be non-null on this branch, since addView is invoked on it unconditionally.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientWithNotificationViewholderLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // findViewById searches rootView and its descendants, so the same layout must contain every
      // ID below; the first null result decides the reported ID.
      id = R.id.client_identification;
      TextView clientIdentification = rootView.findViewById(id);
      if (clientIdentification == null) {
        break missingId;
      }

      id = R.id.client_notification_list;
      RecyclerView clientNotificationList = rootView.findViewById(id);
      if (clientNotificationList == null) {
        break missingId;
      }

      id = R.id.client_with_notification_container_click;
      LinearLayout clientWithNotificationContainerClick = rootView.findViewById(id);
      if (clientWithNotificationContainerClick == null) {
        break missingId;
      }

      id = R.id.client_with_notification_msg_empty_list;
      TextView clientWithNotificationMsgEmptyList = rootView.findViewById(id);
      if (clientWithNotificationMsgEmptyList == null) {
        break missingId;
      }

      // The ID here is hideable_content; bind will fail if the layout uses any other spelling.
      id = R.id.hideable_content;
      FrameLayout hideableContent = rootView.findViewById(id);
      if (hideableContent == null) {
        break missingId;
      }

      id = R.id.show_more;
      ImageView showMore = rootView.findViewById(id);
      if (showMore == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all six lookups pass; a layout rooted in
      // another type throws ClassCastException at this point.
      return new ClientWithNotificationViewholderLayoutBinding((RelativeLayout) rootView,
          clientIdentification, clientNotificationList, clientWithNotificationContainerClick,
          clientWithNotificationMsgEmptyList, hideableContent, showMore);
    }
    // A break is the only way to reach here, so id is the ID of the first missing view, rendered
    // with getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
