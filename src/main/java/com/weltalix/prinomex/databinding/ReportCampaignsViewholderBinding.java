/*
 * Data-binding holder for report_campaigns_viewholder. It keeps eight view fields plus a bindable
 * ReportCampaignsPresentation variable whose setter a concrete subclass supplies. Every static
 * inflate and bind overload ends in a ViewDataBinding helper that takes this layout id and a
 * binding component. When no component is passed, DataBindingUtil's default component is used.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalix.prinomex.R;
import com.weltalix.prinomex.framework.presentation.reportCampaigns.model.ReportCampaignsPresentation;

public abstract class ReportCampaignsViewholderBinding extends ViewDataBinding {
  @NonNull
  public final TextView clientBusinessName;

  @NonNull
  public final TextView clientCnpj;

  @NonNull
  public final TextView clientFantasyName;

  @NonNull
  public final TextView clientId;

  @NonNull
  public final TextView cobStatus;

  @NonNull
  public final LinearLayout cobView;

  @NonNull
  public final TextView synergyStatus;

  @NonNull
  public final LinearLayout synergyView;

  /**
   * Backing field for the layout variable. The getter only reads it, so it stays null until a
   * setter stores a value.
   */
  @Bindable
  protected ReportCampaignsPresentation mReportCampaignPresentation;

  /**
   * Protected, so only a concrete subclass builds it. The first three arguments go straight to
   * ViewDataBinding.
   */
  protected ReportCampaignsViewholderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView clientBusinessName, TextView clientCnpj,
      TextView clientFantasyName, TextView clientId, TextView cobStatus, LinearLayout cobView,
      TextView synergyStatus, LinearLayout synergyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clientBusinessName = clientBusinessName;
    this.clientCnpj = clientCnpj;
    this.clientFantasyName = clientFantasyName;
    this.clientId = clientId;
    this.cobStatus = cobStatus;
    this.cobView = cobView;
    this.synergyStatus = synergyStatus;
    this.synergyView = synergyView;
  }

  /**
   * Abstract, so how storing the presentation updates the views is decided by the subclass.
   */
  public abstract void setReportCampaignPresentation(
      @Nullable ReportCampaignsPresentation reportCampaignPresentation);

  @Nullable
  public ReportCampaignsPresentation getReportCampaignPresentation() {
    return mReportCampaignPresentation;
  }

  @NonNull
  public static ReportCampaignsViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReportCampaignsViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id with the given component. The root and
    // attachToRoot arguments keep their usual LayoutInflater meaning.
    return ViewDataBinding.<ReportCampaignsViewholderBinding>inflateInternal(inflater, R.layout.report_campaigns_viewholder, root, attachToRoot, component);
  }

  @NonNull
  public static ReportCampaignsViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReportCampaignsViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path with no parent and no attachment, so the caller adds the root view later.
    return ViewDataBinding.<ReportCampaignsViewholderBinding>inflateInternal(inflater, R.layout.report_campaigns_viewholder, null, false, component);
  }

  @NonNull
  public static ReportCampaignsViewholderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReportCampaignsViewholderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passing the layout id tells ViewDataBinding which layout the view belongs to. The result is
    // cast to this abstract type.
    return (ReportCampaignsViewholderBinding)bind(component, view, R.layout.report_campaigns_viewholder);
  }
}
