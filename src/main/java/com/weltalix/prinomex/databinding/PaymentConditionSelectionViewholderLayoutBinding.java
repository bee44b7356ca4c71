/*
 * Declares the binding for the payment condition selection row: one description TextView plus a
 * bindable PaymentCondition that a subclass applies through setPaymentCondition. Each static
 * factory inflates or binds the payment_condition_selection_viewholder_layout resource through
 * ViewDataBinding. The non-deprecated overloads pass DataBindingUtil's default component.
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
import com.weltalix.prinomex.domain.model.PaymentCondition;

public abstract class PaymentConditionSelectionViewholderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView paymentConditionDescription;

  /**
   * Holds the last condition given to the setter, and getPaymentCondition returns it as is,
   * including null.
   */
  @Bindable
  protected PaymentCondition mPaymentCondition;

  protected PaymentConditionSelectionViewholderLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView paymentConditionDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.paymentConditionDescription = paymentConditionDescription;
  }

  /**
   * Implementations must store the value and schedule a rebind.
   */
  public abstract void setPaymentCondition(@Nullable PaymentCondition paymentCondition);

  @Nullable
  public PaymentCondition getPaymentCondition() {
    return mPaymentCondition;
  }

  @NonNull
  public static PaymentConditionSelectionViewholderLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentConditionSelectionViewholderLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout parameters, and the view is not
    // added to it.
    return ViewDataBinding.<PaymentConditionSelectionViewholderLayoutBinding>inflateInternal(inflater, R.layout.payment_condition_selection_viewholder_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PaymentConditionSelectionViewholderLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentConditionSelectionViewholderLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<PaymentConditionSelectionViewholderLayoutBinding>inflateInternal(inflater, R.layout.payment_condition_selection_viewholder_layout, null, false, component);
  }

  @NonNull
  public static PaymentConditionSelectionViewholderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentConditionSelectionViewholderLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this same layout resource.
    return (PaymentConditionSelectionViewholderLayoutBinding)bind(component, view, R.layout.payment_condition_selection_viewholder_layout);
  }
}
