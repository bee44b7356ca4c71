/*
 * Declares the four text views and the bindable presentation of a list row layout showing a client
 * with lowering report figures, along with static factories that inflate or bind that layout. A
 * subclass supplies the four views through the protected constructor and implements the setter,
 * and the getter returns the stored field. The factories that take no component pass
 * DataBindingUtil.getDefaultComponent() to their deprecated overloads. Those overloads inflate or
 * bind R.layout.clients_with_lowering_reports_viewholder_layout.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalix.prinomex.R;
import com.weltalix.prinomex.domain.model.ClientWithLoweringReportPresentation;

public abstract class ClientsWithLoweringReportsViewholderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView clientBusinessName;

  @NonNull
  public final TextView clientCnpj;

  @NonNull
  public final TextView loweredCharter;

  @NonNull
  public final TextView loweredChartersTotal;

  /**
   * Only the subclass setter assigns this field, and that setter also schedules a rebind; it is
   * null until then.
   */
  @Bindable
  protected ClientWithLoweringReportPresentation mClientWithLoweringReportPresentation;

  protected ClientsWithLoweringReportsViewholderLayoutBinding(Object _bindingComponent,
      View _root, int _localFieldCount, TextView clientBusinessName, TextView clientCnpj,
      TextView loweredCharter, TextView loweredChartersTotal) {
    // The local field count goes straight to the superclass; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clientBusinessName = clientBusinessName;
    this.clientCnpj = clientCnpj;
    this.loweredCharter = loweredCharter;
    this.loweredChartersTotal = loweredChartersTotal;
  }

  public abstract void setClientWithLoweringReportPresentation(
      @Nullable ClientWithLoweringReportPresentation clientWithLoweringReportPresentation);

  @Nullable
  public ClientWithLoweringReportPresentation getClientWithLoweringReportPresentation() {
    return mClientWithLoweringReportPresentation;
  }

  @NonNull
  public static ClientsWithLoweringReportsViewholderLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClientsWithLoweringReportsViewholderLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false the row is not added to root, but root still supplies the layout
    // parameters used when inflating.
    return ViewDataBinding.<ClientsWithLoweringReportsViewholderLayoutBinding>inflateInternal(inflater, R.layout.clients_with_lowering_reports_viewholder_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ClientsWithLoweringReportsViewholderLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClientsWithLoweringReportsViewholderLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the row gets no layout parameters from a container.
    return ViewDataBinding.<ClientsWithLoweringReportsViewholderLayoutBinding>inflateInternal(inflater, R.layout.clients_with_lowering_reports_viewholder_layout, null, false, component);
  }

  public static ClientsWithLoweringReportsViewholderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClientsWithLoweringReportsViewholderLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Gets the binding for a view already inflated from this layout; the cast assumes the view
    // came from it.
    return (ClientsWithLoweringReportsViewholderLayoutBinding)bind(component, view, R.layout.clients_with_lowering_reports_viewholder_layout);
  }
}
