/*
 * Declares the view fields and one bindable presentation value for the multiple-sale dialog
 * layout, plus static factories that inflate or bind that layout. Factories without a component
 * argument pass DataBindingUtil's default component on to the deprecated overloads, which hand the
 * layout id to the ViewDataBinding base. The concrete subclass supplies the setter and the binding
 * logic.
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

import com.google.android.material.button.MaterialButton;
import com.weltalix.prinomex.R;
import com.weltalix.prinomex.domain.model.MultipleSalePresentation;

public abstract class MultipleSaleDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView multipleSaleDialogDescription;

  @NonNull
  public final MaterialButton multipleSaleDialogNextAmount;

  @NonNull
  public final MaterialButton multipleSaleDialogPreviousAmount;

  @NonNull
  public final AppCompatTextView multipleSaleDialogTitle;

  /**
   * Holds the value last passed to the setter; the getter returns it as is, null included.
   */
  @Bindable
  protected MultipleSalePresentation mMultipleSalePresentation;

  /**
   * The four views arrive already resolved and are each stored once in a final field annotated
   * non-null.
   */
  protected MultipleSaleDialogLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView multipleSaleDialogDescription,
      MaterialButton multipleSaleDialogNextAmount, MaterialButton multipleSaleDialogPreviousAmount,
      AppCompatTextView multipleSaleDialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.multipleSaleDialogDescription = multipleSaleDialogDescription;
    this.multipleSaleDialogNextAmount = multipleSaleDialogNextAmount;
    this.multipleSaleDialogPreviousAmount = multipleSaleDialogPreviousAmount;
    this.multipleSaleDialogTitle = multipleSaleDialogTitle;
  }

  /**
   * The implementation stores the value and requests a rebind, so the view texts change only when
   * that rebind runs.
   */
  public abstract void setMultipleSalePresentation(
      @Nullable MultipleSalePresentation multipleSalePresentation);

  @Nullable
  public MultipleSalePresentation getMultipleSalePresentation() {
    return mMultipleSalePresentation;
  }

  @NonNull
  public static MultipleSaleDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MultipleSaleDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every factory resolves to this layout id, so the returned binding always belongs to
    // multiple_sale_dialog_layout.
    return ViewDataBinding.<MultipleSaleDialogLayoutBinding>inflateInternal(inflater, R.layout.multiple_sale_dialog_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MultipleSaleDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MultipleSaleDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the inflated view comes back detached.
    return ViewDataBinding.<MultipleSaleDialogLayoutBinding>inflateInternal(inflater, R.layout.multiple_sale_dialog_layout, null, false, component);
  }

  @NonNull
  public static MultipleSaleDialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MultipleSaleDialogLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // This wraps an existing view rather than inflating a new one; the base bind call gets this
    // layout id and its result is cast to this type.
    return (MultipleSaleDialogLayoutBinding)bind(component, view, R.layout.multiple_sale_dialog_layout);
  }
}
