/*
 * Holds typed references to the offer list layout's LinearLayout root and eight of its
 * descendants. These include a ViewPager with a TabLayout indicator, left and right arrow images,
 * a RecyclerView, a SwipeRefreshLayout and an empty-list message. inflate builds the view tree
 * from R.layout.offer_list_layout and passes its root to bind. bind resolves each descendant by ID
 * in a fixed order and either returns a complete binding or throws, naming the first ID it could
 * not find. The binding keeps no state beyond these final view fields.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.weltalix.prinomex.R;
import com.google.android.material.tabs.TabLayout;

public final class OfferListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView arrowLeft;

  @NonNull
  public final AppCompatImageView arrowRight;

  @NonNull
  public final FrameLayout containerCatalogGroupList;

  @NonNull
  public final AppCompatTextView emptyListMsg;

  @NonNull
  public final TabLayout indicator;

  @NonNull
  public final ViewPager offerBannerViewPager;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private OfferListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView arrowLeft, @NonNull AppCompatImageView arrowRight,
      @NonNull FrameLayout containerCatalogGroupList, @NonNull AppCompatTextView emptyListMsg,
      @NonNull TabLayout indicator, @NonNull ViewPager offerBannerViewPager,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.arrowLeft = arrowLeft;
    this.arrowRight = arrowRight;
    this.containerCatalogGroupList = containerCatalogGroupList;
    this.emptyListMsg = emptyListMsg;
    this.indicator = indicator;
    this.offerBannerViewPager = offerBannerViewPager;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is neither attached nor given layout params
    // by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached on purpose, so that the returned View is this layout's root and not the
    // parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.offer_list_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferListLayoutBinding bind(@NonNull View rootView) {
    // The ID of each lookup is kept so a missing view can be reported by name.
    int id;
    // The lookups run in the order of the constructor's parameters. The first null breaks out with
    // id set to that view's ID, so only the earliest missing view is reported, even when several
    // are absent.
    missingId: {
      id = R.id.arrow_left;
      AppCompatImageView arrowLeft = rootView.findViewById(id);
      if (arrowLeft == null) {
        break missingId;
      }

      id = R.id.arrow_right;
      AppCompatImageView arrowRight = rootView.findViewById(id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.container_catalog_group_list;
      FrameLayout containerCatalogGroupList = rootView.findViewById(id);
      if (containerCatalogGroupList == null) {
        break missingId;
      }

      id = R.id.empty_list_msg;
      AppCompatTextView emptyListMsg = rootView.findViewById(id);
      if (emptyListMsg == null) {
        break missingId;
      }

      id = R.id.indicator;
      TabLayout indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.offer_banner_view_pager;
      ViewPager offerBannerViewPager = rootView.findViewById(id);
      if (offerBannerViewPager == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // R.id.swipeRefreshLayout is the same ID the notifications binding looks up. Each binding
      // searches only under its own rootView, so sharing the ID does not mix the two up.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Casting to LinearLayout ties bind to this layout's root type; a view of any other type
      // throws ClassCastException.
      return new OfferListLayoutBinding((LinearLayout) rootView, arrowLeft, arrowRight,
          containerCatalogGroupList, emptyListMsg, indicator, offerBannerViewPager, recyclerView,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break above, so id is always the ID of a view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
