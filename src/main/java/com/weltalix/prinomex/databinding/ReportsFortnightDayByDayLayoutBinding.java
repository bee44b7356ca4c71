/*
 * Gives typed access to the RelativeLayout root of reports_fortnight_day_by_day_layout and to five
 * required children, one of them the custom FilterBar. Both inflate overloads end in bind, which
 * resolves the children by id and builds the holder only once every lookup succeeds.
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
import androidx.viewbinding.ViewBinding;

import com.weltalix.prinomex.R;
import com.weltalix.prinomex.framework.presentation.filterBar.FilterBar;

public final class ReportsFortnightDayByDayLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView accumulators;

  @NonNull
  public final RecyclerView daysList;

  @NonNull
  public final TextView emptyList;

  @NonNull
  public final FilterBar reportFortnightsDayByDayFilterBar;

  @NonNull
  public final Toolbar toolbar;

  private ReportsFortnightDayByDayLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView accumulators, @NonNull RecyclerView daysList,
      @NonNull TextView emptyList, @NonNull FilterBar reportFortnightsDayByDayFilterBar,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.accumulators = accumulators;
    this.daysList = daysList;
    this.emptyList = emptyList;
    this.reportFortnightsDayByDayFilterBar = reportFortnightsDayByDayFilterBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportsFortnightDayByDayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false yields a root that is not attached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportsFortnightDayByDayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. The explicit addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.reports_fortnight_day_by_day_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportsFortnightDayByDayLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so when several views are absent only the first one reached,
    // starting from accumulators, is reported.
    missingId: {
      id = R.id.accumulators;
      AppCompatTextView accumulators = (AppCompatTextView) rootView.findViewById(id);
      if (accumulators == null) {
        break missingId;
      }

      id = R.id.days_list;
      RecyclerView daysList = (RecyclerView) rootView.findViewById(id);
      if (daysList == null) {
        break missingId;
      }

      id = R.id.empty_list;
      TextView emptyList = (TextView) rootView.findViewById(id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.reportFortnightsDayByDayFilterBar;
      // The view under this id must be a FilterBar or a subclass of it; a plain View there throws
      // ClassCastException rather than the missing-id error.
      FilterBar reportFortnightsDayByDayFilterBar = (FilterBar) rootView.findViewById(id);
      if (reportFortnightsDayByDayFilterBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // This is reached only when all five lookups returned non-null, which the @NonNull fields
      // rely on.
      return new ReportsFortnightDayByDayLayoutBinding((RelativeLayout) rootView, accumulators,
          daysList, emptyList, reportFortnightsDayByDayFilterBar, toolbar);
    }
    // On the failure path, id still holds the last id tried, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
