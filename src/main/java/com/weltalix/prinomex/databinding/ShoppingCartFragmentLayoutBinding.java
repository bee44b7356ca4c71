/*
 * Binds R.layout.shopping_cart_fragment_layout, whose root is a SwipeRefreshLayout holding an
 * empty-list message, the order items list and a frame container. bind looks up those three
 * children by id. If all are found, it builds an instance in which the root also serves as
 * swipeRefreshShoppingCart, so getRoot() and that field return the same object. A missing child
 * ends bind with a NullPointerException naming its id.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.weltalix.prinomex.R;

public final class ShoppingCartFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppCompatTextView msgEmptyList;

  @NonNull
  public final RecyclerView orderItemsList;

  @NonNull
  public final FrameLayout shoppingCartContainerTest;

  /**
   * Same object as rootView, so refresh state set through either reference affects the one view.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshShoppingCart;

  private ShoppingCartFragmentLayoutBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppCompatTextView msgEmptyList, @NonNull RecyclerView orderItemsList,
      @NonNull FrameLayout shoppingCartContainerTest,
      @NonNull SwipeRefreshLayout swipeRefreshShoppingCart) {
    this.rootView = rootView;
    this.msgEmptyList = msgEmptyList;
    this.orderItemsList = orderItemsList;
    this.shoppingCartContainerTest = shoppingCartContainerTest;
    this.swipeRefreshShoppingCart = swipeRefreshShoppingCart;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingCartFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingCartFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the SwipeRefreshLayout itself, which bind casts.
    // The parent, if any, only supplies layout params until the addView below.
    View root = inflater.inflate(R.layout.shopping_cart_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingCartFragmentLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.msg_empty_list;
      AppCompatTextView msgEmptyList = rootView.findViewById(id);
      if (msgEmptyList == null) {
        break missingId;
      }

      id = R.id.order_items_list;
      RecyclerView orderItemsList = rootView.findViewById(id);
      if (orderItemsList == null) {
        break missingId;
      }

      id = R.id.shopping_cart_container_test;
      FrameLayout shoppingCartContainerTest = rootView.findViewById(id);
      if (shoppingCartContainerTest == null) {
        break missingId;
      }

      // No lookup is done for the refresh layout; the root is used directly, so only the three
      // children can trigger the missing-id error. A root that is not a SwipeRefreshLayout throws
      // ClassCastException here.
      SwipeRefreshLayout swipeRefreshShoppingCart = (SwipeRefreshLayout) rootView;

      return new ShoppingCartFragmentLayoutBinding((SwipeRefreshLayout) rootView, msgEmptyList,
          orderItemsList, shoppingCartContainerTest, swipeRefreshShoppingCart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
