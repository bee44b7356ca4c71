/*
 * Gives typed access to the ScrollView root of reports_fragment_layout and to nine required
 * children, including a Toolbar and two untyped views. inflate creates the tree and delegates to
 * bind, which checks the nine ids in a fixed order and either returns the filled holder or throws
 * for the first missing one.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.weltalix.prinomex.R;

public final class ReportsFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView delayedTotalByClient;

  @NonNull
  public final TextView fortnightDayByDay;

  @NonNull
  public final TextView fortnights;

  @NonNull
  public final TextView loweredChartersByFortnights;

  @NonNull
  public final TextView reportCampaign;

  @NonNull
  public final TextView reportStockProduct;

  @NonNull
  public final Toolbar toolbar;

  /**
   * view and view2 are kept as plain View, so bind does no cast for them and any widget type under
   * those ids is accepted.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  private ReportsFragmentLayoutBinding(@NonNull ScrollView rootView,
      @NonNull TextView delayedTotalByClient, @NonNull TextView fortnightDayByDay,
      @NonNull TextView fortnights, @NonNull TextView loweredChartersByFortnights,
      @NonNull TextView reportCampaign, @NonNull TextView reportStockProduct,
      @NonNull Toolbar toolbar, @NonNull View view, @NonNull View view2) {
    this.rootView = rootView;
    this.delayedTotalByClient = delayedTotalByClient;
    this.fortnightDayByDay = fortnightDayByDay;
    this.fortnights = fortnights;
    this.loweredChartersByFortnights = loweredChartersByFortnights;
    this.reportCampaign = reportCampaign;
    this.reportStockProduct = reportStockProduct;
    this.toolbar = toolbar;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached tree that has no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation rather than passed to inflate, so a null
    // parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.reports_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportsFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id it is about to query, so when a lookup returns null, the break
    // leaves id naming that view for the message.
    missingId: {
      id = R.id.delayed_total_by_client;
      TextView delayedTotalByClient = (TextView) rootView.findViewById(id);
      if (delayedTotalByClient == null) {
        break missingId;
      }

      id = R.id.fortnight_day_by_day;
      TextView fortnightDayByDay = (TextView) rootView.findViewById(id);
      if (fortnightDayByDay == null) {
        break missingId;
      }

      id = R.id.fortnights;
      TextView fortnights = (TextView) rootView.findViewById(id);
      if (fortnights == null) {
        break missingId;
      }

      id = R.id.lowered_charters_by_fortnights;
      TextView loweredChartersByFortnights = (TextView) rootView.findViewById(id);
      if (loweredChartersByFortnights == null) {
        break missingId;
      }

      id = R.id.report_campaign;
      TextView reportCampaign = (TextView) rootView.findViewById(id);
      if (reportCampaign == null) {
        break missingId;
      }

      id = R.id.report_stock_product;
      TextView reportStockProduct = (TextView) rootView.findViewById(id);
      if (reportStockProduct == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is the ScrollView that getRoot returns; any
      // other root throws ClassCastException.
      return new ReportsFragmentLayoutBinding((ScrollView) rootView, delayedTotalByClient,
          fortnightDayByDay, fortnights, loweredChartersByFortnights, reportCampaign,
          reportStockProduct, toolbar, view, view2);
    }
    // getResourceName gives the full package:type/name of the missing id, and the absence is
    // reported as a NullPointerException instead of leaving a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
