/*
 * Defines the typed handle for the full product view holder layout. It has twenty-eight final view
 * fields, four bindable variables (product presentation, list type, progress bar and external
 * offer id) with abstract setters, and static inflate and bind factories. Callers create it
 * through an inflate overload, or attach it to an existing view through bind. Every route passes
 * the same layout id to ViewDataBinding, which returns the binding for that layout. After that,
 * callers set the variables, and the getters return only the last value each setter stored.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.weltalix.prinomex.R;
import com.weltalix.prinomex.framework.presentation.commons.MyTextInputEditText;
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation;
import com.weltalix.prinomex.sealedClasses.ViewModeType;

/**
 * Holds only view references and variable values; how a variable reaches the views is left to the
 * subclass's setters.
 */
public abstract class CatalogProductFullViewholderLayoutContentBinding extends ViewDataBinding {
  /**
   * Every view field is final and marked non-null, so the subclass must supply a view for each of
   * the 28 view parameters.
   */
  @NonNull
  public final AppCompatImageView badgeEscalatedProduct;

  /**
   * Typed as a plain ImageView, unlike the AppCompatImageView indicators around it, so only
   * ImageView methods are available on it here.
   */
  @NonNull
  public final ImageView billedClientIndicator;

  @NonNull
  public final AppCompatImageView billedMonthIndicator;

  @NonNull
  public final AppCompatImageView bonusProduct;

  @NonNull
  public final LinearLayout catalogProductAmountContainer;

  @NonNull
  public final AppCompatTextView catalogProductTotalLabel;

  @NonNull
  public final AppCompatTextView cod;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView ean;

  @NonNull
  public final AppCompatImageView inOffer;

  @NonNull
  public final AppCompatImageView isExclusive;

  @NonNull
  public final AppCompatTextView lowStock;

  @NonNull
  public final AppCompatTextView multipleSale;

  @NonNull
  public final AppCompatImageView productAddItemButton;

  /**
   * Typed as the project's MyTextInputEditText, so code that reads the entered amount works with
   * that class's API directly.
   */
  @NonNull
  public final MyTextInputEditText productAmount;

  @NonNull
  public final AppCompatImageView productImage;

  /**
   * Typed as MaterialButton; it is the only field of a button class in this binding.
   */
  @NonNull
  public final MaterialButton productNotifyMe;

  @NonNull
  public final AppCompatImageView productSubtractItemButton;

  /**
   * A view inside this layout, separate from the mProgressBar variable, which holds whatever
   * ProgressBar the caller passes to setProgressBar.
   */
  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final AppCompatTextView restrictedMix;

  @NonNull
  public final AppCompatTextView sectionAction;

  @NonNull
  public final AppCompatTextView sectionName;

  @NonNull
  public final AppCompatTextView sellingPrice;

  @NonNull
  public final AppCompatTextView sellingUnit;

  @NonNull
  public final AppCompatTextView showSuggestedProducts;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView tablePrice;

  @NonNull
  public final AppCompatTextView totalValue;

  /**
   * Starts null; getProductPresentation returns null until setProductPresentation has run.
   */
  @Bindable
  protected ProductPresentation mProductPresentation;

  @Bindable
  protected ViewModeType mListType;

  @Bindable
  protected ProgressBar mProgressBar;

  /**
   * A plain String variable; the setter's annotation allows null.
   */
  @Bindable
  protected String mExternalOfferId;

  /**
   * The view parameters are in alphabetical order of view name. Many share a type
   * (AppCompatTextView, AppCompatImageView), so swapping two of them in a subclass call compiles
   * but wires the wrong view.
   */
  protected CatalogProductFullViewholderLayoutContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView badgeEscalatedProduct,
      ImageView billedClientIndicator, AppCompatImageView billedMonthIndicator,
      AppCompatImageView bonusProduct, LinearLayout catalogProductAmountContainer,
      AppCompatTextView catalogProductTotalLabel, AppCompatTextView cod,
      AppCompatTextView description, AppCompatTextView ean, AppCompatImageView inOffer,
      AppCompatImageView isExclusive, AppCompatTextView lowStock,
      AppCompatTextView multipleSale, AppCompatImageView productAddItemButton,
      MyTextInputEditText productAmount, AppCompatImageView productImage,
      MaterialButton productNotifyMe, AppCompatImageView productSubtractItemButton,
      ProgressBar progressbar, AppCompatTextView restrictedMix, AppCompatTextView sectionAction,
      AppCompatTextView sectionName, AppCompatTextView sellingPrice,
      AppCompatTextView sellingUnit, AppCompatTextView showSuggestedProducts,
      AppCompatTextView subtitle, AppCompatTextView tablePrice, AppCompatTextView totalValue) {
    // The local field count comes from the subclass and sizes the base class's tracking of
    // observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeEscalatedProduct = badgeEscalatedProduct;
    this.billedClientIndicator = billedClientIndicator;
    this.billedMonthIndicator = billedMonthIndicator;
    this.bonusProduct = bonusProduct;
    this.catalogProductAmountContainer = catalogProductAmountContainer;
    this.catalogProductTotalLabel = catalogProductTotalLabel;
    this.cod = cod;
    this.description = description;
    this.ean = ean;
    this.inOffer = inOffer;
    this.isExclusive = isExclusive;
    this.lowStock = lowStock;
    this.multipleSale = multipleSale;
    this.productAddItemButton = productAddItemButton;
    this.productAmount = productAmount;
    this.productImage = productImage;
    this.productNotifyMe = productNotifyMe;
    this.productSubtractItemButton = productSubtractItemButton;
    this.progressbar = progressbar;
    this.restrictedMix = restrictedMix;
    this.sectionAction = sectionAction;
    this.sectionName = sectionName;
    this.sellingPrice = sellingPrice;
    this.sellingUnit = sellingUnit;
    this.showSuggestedProducts = showSuggestedProducts;
    this.subtitle = subtitle;
    this.tablePrice = tablePrice;
    this.totalValue = totalValue;
  }

  /**
   * Abstract so the subclass can store the value and also mark it dirty and request a rebind.
   */
  public abstract void setProductPresentation(@Nullable ProductPresentation productPresentation);

  @Nullable
  public ProductPresentation getProductPresentation() {
    // Returns the stored field only; no rebind runs and no view is read here.
    return mProductPresentation;
  }

  public abstract void setListType(@Nullable ViewModeType listType);

  @Nullable
  public ViewModeType getListType() {
    return mListType;
  }

  public abstract void setProgressBar(@Nullable ProgressBar progressBar);

  @Nullable
  public ProgressBar getProgressBar() {
    return mProgressBar;
  }

  /**
   * Follows the same pattern as the other setters; the id string is kept as given, including null.
   */
  public abstract void setExternalOfferId(@Nullable String externalOfferId);

  @Nullable
  public String getExternalOfferId() {
    return mExternalOfferId;
  }

  /**
   * Uses the default binding component and forwards to the four-argument overload.
   */
  @NonNull
  public static CatalogProductFullViewholderLayoutContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.catalog_product_full_viewholder_layout_content, root, attachToRoot) instead.
   */
  @NonNull
  @Deprecated
  public static CatalogProductFullViewholderLayoutContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the layout under root, attaching it only when attachToRoot is true, and returns the
    // binding created for the inflated view.
    return ViewDataBinding.<CatalogProductFullViewholderLayoutContentBinding>inflateInternal(inflater, R.layout.catalog_product_full_viewholder_layout_content, root, attachToRoot, component);
  }

  @NonNull
  public static CatalogProductFullViewholderLayoutContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Forwards to the two-argument overload with the default component; the result has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.catalog_product_full_viewholder_layout_content, null, false, component)
   *             instead.
   */
  @NonNull
  @Deprecated
  public static CatalogProductFullViewholderLayoutContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false for attachToRoot, so the returned root view is detached and
    // the caller must add it to a parent.
    return ViewDataBinding.<CatalogProductFullViewholderLayoutContentBinding>inflateInternal(inflater, R.layout.catalog_product_full_viewholder_layout_content, null, false, component);
  }

  /**
   * Binds a view that is already inflated from this layout, using the default component.
   */
  public static CatalogProductFullViewholderLayoutContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @deprecated Use DataBindingUtil.bind(view, component) instead.
   */
  @Deprecated
  public static CatalogProductFullViewholderLayoutContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base call looks up or creates the binding for this layout id; the cast assumes the view
    // was inflated from catalog_product_full_viewholder_layout_content.
    return (CatalogProductFullViewholderLayoutContentBinding)bind(component, view, R.layout.catalog_product_full_viewholder_layout_content);
  }
}
