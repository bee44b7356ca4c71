/*
 * Exposes the views of a per-client row layout and one bindable DelayedClientCharterPresentation
 * variable. The views are a client name, a clientCnpj text, an open total, a delayed total and an
 * indicator image. Callers get an instance from inflate or bind, which go through the data binding
 * library for R.layout.charter_total_delayed_by_client_list_viewholder_layout. They then pass data
 * in through setDelayedClientCharterPresentation, which the concrete subclass turns into text on
 * the four text views.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalix.prinomex.R;
import com.weltalix.prinomex.domain.model.DelayedClientCharterPresentation;

public abstract class CharterTotalDelayedByClientListViewholderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView clientBusinessName;

  @NonNull
  public final TextView clientCnpj;

  @NonNull
  public final TextView delayedCharterTotalValue;

  @NonNull
  public final AppCompatImageView delayedChartersIndicator;

  @NonNull
  public final TextView openCharterTotalValue;

  /**
   * Holds the last value passed to the setter. The getter returns it as it is, so it stays null
   * until a value is set.
   */
  @Bindable
  protected DelayedClientCharterPresentation mDelayedClientCharterPresentation;

  protected CharterTotalDelayedByClientListViewholderLayoutBinding(Object _bindingComponent,
      View _root, int _localFieldCount, TextView clientBusinessName, TextView clientCnpj,
      TextView delayedCharterTotalValue, AppCompatImageView delayedChartersIndicator,
      TextView openCharterTotalValue) {
    // The superclass keeps the binding component, the root view and the count of observed local
    // fields. The subclass passes 0 for that count.
    super(_bindingComponent, _root, _localFieldCount);
    this.clientBusinessName = clientBusinessName;
    this.clientCnpj = clientCnpj;
    this.delayedCharterTotalValue = delayedCharterTotalValue;
    this.delayedChartersIndicator = delayedChartersIndicator;
    this.openCharterTotalValue = openCharterTotalValue;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind. Null is accepted and
   * makes every bound text null.
   */
  public abstract void setDelayedClientCharterPresentation(@Nullable
      DelayedClientCharterPresentation delayedClientCharterPresentation);

  @Nullable
  public DelayedClientCharterPresentation getDelayedClientCharterPresentation() {
    return mDelayedClientCharterPresentation;
  }

  @NonNull
  public static CharterTotalDelayedByClientListViewholderLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the library's default component to the deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CharterTotalDelayedByClientListViewholderLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object _bindingComponent) {
    // root and attachToRoot work as in LayoutInflater.inflate. root supplies layout params, and it
    // becomes the parent only when attachToRoot is true.
    return ViewDataBinding.<CharterTotalDelayedByClientListViewholderLayoutBinding>inflateInternal(inflater, R.layout.charter_total_delayed_by_client_list_viewholder_layout, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static CharterTotalDelayedByClientListViewholderLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CharterTotalDelayedByClientListViewholderLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
    // Inflates with no parent, so the returned root view is detached and gets no layout params
    // from a container.
    return ViewDataBinding.<CharterTotalDelayedByClientListViewholderLayoutBinding>inflateInternal(inflater, R.layout.charter_total_delayed_by_client_list_viewholder_layout, null, false, _bindingComponent);
  }

  public static CharterTotalDelayedByClientListViewholderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CharterTotalDelayedByClientListViewholderLayoutBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Finds the binding for a view that is already inflated. The cast relies on that view coming
    // from charter_total_delayed_by_client_list_viewholder_layout.
    return (CharterTotalDelayedByClientListViewholderLayoutBinding)bind(_bindingComponent, view, R.layout.charter_total_delayed_by_client_list_viewholder_layout);
  }
}
