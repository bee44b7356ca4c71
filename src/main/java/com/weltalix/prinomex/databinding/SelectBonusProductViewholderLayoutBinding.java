/*
 * Gives access to the views of the select_bonus_product_viewholder_layout layout and holds one
 * bound ProductPresentation. The static inflate and bind methods build or attach an instance
 * through the data binding library, the subclass supplies the view references through the
 * constructor, and setProductPresentation, left to the subclass, drives the UI update.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalix.prinomex.R;
import com.weltalix.prinomex.framework.presentation.commons.MyTextInputEditText;
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation;

/**
 * The public final view fields let callers reach the quantity buttons, the amount field and the
 * product text and image directly.
 */
public abstract class SelectBonusProductViewholderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView addAmount;

  @NonNull
  public final MyTextInputEditText amountProduct;

  @NonNull
  public final AppCompatTextView productCod;

  @NonNull
  public final AppCompatImageView productImage;

  @NonNull
  public final AppCompatTextView productMultipleSale;

  @NonNull
  public final AppCompatTextView productName;

  @NonNull
  public final AppCompatImageView removeAmount;

  /**
   * Exposed through getProductPresentation; only the subclass setter writes it and schedules a
   * rebind.
   */
  @Bindable
  protected ProductPresentation mProductPresentation;

  /**
   * View arguments arrive in this fixed order from the subclass, which has already cast them from
   * its bindings array.
   */
  protected SelectBonusProductViewholderLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView addAmount, MyTextInputEditText amountProduct,
      AppCompatTextView productCod, AppCompatImageView productImage,
      AppCompatTextView productMultipleSale, AppCompatTextView productName,
      AppCompatImageView removeAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addAmount = addAmount;
    this.amountProduct = amountProduct;
    this.productCod = productCod;
    this.productImage = productImage;
    this.productMultipleSale = productMultipleSale;
    this.productName = productName;
    this.removeAmount = removeAmount;
  }

  /**
   * Null is allowed; the implementation then clears the texts and sets the amount field to 0.
   */
  public abstract void setProductPresentation(@Nullable ProductPresentation productPresentation);

  @Nullable
  public ProductPresentation getProductPresentation() {
    return mProductPresentation;
  }

  /**
   * Lets a list adapter inflate against the parent without attaching, when attachToRoot is false,
   * using the default component.
   */
  @NonNull
  public static SelectBonusProductViewholderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectBonusProductViewholderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout resource id and returns the binding that the library creates for that
    // layout.
    return ViewDataBinding.<SelectBonusProductViewholderLayoutBinding>inflateInternal(inflater, R.layout.select_bonus_product_viewholder_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SelectBonusProductViewholderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectBonusProductViewholderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false for attaching, the root comes back without parent layout
    // parameters and is not added anywhere.
    return ViewDataBinding.<SelectBonusProductViewholderLayoutBinding>inflateInternal(inflater, R.layout.select_bonus_product_viewholder_layout, null, false, component);
  }

  /**
   * Binds to a view that already exists, for example one that was inflated elsewhere from this
   * layout.
   */
  public static SelectBonusProductViewholderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectBonusProductViewholderLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view coming from select_bonus_product_viewholder_layout.
    return (SelectBonusProductViewholderLayoutBinding)bind(component, view, R.layout.select_bonus_product_viewholder_layout);
  }
}
