/*
 * Binds the for-you fragment layout, whose SwipeRefreshLayout root wraps a product RecyclerView
 * and an empty-list message. Both inflate overloads inflate the layout and pass its root to bind.
 * bind looks up the two children by id and reuses the root as the swipe refresh field, throwing if
 * either child is absent.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.weltalix.prinomex.R;

public final class ForYouFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView forYouProductsList;

  @NonNull
  public final AppCompatTextView msgEmptyList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshForYou;

  private ForYouFragmentLayoutBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView forYouProductsList, @NonNull AppCompatTextView msgEmptyList,
      @NonNull SwipeRefreshLayout swipeRefreshForYou) {
    this.rootView = rootView;
    this.forYouProductsList = forYouProductsList;
    this.msgEmptyList = msgEmptyList;
    this.swipeRefreshForYou = swipeRefreshForYou;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForYouFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForYouFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root, not the parent;
    // attaching happens by hand below.
    View root = inflater.inflate(R.layout.for_you_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForYouFragmentLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.for_you_products_list;
      RecyclerView forYouProductsList = rootView.findViewById(id);
      if (forYouProductsList == null) {
        break missingId;
      }

      id = R.id.msg_empty_list;
      AppCompatTextView msgEmptyList = rootView.findViewById(id);
      if (msgEmptyList == null) {
        break missingId;
      }

      // No lookup happens here: the swipe refresh view is the root itself, so swipeRefreshForYou
      // and getRoot() return one object. This step cannot reach the missing-id path and fails only
      // with ClassCastException on a root of another type.
      SwipeRefreshLayout swipeRefreshForYou = (SwipeRefreshLayout) rootView;

      return new ForYouFragmentLayoutBinding((SwipeRefreshLayout) rootView, forYouProductsList,
          msgEmptyList, swipeRefreshForYou);
    }
    // Reached only by break, with id naming whichever of the two children was looked up first and
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
