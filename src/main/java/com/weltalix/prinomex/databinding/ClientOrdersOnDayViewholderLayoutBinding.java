/*
 * Abstract data binding for the client-orders-on-day row layout. It holds references to ten text
 * views and one bindable `OrderPresentation` variable. The static `inflate` and `bind` factories
 * without a component argument pass `DataBindingUtil`'s default component to the overloads that
 * take one. Those overloads hand `R.layout.client_orders_on_day_viewholder_layout` to
 * `ViewDataBinding`. A caller sets the presentation through the abstract setter, and the subclass
 * turns that into text on the views during its binding pass.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalix.prinomex.R;
import com.weltalix.prinomex.framework.presentation.presentation.OrderPresentation;

public abstract class ClientOrdersOnDayViewholderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView clientBusinessName;

  @NonNull
  public final AppCompatTextView clientFantasyName;

  @NonNull
  public final AppCompatTextView lblClientCnpj;

  @NonNull
  public final AppCompatTextView openOrderInfo;

  @NonNull
  public final AppCompatTextView orderCod;

  @NonNull
  public final AppCompatTextView orderDate;

  @NonNull
  public final AppCompatTextView orderOrigin;

  @NonNull
  public final AppCompatTextView orderPaymentCondition;

  @NonNull
  public final AppCompatTextView orderStatusLabel;

  @NonNull
  public final AppCompatTextView orderValue;

  /**
   * Null until `setOrderPresentation` runs. The getter below returns this field as it stands and
   * triggers no binding.
   */
  @Bindable
  protected OrderPresentation mOrderPresentation;

  /**
   * The subclass passes the views in this parameter order from its mapped array.
   * `_localFieldCount` is the number of observable fields the binding watches, and the subclass
   * passes zero.
   */
  protected ClientOrdersOnDayViewholderLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView clientBusinessName,
      AppCompatTextView clientFantasyName, AppCompatTextView lblClientCnpj,
      AppCompatTextView openOrderInfo, AppCompatTextView orderCod, AppCompatTextView orderDate,
      AppCompatTextView orderOrigin, AppCompatTextView orderPaymentCondition,
      AppCompatTextView orderStatusLabel, AppCompatTextView orderValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clientBusinessName = clientBusinessName;
    this.clientFantasyName = clientFantasyName;
    this.lblClientCnpj = lblClientCnpj;
    this.openOrderInfo = openOrderInfo;
    this.orderCod = orderCod;
    this.orderDate = orderDate;
    this.orderOrigin = orderOrigin;
    this.orderPaymentCondition = orderPaymentCondition;
    this.orderStatusLabel = orderStatusLabel;
    this.orderValue = orderValue;
  }

  /**
   * The implementation stores the value, marks it dirty and requests a rebind. The text views
   * change on the next binding pass, not during this call.
   */
  public abstract void setOrderPresentation(@Nullable OrderPresentation orderPresentation);

  @Nullable
  public OrderPresentation getOrderPresentation() {
    return mOrderPresentation;
  }

  @NonNull
  public static ClientOrdersOnDayViewholderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With `attachToRoot` true the inflated view is added to `root`. With false, `root` only
    // supplies layout parameters and the caller adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClientOrdersOnDayViewholderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // `inflateInternal` inflates the layout resource and returns the binding created for its root
    // view, cast to this type.
    return ViewDataBinding.<ClientOrdersOnDayViewholderLayoutBinding>inflateInternal(inflater, R.layout.client_orders_on_day_viewholder_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ClientOrdersOnDayViewholderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClientOrdersOnDayViewholderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root view must still be added
    // to a hierarchy by the caller.
    return ViewDataBinding.<ClientOrdersOnDayViewholderLayoutBinding>inflateInternal(inflater, R.layout.client_orders_on_day_viewholder_layout, null, false, component);
  }

  public static ClientOrdersOnDayViewholderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClientOrdersOnDayViewholderLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated. The cast holds only when the view was inflated from
    // this layout resource.
    return (ClientOrdersOnDayViewholderLayoutBinding)bind(component, view, R.layout.client_orders_on_day_viewholder_layout);
  }
}
