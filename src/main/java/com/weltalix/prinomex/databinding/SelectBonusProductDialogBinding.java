/*
 * Gives access to the views of the select_bonus_product_dialog layout and holds its single bound
 * value, an Integer amount of available items. The static inflate and bind methods create or
 * attach an instance through the data binding library. The constructor takes the view references
 * from the concrete subclass, and setAvailableItemsAmount is left for that subclass, which also
 * schedules the UI update.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.weltalix.prinomex.R;

/**
 * Callers reach the dialog's card, list and text views through the public final fields, which are
 * set once in the constructor.
 */
public abstract class SelectBonusProductDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView availableBonusAmount;

  @NonNull
  public final RecyclerView bonusProductList;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final AppCompatTextView textView5;

  @NonNull
  public final AppCompatTextView textView6;

  /**
   * Read by the getter but written only by the subclass setter, which is also what triggers a
   * rebind.
   */
  @Bindable
  protected Integer mAvailableItemsAmount;

  /**
   * The subclass passes the views in this parameter order, already cast from its bindings array.
   */
  protected SelectBonusProductDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView availableBonusAmount,
      RecyclerView bonusProductList, MaterialCardView materialCardView,
      AppCompatTextView textView5, AppCompatTextView textView6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.availableBonusAmount = availableBonusAmount;
    this.bonusProductList = bonusProductList;
    this.materialCardView = materialCardView;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  /**
   * The implementation stores the value and schedules a rebind; null is allowed.
   */
  public abstract void setAvailableItemsAmount(@Nullable Integer availableItemsAmount);

  @Nullable
  public Integer getAvailableItemsAmount() {
    return mAvailableItemsAmount;
  }

  /**
   * Uses the default binding component, so callers need none of their own.
   */
  @NonNull
  public static SelectBonusProductDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectBonusProductDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by its resource id; the library returns the binding instance that
    // matches that layout.
    return ViewDataBinding.<SelectBonusProductDialogBinding>inflateInternal(inflater, R.layout.select_bonus_product_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static SelectBonusProductDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectBonusProductDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the returned root is detached and the
    // caller must add it to a container.
    return ViewDataBinding.<SelectBonusProductDialogBinding>inflateInternal(inflater, R.layout.select_bonus_product_dialog, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static SelectBonusProductDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectBonusProductDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view belongs to select_bonus_product_dialog.
    return (SelectBonusProductDialogBinding)bind(component, view, R.layout.select_bonus_product_dialog);
  }
}
