/*
 * Binds report_campaigns_fragment_layout, whose LinearLayout root also serves as the main field.
 * Inflate creates the tree and bind collects a filter bar, a preparing placeholder, two text
 * views, a RecyclerView and a toolbar by id. Bind throws naming the first id it cannot find.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weltalix.prinomex.R;
import com.weltalix.prinomex.framework.presentation.filterBar.FilterBar;

public final class ReportCampaignsFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FilterBar filterBar;

  @NonNull
  public final FrameLayout gettingPrepared;

  /**
   * Same object as the private rootView, so main and getRoot() return one view.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView nothingFound;

  @NonNull
  public final TextView nothingToShow;

  @NonNull
  public final RecyclerView reportRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  private ReportCampaignsFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FilterBar filterBar, @NonNull FrameLayout gettingPrepared,
      @NonNull LinearLayout main, @NonNull TextView nothingFound, @NonNull TextView nothingToShow,
      @NonNull RecyclerView reportRecyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.filterBar = filterBar;
    this.gettingPrepared = gettingPrepared;
    this.main = main;
    this.nothingFound = nothingFound;
    this.nothingToShow = nothingToShow;
    this.reportRecyclerView = reportRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportCampaignsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportCampaignsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView after inflation, and bind always sees the layout's own root.
    View root = inflater.inflate(R.layout.report_campaigns_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportCampaignsFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the block with id naming the absent view. The checks run
    // top to bottom, so only the first missing one is reported.
    missingId: {
      id = R.id.filter_bar;
      FilterBar filterBar = rootView.findViewById(id);
      if (filterBar == null) {
        break missingId;
      }

      id = R.id.getting_prepared;
      FrameLayout gettingPrepared = rootView.findViewById(id);
      if (gettingPrepared == null) {
        break missingId;
      }

      // No lookup or null check: main is the root itself, which bind already holds. A root that is
      // not a LinearLayout throws ClassCastException here.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.nothing_found;
      TextView nothingFound = rootView.findViewById(id);
      if (nothingFound == null) {
        break missingId;
      }

      id = R.id.nothing_to_show;
      TextView nothingToShow = rootView.findViewById(id);
      if (nothingToShow == null) {
        break missingId;
      }

      // Uses the camelCase id reportRecyclerView, which must match the layout exactly.
      id = R.id.reportRecyclerView;
      RecyclerView reportRecyclerView = rootView.findViewById(id);
      if (reportRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ReportCampaignsFragmentLayoutBinding((LinearLayout) rootView, filterBar,
          gettingPrepared, main, nothingFound, nothingToShow, reportRecyclerView, toolbar);
    }
    // Only reached after a break. The resource name of the missing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
