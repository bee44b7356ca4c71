/*
 * Holds typed references to the views of the order list fragment layout, so callers reach each
 * child without their own lookups. Either inflate overload turns the layout resource into a view
 * tree and hands its root to bind. bind finds nine children by id in a fixed order and stores
 * them, with the root, in final fields. An instance therefore only exists when every required view
 * is present; the first absent id stops construction with a NullPointerException naming that
 * resource.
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

public final class OrderListFragmentBinding implements ViewBinding {
  /**
   * Top view of the inflated tree and the only view not found by id; getRoot exposes it typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is a descendant found by id in bind, set once in the constructor and
   * non-null from then on.
   */
  @NonNull
  public final AppCompatTextView clientIdentificationOrderClient;

  @NonNull
  public final AppCompatTextView msgEmptyList;

  @NonNull
  public final RecyclerView orderList;

  @NonNull
  public final RecyclerView orderListClient;

  @NonNull
  public final FilterBar orderListFilterBar;

  @NonNull
  public final LinearLayout showMoreContainerOrderList;

  @NonNull
  public final AppCompatImageView showMoreOrderClient;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutOrder;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every instance comes through bind, which has already checked each argument for
   * null.
   */
  private OrderListFragmentBinding(@NonNull RelativeLayout rootView, @NonNull
      AppCompatTextView clientIdentificationOrderClient, @NonNull AppCompatTextView msgEmptyList,
      @NonNull RecyclerView orderList, @NonNull RecyclerView orderListClient,
      @NonNull FilterBar orderListFilterBar, @NonNull LinearLayout showMoreContainerOrderList,
      @NonNull AppCompatImageView showMoreOrderClient,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutOrder, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.clientIdentificationOrderClient = clientIdentificationOrderClient;
    this.msgEmptyList = msgEmptyList;
    this.orderList = orderList;
    this.orderListClient = orderListClient;
    this.orderListFilterBar = orderListFilterBar;
    this.showMoreContainerOrderList = showMoreContainerOrderList;
    this.showMoreOrderClient = showMoreOrderClient;
    this.swipeRefreshLayoutOrder = swipeRefreshLayoutOrder;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left unattached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater uses the parent only to build layout params for the
    // root and returns the root itself rather than the parent, which is the view bind must
    // receive.
    View root = inflater.inflate(R.layout.order_list_fragment, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in this order, so if two views are absent the message names the earlier one,
    // e.g. client_identification_order_client before toolbar.
    missingId: {
      id = R.id.client_identification_order_client;
      AppCompatTextView clientIdentificationOrderClient = rootView.findViewById(id);
      if (clientIdentificationOrderClient == null) {
        break missingId;
      }

      id = R.id.msg_empty_list;
      AppCompatTextView msgEmptyList = rootView.findViewById(id);
      if (msgEmptyList == null) {
        break missingId;
      }

      id = R.id.order_list;
      RecyclerView orderList = rootView.findViewById(id);
      if (orderList == null) {
        break missingId;
      }

      id = R.id.order_list_client;
      RecyclerView orderListClient = rootView.findViewById(id);
      if (orderListClient == null) {
        break missingId;
      }

      id = R.id.orderListFilterBar;
      FilterBar orderListFilterBar = rootView.findViewById(id);
      if (orderListFilterBar == null) {
        break missingId;
      }

      id = R.id.show_more_container_order_list;
      LinearLayout showMoreContainerOrderList = rootView.findViewById(id);
      if (showMoreContainerOrderList == null) {
        break missingId;
      }

      id = R.id.show_more_order_client;
      AppCompatImageView showMoreOrderClient = rootView.findViewById(id);
      if (showMoreOrderClient == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutOrder;
      SwipeRefreshLayout swipeRefreshLayoutOrder = rootView.findViewById(id);
      if (swipeRefreshLayoutOrder == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // ClassCastException here if the given root is not a RelativeLayout, even after all children
      // were found.
      return new OrderListFragmentBinding((RelativeLayout) rootView, clientIdentificationOrderClient,
          msgEmptyList, orderList, orderListClient, orderListFilterBar, showMoreContainerOrderList,
          showMoreOrderClient, swipeRefreshLayoutOrder, toolbar);
    }
    // Reached only through a break; id still holds the last id tried, which getResourceName turns
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
