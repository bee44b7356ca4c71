/*
 * Binds R.layout.reports_lowering_by_fortnight_layout to typed references. inflate loads the
 * layout and hands its root to bind. bind looks up the text view, list, filter bar, refresh layout
 * and toolbar by id, in that order, and stores them in a new instance. The first id that returns
 * null ends the search and becomes the message of a NullPointerException, so callers get a
 * complete binding or none. All fields are final, so they keep the views found at bind time.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.weltalix.prinomex.R;
import com.weltalix.prinomex.framework.presentation.filterBar.FilterBar;

public final class ReportsLoweringByFortnightLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to RelativeLayout, so a root of another type
   * fails with ClassCastException before any instance exists.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView accumulators;

  @NonNull
  public final RecyclerView clientCharterList;

  @NonNull
  public final FilterBar reportLowerByFortnightsFilterBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutReports;

  @NonNull
  public final Toolbar toolbar;

  private ReportsLoweringByFortnightLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView accumulators, @NonNull RecyclerView clientCharterList,
      @NonNull FilterBar reportLowerByFortnightsFilterBar,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutReports, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.accumulators = accumulators;
    this.clientCharterList = clientCharterList;
    this.reportLowerByFortnightsFilterBar = reportLowerByFortnightsFilterBar;
    this.swipeRefreshLayoutReports = swipeRefreshLayoutReports;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportsLoweringByFortnightLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportsLoweringByFortnightLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout's own root, not the parent;
    // bind needs that root for its cast. The parent only supplies layout params. Attaching is done
    // by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.reports_lowering_by_fortnight_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportsLoweringByFortnightLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.accumulators;
      TextView accumulators = rootView.findViewById(id);
      if (accumulators == null) {
        break missingId;
      }

      id = R.id.client_charter_list;
      RecyclerView clientCharterList = rootView.findViewById(id);
      if (clientCharterList == null) {
        break missingId;
      }

      id = R.id.reportLowerByFortnightsFilterBar;
      FilterBar reportLowerByFortnightsFilterBar = rootView.findViewById(id);
      if (reportLowerByFortnightsFilterBar == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout_reports;
      SwipeRefreshLayout swipeRefreshLayoutReports = rootView.findViewById(id);
      if (swipeRefreshLayoutReports == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ReportsLoweringByFortnightLayoutBinding((RelativeLayout) rootView, accumulators,
          clientCharterList, reportLowerByFortnightsFilterBar, swipeRefreshLayoutReports, toolbar);
    }
    // Only a break reaches here, with id holding the lookup that failed. getResourceName gives the
    // qualified name, so a missing toolbar yields a name ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
