/*
 * Declares the views and bindable variables of a grid product-item layout, along with the static
 * entry points that inflate or bind it. The constructor fills each view field once from views a
 * generated subclass found. The four variables go in through abstract setters the subclass
 * implements and come back out through plain getters. The inflate and bind helpers call the
 * library's inflateInternal and bind with this layout's resource id, and use the default binding
 * component when none is given.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.weltalix.prinomex.R;
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation;
import com.weltalix.prinomex.sealedClasses.ViewModeType;

public abstract class CatalogProductItemGridviewLayoutContentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView badgeEscalatedProduct;

  @NonNull
  public final AppCompatImageView billedClientIndicator;

  @NonNull
  public final AppCompatImageView billedMonthIndicator;

  @NonNull
  public final AppCompatImageView bonusProduct;

  @NonNull
  public final LinearLayout catalogProductAmountContainer;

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
  public final AppCompatImageView productAddItemButton;

  /**
   * productAmount is an editable text input, so unlike the other text views its content can also
   * be changed by the user.
   */
  @NonNull
  public final TextInputEditText productAmount;

  @NonNull
  public final AppCompatImageView productImage;

  @NonNull
  public final MaterialButton productNotifyMe;

  @NonNull
  public final AppCompatImageView productSubtractItemButton;

  /**
   * progressbar is the layout's own view, separate from the mProgressBar variable, which a caller
   * supplies through setProgressBar.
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
  public final TextView showSuggestedProducts;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final AppCompatTextView tablePrice;

  @NonNull
  public final AppCompatTextView totalValue;

  /**
   * The bindable fields hold the values passed to the subclass setters, and the getters below
   * return them as last stored, possibly null.
   */
  @Bindable
  protected ProductPresentation mProductPresentation;

  @Bindable
  protected ViewModeType mListType;

  @Bindable
  protected ProgressBar mProgressBar;

  @Bindable
  protected String mExternalOfferId;

  /**
   * _localFieldCount goes to ViewDataBinding and states how many observable fields the subclass
   * tracks; each view argument is stored as given in its final field.
   */
  protected CatalogProductItemGridviewLayoutContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView badgeEscalatedProduct,
      AppCompatImageView billedClientIndicator, AppCompatImageView billedMonthIndicator,
      AppCompatImageView bonusProduct, LinearLayout catalogProductAmountContainer,
      AppCompatTextView description, AppCompatTextView ean, AppCompatImageView inOffer,
      AppCompatImageView isExclusive, AppCompatTextView lowStock,
      AppCompatImageView productAddItemButton, TextInputEditText productAmount,
      AppCompatImageView productImage, MaterialButton productNotifyMe,
      AppCompatImageView productSubtractItemButton, ProgressBar progressbar,
      AppCompatTextView restrictedMix, AppCompatTextView sectionAction,
      AppCompatTextView sectionName, AppCompatTextView sellingPrice, TextView showSuggestedProducts,
      TextView subtitle, AppCompatTextView tablePrice, AppCompatTextView totalValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeEscalatedProduct = badgeEscalatedProduct;
    this.billedClientIndicator = billedClientIndicator;
    this.billedMonthIndicator = billedMonthIndicator;
    this.bonusProduct = bonusProduct;
    this.catalogProductAmountContainer = catalogProductAmountContainer;
    this.description = description;
    this.ean = ean;
    this.inOffer = inOffer;
    this.isExclusive = isExclusive;
    this.lowStock = lowStock;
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
    this.showSuggestedProducts = showSuggestedProducts;
    this.subtitle = subtitle;
    this.tablePrice = tablePrice;
    this.totalValue = totalValue;
  }

  /**
   * The implementing subclass decides whether storing this value also schedules a rebind.
   */
  public abstract void setProductPresentation(
      @Nullable ProductPresentation productPresentation);

  public ProductPresentation getProductPresentation() {
    return mProductPresentation;
  }

  public abstract void setListType(@Nullable ViewModeType listType);

  public ViewModeType getListType() {
    return mListType;
  }

  public abstract void setProgressBar(@Nullable ProgressBar progressBar);

  public ProgressBar getProgressBar() {
    return mProgressBar;
  }

  public abstract void setExternalOfferId(@Nullable String externalOfferId);

  public String getExternalOfferId() {
    return mExternalOfferId;
  }

  /**
   * Convenience overload that uses the default binding component registered through
   * DataBindingUtil.
   */
  @NonNull
  public static CatalogProductItemGridviewLayoutContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static CatalogProductItemGridviewLayoutContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root and attachToRoot keep their LayoutInflater meaning: root supplies layout parameters
    // and, when attachToRoot is true, also becomes the parent of the inflated view.
    return ViewDataBinding.<CatalogProductItemGridviewLayoutContentBinding>inflateInternal(inflater, R.layout.catalog_product_item_gridview_layout_content, root, attachToRoot, component);
  }

  @NonNull
  public static CatalogProductItemGridviewLayoutContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static CatalogProductItemGridviewLayoutContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller has to add the root view to a
    // container itself.
    return ViewDataBinding.<CatalogProductItemGridviewLayoutContentBinding>inflateInternal(inflater, R.layout.catalog_product_item_gridview_layout_content, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout, using the default component.
   */
  public static CatalogProductItemGridviewLayoutContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static CatalogProductItemGridviewLayoutContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library picks the binding class from the layout id, and the cast assumes the view was
    // inflated from this layout.
    return (CatalogProductItemGridviewLayoutContentBinding)bind(component, view, R.layout.catalog_product_item_gridview_layout_content);
  }
}
