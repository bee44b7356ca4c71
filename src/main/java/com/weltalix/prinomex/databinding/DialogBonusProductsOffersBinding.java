/*
 * Declares the data-binding base for the dialog_bonus_products_offers layout: four view fields
 * plus a bindable title string whose setter is left to a subclass. Each inflate and bind overload
 * ends in a ViewDataBinding helper that is given a binding component. That component is
 * DataBindingUtil's default unless the caller passes its own in a deprecated overload. getTitle
 * reads the stored mTitle directly, without waiting for a pending rebind.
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

import com.google.android.material.button.MaterialButton;
import com.weltalix.prinomex.R;

public abstract class DialogBonusProductsOffersBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView alertMessageQuantityDialog;

  @NonNull
  public final RecyclerView bonusProductsOffersRecycler;

  @NonNull
  public final MaterialButton close;

  @NonNull
  public final AppCompatTextView titleBonusProduct;

  /**
   * Holds the last value passed to setTitle. The implementing class writes it and marks it dirty,
   * so the title view is refreshed on the next binding pass.
   */
  @Bindable
  protected String mTitle;

  /**
   * _localFieldCount tells the base class how many observable fields this binding tracks. The view
   * arguments arrive already located, so this constructor only stores them.
   */
  protected DialogBonusProductsOffersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView alertMessageQuantityDialog,
      RecyclerView bonusProductsOffersRecycler, MaterialButton close,
      AppCompatTextView titleBonusProduct) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertMessageQuantityDialog = alertMessageQuantityDialog;
    this.bonusProductsOffersRecycler = bonusProductsOffersRecycler;
    this.close = close;
    this.titleBonusProduct = titleBonusProduct;
  }

  /**
   * The implementation stores the value, notifies property listeners and schedules a rebind
   * instead of writing to the view at once.
   */
  public abstract void setTitle(@Nullable String Title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static DialogBonusProductsOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one has been set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBonusProductsOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns the binding object the library creates
    // for it, cast to this type.
    return ViewDataBinding.<DialogBonusProductsOffersBinding>inflateInternal(inflater, R.layout.dialog_bonus_products_offers, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBonusProductsOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBonusProductsOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogBonusProductsOffersBinding>inflateInternal(inflater, R.layout.dialog_bonus_products_offers, null, false, component);
  }

  @NonNull
  public static DialogBonusProductsOffersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBonusProductsOffersBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_bonus_products_offers, whose binding
    // extends this class.
    return (DialogBonusProductsOffersBinding)bind(component, view, R.layout.dialog_bonus_products_offers);
  }
}
