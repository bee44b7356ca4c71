/*
 * Declares the typed binding for the base product view layout: one final reference per view,
 * handed in by a subclass constructor, four bindable variables and static factories. Each variable
 * pairs a protected @Bindable field, read back by its getter, with an abstract setter that a
 * concrete subclass supplies. The inflate overloads all reach inflateInternal with
 * R.layout.base_product_view_layout. The bind overloads reach the parent's bind with that layout,
 * and the short forms pass DataBindingUtil.getDefaultComponent().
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
import com.weltalix.prinomex.sealedClasses.ViewModeType;

public abstract class BaseProductViewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView addBonusButton;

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
  public final AppCompatTextView cod;

  @NonNull
  public final LinearLayout containerPrice;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView ean;

  @NonNull
  public final AppCompatImageView inOffer;

  @NonNull
  public final AppCompatImageView isExclusive;

  @NonNull
  public final AppCompatTextView itemOfferMinimumToActivate;

  @NonNull
  public final LinearLayout layoutOffersBonusProductBtn;

  @NonNull
  public final AppCompatTextView lowStock;

  @NonNull
  public final AppCompatTextView multipleSale;

  @NonNull
  public final AppCompatTextView priceTable;

  @NonNull
  public final AppCompatImageView productAddItemButton;

  /**
   * Declared with the app's MyTextInputEditText type, so the subclass must pass an instance of
   * that class or of a subclass of it.
   */
  @NonNull
  public final MyTextInputEditText productAmount;

  @NonNull
  public final AppCompatImageView productImage;

  @NonNull
  public final FrameLayout productImageContainer;

  @NonNull
  public final MaterialButton productNotifyMe;

  @NonNull
  public final AppCompatImageView productSubtractItemButton;

  @NonNull
  public final LinearLayout productUnitContainer;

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
  public final AppCompatImageView subtractBonusButton;

  @NonNull
  public final AppCompatTextView totalValue;

  /**
   * Starts as null, since the constructor assigns none of the four bindable fields.
   */
  @Bindable
  protected ProductPresentation mProductPresentation;

  /**
   * A ProgressBar supplied by the caller as a binding variable; getProgressBar returns this field,
   * not the progressbar view.
   */
  @Bindable
  protected ProgressBar mProgressBar;

  /**
   * getListType returns whatever the subclass setter last stored here, or null if nothing was
   * stored.
   */
  @Bindable
  protected ViewModeType mListType;

  /**
   * A nullable String; getExternalOfferId returns it as stored, without checking it.
   */
  @Bindable
  protected String mExternalOfferId;

  /**
   * Parameters arrive in alphabetical order of field name and are assigned one to one. A subclass
   * must pass its views in exactly this order, since swapping two of the same type would still
   * compile and would bind the wrong view.
   */
  protected BaseProductViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView addBonusButton,
      AppCompatImageView badgeEscalatedProduct, AppCompatImageView billedClientIndicator,
      AppCompatImageView billedMonthIndicator, AppCompatImageView bonusProduct,
      LinearLayout catalogProductAmountContainer, AppCompatTextView cod,
      LinearLayout containerPrice, AppCompatTextView description, AppCompatTextView ean,
      AppCompatImageView inOffer, AppCompatImageView isExclusive,
      AppCompatTextView itemOfferMinimumToActivate,
      LinearLayout layoutOffersBonusProductBtn, AppCompatTextView lowStock,
      AppCompatTextView multipleSale, AppCompatTextView priceTable,
      AppCompatImageView productAddItemButton, MyTextInputEditText productAmount,
      AppCompatImageView productImage, FrameLayout productImageContainer,
      MaterialButton productNotifyMe, AppCompatImageView productSubtractItemButton,
      LinearLayout productUnitContainer, ProgressBar progressbar, AppCompatTextView restrictedMix,
      AppCompatTextView sectionAction, FrameLayout sectionActionContainer,
      LinearLayout sectionContainer, AppCompatTextView sectionName, AppCompatTextView sellingPrice,
      AppCompatTextView sellingUnit, AppCompatTextView showSuggestedProducts,
      AppCompatTextView subsection, AppCompatTextView subsidizedAmount, AppCompatTextView subtitle,
      AppCompatImageView subtractBonusButton, AppCompatTextView totalValue) {
    // _localFieldCount is passed through to ViewDataBinding, which sizes its tracking of observed
    // fields by it.
    super(_bindingComponent, _root, _localFieldCount);
    this.addBonusButton = addBonusButton;
    this.badgeEscalatedProduct = badgeEscalatedProduct;
    this.billedClientIndicator = billedClientIndicator;
    this.billedMonthIndicator = billedMonthIndicator;
    this.bonusProduct = bonusProduct;
    this.catalogProductAmountContainer = catalogProductAmountContainer;
    this.cod = cod;
    this.containerPrice = containerPrice;
    this.description = description;
    this.ean = ean;
    this.inOffer = inOffer;
    this.isExclusive = isExclusive;
    this.itemOfferMinimumToActivate = itemOfferMinimumToActivate;
    this.layoutOffersBonusProductBtn = layoutOffersBonusProductBtn;
    this.lowStock = lowStock;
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
    this.subtractBonusButton = subtractBonusButton;
    this.totalValue = totalValue;
  }

  /**
   * Abstract, so the concrete binding decides whether setting a presentation also marks the
   * binding dirty and requests a rebind, as BaseListHeaderLayoutBindingImpl does for its own
   * variable.
   */
  public abstract void setProductPresentation(@Nullable ProductPresentation productPresentation);

  @Nullable
  public ProductPresentation getProductPresentation() {
    return mProductPresentation;
  }

  /**
   * Like the other setters, this leaves both storage and rebind scheduling to the subclass; the
   * getter only reflects what that subclass wrote into mProgressBar.
   */
  public abstract void setProgressBar(@Nullable ProgressBar progressBar);

  @Nullable
  public ProgressBar getProgressBar() {
    return mProgressBar;
  }

  public abstract void setListType(@Nullable ViewModeType listType);

  @Nullable
  public ViewModeType getListType() {
    return mListType;
  }

  public abstract void setExternalOfferId(@Nullable String externalOfferId);

  @Nullable
  public String getExternalOfferId() {
    return mExternalOfferId;
  }

  @NonNull
  public static BaseProductViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent(), so the result depends on the default
    // component set at call time.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.base_product_view_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static BaseProductViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.base_product_view_layout and adds it to root when
    // attachToRoot is true. With a null root, the layout parameters of the layout's root element
    // are not applied.
    return ViewDataBinding.<BaseProductViewLayoutBinding>inflateInternal(inflater, R.layout.base_product_view_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BaseProductViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in inflateInternal with a null parent and attachToRoot false, so the caller must add
    // the returned root view to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.base_product_view_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static BaseProductViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BaseProductViewLayoutBinding>inflateInternal(inflater, R.layout.base_product_view_layout, null, false, component);
  }

  public static BaseProductViewLayoutBinding bind(@NonNull View view) {
    // Takes the default component at call time, the same way the overloads of inflate without a
    // component do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static BaseProductViewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding returned for the view is of another class;
    // a null return passes through the cast unchanged.
    return (BaseProductViewLayoutBinding)bind(component, view, R.layout.base_product_view_layout);
  }
}
