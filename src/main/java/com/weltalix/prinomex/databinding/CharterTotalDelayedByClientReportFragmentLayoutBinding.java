/*
 * Holds typed references to the delayed-by-client charter report layout: the RelativeLayout root
 * and six child views, including a FilterBar, a SwipeRefreshLayout and a RecyclerView. Both
 * inflate overloads build the tree from
 * R.layout.charter_total_delayed_by_client_report_fragment_layout and pass its root to bind. bind
 * resolves the six child IDs and hands them, with the cast root, to the private constructor.
 * Because the constructor is private, bind is the only way to get an instance, and it either
 * returns a fully populated object or throws, so no field is ever null.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.weltalix.prinomex.R;
import com.weltalix.prinomex.framework.presentation.filterBar.FilterBar;

public final class CharterTotalDelayedByClientReportFragmentLayoutBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which the ViewBinding interface requires; it is
   * the same object given to bind, narrowed to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView accumulators;

  @NonNull
  public final RecyclerView delayedChartersList;

  @NonNull
  public final TextView emptyList;

  @NonNull
  public final FilterBar filterCharterTotalDelayedByClientReportFragment;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutCharter;

  @NonNull
  public final Toolbar toolbar;

  private CharterTotalDelayedByClientReportFragmentLayoutBinding(
      @NonNull RelativeLayout rootView, @NonNull AppCompatTextView accumulators,
      @NonNull RecyclerView delayedChartersList, @NonNull TextView emptyList,
      @NonNull FilterBar filterCharterTotalDelayedByClientReportFragment,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutCharter, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.accumulators = accumulators;
    this.delayedChartersList = delayedChartersList;
    this.emptyList = emptyList;
    this.filterCharterTotalDelayedByClientReportFragment = filterCharterTotalDelayedByClientReportFragment;
    this.swipeRefreshLayoutCharter = swipeRefreshLayoutCharter;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, no container exists to turn the root's layout attributes into layout
   * params, and the new tree is left unattached for the caller to place.
   */
  @NonNull
  public static CharterTotalDelayedByClientReportFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CharterTotalDelayedByClientReportFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attachToParent is true: parent only supplies layout params here,
    // and attaching happens separately below, so bind always receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.charter_total_delayed_by_client_report_fragment_layout, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CharterTotalDelayedByClientReportFragmentLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The order of these lookups decides which ID is reported when several are missing; if both
      // accumulators and toolbar are absent, only accumulators is named.
      id = R.id.accumulators;
      AppCompatTextView accumulators = rootView.findViewById(id);
      if (accumulators == null) {
        break missingId;
      }

      id = R.id.delayed_charters_list;
      RecyclerView delayedChartersList = rootView.findViewById(id);
      if (delayedChartersList == null) {
        break missingId;
      }

      id = R.id.empty_list;
      TextView emptyList = rootView.findViewById(id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.filterCharterTotalDelayedByClientReportFragment;
      FilterBar filterCharterTotalDelayedByClientReportFragment = rootView.findViewById(id);
      if (filterCharterTotalDelayedByClientReportFragment == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutCharter;
      SwipeRefreshLayout swipeRefreshLayoutCharter = rootView.findViewById(id);
      if (swipeRefreshLayoutCharter == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after every child lookup has already passed.
      return new CharterTotalDelayedByClientReportFragmentLayoutBinding((RelativeLayout) rootView,
          accumulators, delayedChartersList, emptyList,
          filterCharterTotalDelayedByClientReportFragment, swipeRefreshLayoutCharter, toolbar);
    }
    // Reached only through a break, so id still holds the first ID whose lookup returned null;
    // getResourceName turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
