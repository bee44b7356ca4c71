/*
 * Binds the select_payment_condition_dialog_layout resource to typed references for its list and
 * its title view. Each inflate or bind overload either fills in the default binding component from
 * DataBindingUtil and delegates, or hands the given component to ViewDataBinding, which inflates
 * or maps the layout and returns it as this type.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.weltalix.prinomex.R;

public abstract class SelectPaymentConditionDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView paymentConditionList;

  @NonNull
  public final MaterialTextView selectPaymentConditionDialogTitle;

  /**
   * A concrete subclass calls this after it has located the views. The two references are final,
   * so they stay tied to the same root for the binding's lifetime.
   */
  protected SelectPaymentConditionDialogLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView paymentConditionList,
      MaterialTextView selectPaymentConditionDialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.paymentConditionList = paymentConditionList;
    this.selectPaymentConditionDialogTitle = selectPaymentConditionDialogTitle;
  }

  @NonNull
  public static SelectPaymentConditionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Callers without a custom component come through here. The default component is fetched fresh
    // on each call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SelectPaymentConditionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation is keyed on the layout resource id. With attachToRoot false, root only supplies
    // layout parameters, and the caller must add the returned root view itself.
    return ViewDataBinding.<SelectPaymentConditionDialogLayoutBinding>inflateInternal(inflater, R.layout.select_payment_condition_dialog_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SelectPaymentConditionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SelectPaymentConditionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached view whose layout parameters are not
    // computed against any parent.
    return ViewDataBinding.<SelectPaymentConditionDialogLayoutBinding>inflateInternal(inflater, R.layout.select_payment_condition_dialog_layout, null, false, component);
  }

  public static SelectPaymentConditionDialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static SelectPaymentConditionDialogLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding class to create for the view. The cast to this
    // type holds only for views built from this same layout.
    return (SelectPaymentConditionDialogLayoutBinding)bind(component, view, R.layout.select_payment_condition_dialog_layout);
  }
}
