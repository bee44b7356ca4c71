/*
 * Wraps the notifications screen layout, whose root is a RelativeLayout, and keeps direct
 * references to eight of its descendant views so callers need no repeated lookups. Either inflate
 * overload builds the layout and hands its root to bind, and bind can also be called on a view
 * inflated elsewhere. bind finds every view by ID and builds a binding only when all eight are
 * found; otherwise it throws, naming the first missing ID. The fields are final and set once in
 * the private constructor, so a binding always refers to one view hierarchy.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.weltalix.prinomex.R;
import com.weltalix.prinomex.framework.presentation.filterBar.FilterBar;

public final class NotificationsFragmentLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as RelativeLayout rather than
   * as a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView clientIdentificationNotificationClient;

  @NonNull
  public final RecyclerView clientNotificationsList;

  @NonNull
  public final FilterBar notificationsFragmentFilterBar;

  @NonNull
  public final AppCompatTextView notificationsLblEmptyList;

  @NonNull
  public final LinearLayout showMoreContainerNotificationList;

  @NonNull
  public final AppCompatImageView showMoreNotificationClient;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that every instance comes through bind, which has already checked that each
   * argument is non-null.
   */
  private NotificationsFragmentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView clientIdentificationNotificationClient,
      @NonNull RecyclerView clientNotificationsList,
      @NonNull FilterBar notificationsFragmentFilterBar,
      @NonNull AppCompatTextView notificationsLblEmptyList,
      @NonNull LinearLayout showMoreContainerNotificationList,
      @NonNull AppCompatImageView showMoreNotificationClient,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.clientIdentificationNotificationClient = clientIdentificationNotificationClient;
    this.clientNotificationsList = clientNotificationsList;
    this.notificationsFragmentFilterBar = notificationsFragmentFilterBar;
    this.notificationsLblEmptyList = notificationsLblEmptyList;
    this.showMoreContainerNotificationList = showMoreContainerNotificationList;
    this.showMoreNotificationClient = showMoreNotificationClient;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because LayoutInflater would otherwise
    // return the parent, and bind needs the layout's own root. Passing parent still lets the
    // inflater build layout params that suit it.
    View root = inflater.inflate(R.layout.notifications_fragment_layout, parent, false);
    // A caller passing true must also pass a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsFragmentLayoutBinding bind(@NonNull View rootView) {
    // The ID of each lookup is kept so a missing view can be reported by name.
    int id;
    // A lookup that returns null leaves this labelled block early. That skips the constructor and
    // falls through to the throw below, with id still holding the ID that failed. For example, if
    // the filter bar is absent, id stays R.id.notificationsFragmentFilterBar and the views after
    // it are never searched.
    missingId: {
      id = R.id.client_identification_notification_client;
      AppCompatTextView clientIdentificationNotificationClient = rootView.findViewById(id);
      if (clientIdentificationNotificationClient == null) {
        break missingId;
      }

      id = R.id.client_notifications_list;
      RecyclerView clientNotificationsList = rootView.findViewById(id);
      if (clientNotificationsList == null) {
        break missingId;
      }

      id = R.id.notificationsFragmentFilterBar;
      FilterBar notificationsFragmentFilterBar = rootView.findViewById(id);
      if (notificationsFragmentFilterBar == null) {
        break missingId;
      }

      id = R.id.notifications_lbl_empty_list;
      AppCompatTextView notificationsLblEmptyList = rootView.findViewById(id);
      if (notificationsLblEmptyList == null) {
        break missingId;
      }

      id = R.id.show_more_container_notification_list;
      LinearLayout showMoreContainerNotificationList = rootView.findViewById(id);
      if (showMoreContainerNotificationList == null) {
        break missingId;
      }

      id = R.id.show_more_notification_client;
      AppCompatImageView showMoreNotificationClient = rootView.findViewById(id);
      if (showMoreNotificationClient == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the given view is the layout's RelativeLayout root. Any other view type
      // fails here with ClassCastException, even if every child was found.
      return new NotificationsFragmentLayoutBinding((RelativeLayout) rootView,
          clientIdentificationNotificationClient, clientNotificationsList,
          notificationsFragmentFilterBar, notificationsLblEmptyList,
          showMoreContainerNotificationList, showMoreNotificationClient, swipeRefreshLayout,
          toolbar);
    }
    // getResourceName gives the package:type/name form, so a missing toolbar is reported as
    // com.weltalix.prinomex:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so that a malformed layout fails when it is bound, not later
    // when a null field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
