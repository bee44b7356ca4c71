/*
 * Declares the typed view references and two bindable variables for one suggested-product list
 * item. One variable is a product presentation that supplies texts and visibilities; the other is
 * a progress bar that is handed on to image loading. The setters are abstract: the concrete
 * subclass stores the value, marks it dirty and schedules a rebind, while the getters here only
 * return the stored field. The static inflate and bind overloads follow the same delegation as the
 * dialog-layout binding and differ only in the layout resource.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public abstract class SuggestedProductDialogListItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView badgeEscalatedProduct;

  /**
   * This view, like the section, badge, offer and button views without binding expressions, is
   * found by id only. No binding pass touches it, so callers must set its content and listeners
   * themselves.
   */
  @NonNull
  public final AppCompatImageView billedClientIndicator;

  @NonNull
  public final AppCompatImageView bonusProduct;

  /**
   * Its visibility comes from the presentation's amount-container value on each pass that follows
   * a presentation change.
   */
  @NonNull
  public final LinearLayout catalogProductAmountContainer;

  @NonNull
  public final AppCompatTextView cod;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView ean;

  @NonNull
  public final AppCompatImageView inOffer;

  @NonNull
  public final AppCompatTextView itemOfferMinimumToActivate;

  @NonNull
  public final AppCompatTextView multipleSale;

  @NonNull
  public final AppCompatTextView priceTable;

  @NonNull
  public final AppCompatImageView productAddItemButton;

  /**
   * The binding pass overwrites its text with the cart amount whenever the presentation changes.
   * Edits the user has typed are replaced at that point.
   */
  @NonNull
  public final MyTextInputEditText productAmount;

  @NonNull
  public final AppCompatImageView productImage;

  @NonNull
  public final FrameLayout productImageContainer;

  /**
   * Its visibility follows the presentation's notify-me value. With no presentation, that value
   * stays 0, which is View.VISIBLE.
   */
  @NonNull
  public final MaterialButton productNotifyMe;

  @NonNull
  public final AppCompatImageView productSubtractItemButton;

  @NonNull
  public final LinearLayout productUnitContainer;

  /**
   * This is the progress bar inside the layout. It is distinct from the bindable mProgressBar
   * variable, which the caller sets and which need not be this view.
   */
  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final AppCompatTextView restrictedMix;

  @NonNull
  public final AppCompatTextView sectionAction;

  @NonNull
  public final FrameLayout sectionActionContainer;

  @NonNull
  public final LinearLayout sectionContainer;

  @NonNull
  public final AppCompatTextView sectionName;

  @NonNull
  public final AppCompatTextView sellingPrice;

  /**
   * Shown or gone according to the logged-in user's selling flag rather than the presentation. The
   * same holds for totalValue.
   */
  @NonNull
  public final AppCompatTextView sellingUnit;

  @NonNull
  public final AppCompatTextView showSuggestedProducts;

  @NonNull
  public final AppCompatTextView subsection;

  @NonNull
  public final AppCompatTextView subsidizedAmount;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView totalValue;

  /**
   * Read once at the start of each binding pass. When it is null, every text driven from it is set
   * to null and the visibility values fall back to 0.
   */
  @Bindable
  protected ProductPresentation mProductPresentation;

  /**
   * Passed with the gallery image to the image-loading adapter. Setting it re-runs only the image
   * load, not the text writes.
   */
  @Bindable
  protected ProgressBar mProgressBar;

  /**
   * Arguments arrive in alphabetical order of field name. Many share a type, so passing two of
   * them in swapped order still compiles but wires the wrong view to a field.
   */
  protected SuggestedProductDialogListItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView badgeEscalatedProduct,
      AppCompatImageView billedClientIndicator, AppCompatImageView bonusProduct,
      LinearLayout catalogProductAmountContainer, AppCompatTextView cod,
      AppCompatTextView description, AppCompatTextView ean, AppCompatImageView inOffer,
      AppCompatTextView itemOfferMinimumToActivate, AppCompatTextView multipleSale,
      AppCompatTextView priceTable, AppCompatImageView productAddItemButton,
      MyTextInputEditText productAmount, AppCompatImageView productImage,
      FrameLayout productImageContainer, MaterialButton productNotifyMe,
      AppCompatImageView productSubtractItemButton, LinearLayout productUnitContainer,
      ProgressBar progressbar, AppCompatTextView restrictedMix, AppCompatTextView sectionAction,
      FrameLayout sectionActionContainer, LinearLayout sectionContainer,
      AppCompatTextView sectionName, AppCompatTextView sellingPrice, AppCompatTextView sellingUnit,
      AppCompatTextView showSuggestedProducts, AppCompatTextView subsection,
      AppCompatTextView subsidizedAmount, AppCompatTextView subtitle, AppCompatTextView totalValue) {
    // _localFieldCount is the number of observable fields the binding tracks; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeEscalatedProduct = badgeEscalatedProduct;
    this.billedClientIndicator = billedClientIndicator;
    this.bonusProduct = bonusProduct;
    this.catalogProductAmountContainer = catalogProductAmountContainer;
    this.cod = cod;
    this.description = description;
    this.ean = ean;
    this.inOffer = inOffer;
    this.itemOfferMinimumToActivate = itemOfferMinimumToActivate;
    this.multipleSale = multipleSale;
    this.priceTable = priceTable;
    this.productAddItemButton = productAddItemButton;
    this.productAmount = productAmount;
    this.productImage = productImage;
    this.productImageContainer = productImageContainer;
    this.productNotifyMe = productNotifyMe;
    this.productSubtractItemButton = productSubtractItemButton;
    this.productUnitContainer = productUnitContainer;
    this.progressbar = progressbar;
    this.restrictedMix = restrictedMix;
    this.sectionAction = sectionAction;
    this.sectionActionContainer = sectionActionContainer;
    this.sectionContainer = sectionContainer;
    this.sectionName = sectionName;
    this.sellingPrice = sellingPrice;
    this.sellingUnit = sellingUnit;
    this.showSuggestedProducts = showSuggestedProducts;
    this.subsection = subsection;
    this.subsidizedAmount = subsidizedAmount;
    this.subtitle = subtitle;
    this.totalValue = totalValue;
  }

  /**
   * Implementations must store the value in mProductPresentation and schedule a rebind. The getter
   * below reads only that field.
   */
  public abstract void setProductPresentation(@Nullable ProductPresentation productPresentation);

  @Nullable
  public ProductPresentation getProductPresentation() {
    // Returns the last value set, even before the pending binding pass has applied it to the
    // views.
    return mProductPresentation;
  }

  /**
   * Implementations store the value in mProgressBar; null is allowed and is passed on to the image
   * adapter as is.
   */
  public abstract void setProgressBar(@Nullable ProgressBar progressBar);

  @Nullable
  public ProgressBar getProgressBar() {
    // Returns the stored variable, not the layout's own progressbar view.
    return mProgressBar;
  }

  @NonNull
  public static SuggestedProductDialogListItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. The result is attached to root only if attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SuggestedProductDialogListItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates suggested_product_dialog_list_item_layout and returns the binding cast to this
    // type.
    return ViewDataBinding.<SuggestedProductDialogListItemLayoutBinding>inflateInternal(inflater, R.layout.suggested_product_dialog_list_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SuggestedProductDialogListItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // For a standalone item view with no parent; the default component is looked up on each call.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SuggestedProductDialogListItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false means the root gets no parent-derived layout parameters until the
    // caller adds it somewhere.
    return ViewDataBinding.<SuggestedProductDialogListItemLayoutBinding>inflateInternal(inflater, R.layout.suggested_product_dialog_list_item_layout, null, false, component);
  }

  public static SuggestedProductDialogListItemLayoutBinding bind(@NonNull View view) {
    // Wraps an already inflated item view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static SuggestedProductDialogListItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for views inflated from suggested_product_dialog_list_item_layout, since
    // the layout id picks the binding class.
    return (SuggestedProductDialogListItemLayoutBinding)bind(component, view, R.layout.suggested_product_dialog_list_item_layout);
  }
}
