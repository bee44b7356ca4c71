/*
 * Gives typed access to the RelativeLayout root of report_fortnights_day_filtered_fragment_layout
 * and to its two required children. inflate builds the view tree and hands it to bind, which looks
 * up each child by id and returns a holder only when all of them are found.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weltalix.prinomex.R;

public final class ReportFortnightsDayFilteredFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView clientOrdersOnDay;

  @NonNull
  public final Toolbar toolbar;

  private ReportFortnightsDayFilteredFragmentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView clientOrdersOnDay, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.clientOrdersOnDay = clientOrdersOnDay;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportFortnightsDayFilteredFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportFortnightsDayFilteredFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own. When attachToParent is true the view is added here, and
    // a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.report_fortnights_day_filtered_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportFortnightsDayFilteredFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a failed lookup breaks out of the labelled block with the
    // missing view's id still held in id.
    missingId: {
      id = R.id.client_orders_on_day;
      RecyclerView clientOrdersOnDay = (RecyclerView) rootView.findViewById(id);
      if (clientOrdersOnDay == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top view is a RelativeLayout; any other type throws
      // ClassCastException.
      return new ReportFortnightsDayFilteredFragmentLayoutBinding((RelativeLayout) rootView,
          clientOrdersOnDay, toolbar);
    }
    // The message names the missing view by its full package:type/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
