/*
 * Declares the binding for the product detail dialog. It exposes the dialog's text views, the
 * close button and the container as final public references, together with a bindable
 * ProductPresentation. The constructor only stores the views it is given. The static factories
 * inflate or bind the product_detail_dialog layout resource through ViewDataBinding, and the
 * non-deprecated overloads pass DataBindingUtil's default component. Applying the presentation to
 * the views is left to the subclass's setProductPresentation.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.weltalix.prinomex.R;
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation;

/**
 * The lbl-prefixed fields are label views held alongside the value views they sit next to, such as
 * lblEanProduct beside eanProduct.
 */
public abstract class ProductDetailDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView brandProduct;

  /**
   * The close button is exposed so a caller can attach a click handler to it.
   */
  @NonNull
  public final MaterialButton close;

  @NonNull
  public final AppCompatTextView cod;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatTextView descriptionProduct;

  @NonNull
  public final AppCompatTextView eanProduct;

  @NonNull
  public final AppCompatTextView lblCodProduct;

  @NonNull
  public final AppCompatTextView lblEanProduct;

  @NonNull
  public final AppCompatTextView lblMarkProduct;

  @NonNull
  public final AppCompatTextView lblMultProduct;

  @NonNull
  public final AppCompatTextView lblProductOffers;

  @NonNull
  public final AppCompatTextView lblSalesUnitProduct;

  @NonNull
  public final AppCompatTextView lblSizeBoxProduct;

  @NonNull
  public final AppCompatTextView lblSubgroupDescription;

  @NonNull
  public final AppCompatTextView moreUseInternet;

  @NonNull
  public final AppCompatTextView multProduct;

  @NonNull
  public final AppCompatTextView offersCods;

  @NonNull
  public final AppCompatTextView salesUnitProduct;

  @NonNull
  public final AppCompatTextView showSuggestedProducts;

  @NonNull
  public final AppCompatTextView sizeBoxProduct;

  @NonNull
  public final AppCompatTextView subgroupDescription;

  /**
   * Holds the last presentation passed to the setter. getProductPresentation returns it unchanged,
   * so it is null until one is set.
   */
  @Bindable
  protected ProductPresentation mProductPresentation;

  /**
   * The views arrive in alphabetical field order, and a subclass must pass them in exactly this
   * order or fields will point at the wrong views.
   */
  protected ProductDetailDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView brandProduct, MaterialButton close, AppCompatTextView cod,
      RelativeLayout container, AppCompatTextView descriptionProduct, AppCompatTextView eanProduct,
      AppCompatTextView lblCodProduct, AppCompatTextView lblEanProduct,
      AppCompatTextView lblMarkProduct, AppCompatTextView lblMultProduct,
      AppCompatTextView lblProductOffers, AppCompatTextView lblSalesUnitProduct,
      AppCompatTextView lblSizeBoxProduct, AppCompatTextView lblSubgroupDescription,
      AppCompatTextView moreUseInternet, AppCompatTextView multProduct,
      AppCompatTextView offersCods, AppCompatTextView salesUnitProduct,
      AppCompatTextView showSuggestedProducts, AppCompatTextView sizeBoxProduct,
      AppCompatTextView subgroupDescription) {
    // The local field count is passed straight to the superclass, which uses it to size its
    // tracking of observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.brandProduct = brandProduct;
    this.close = close;
    this.cod = cod;
    this.container = container;
    this.descriptionProduct = descriptionProduct;
    this.eanProduct = eanProduct;
    this.lblCodProduct = lblCodProduct;
    this.lblEanProduct = lblEanProduct;
    this.lblMarkProduct = lblMarkProduct;
    this.lblMultProduct = lblMultProduct;
    this.lblProductOffers = lblProductOffers;
    this.lblSalesUnitProduct = lblSalesUnitProduct;
    this.lblSizeBoxProduct = lblSizeBoxProduct;
    this.lblSubgroupDescription = lblSubgroupDescription;
    this.moreUseInternet = moreUseInternet;
    this.multProduct = multProduct;
    this.offersCods = offersCods;
    this.salesUnitProduct = salesUnitProduct;
    this.showSuggestedProducts = showSuggestedProducts;
    this.sizeBoxProduct = sizeBoxProduct;
    this.subgroupDescription = subgroupDescription;
  }

  /**
   * Implementations must store the presentation and schedule a rebind for the dialog to show it.
   */
  public abstract void setProductPresentation(@Nullable ProductPresentation productPresentation);

  @Nullable
  public ProductPresentation getProductPresentation() {
    return mProductPresentation;
  }

  @NonNull
  public static ProductDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated dialog view is added to the given parent. Otherwise the
    // parent only supplies layout parameters.
    return ViewDataBinding.<ProductDetailDialogBinding>inflateInternal(inflater, R.layout.product_detail_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ProductDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the view, for example as a dialog's
    // content.
    return ViewDataBinding.<ProductDetailDialogBinding>inflateInternal(inflater, R.layout.product_detail_dialog, null, false, component);
  }

  @NonNull
  public static ProductDetailDialogBinding bind(@NonNull View view) {
    // Wraps an already inflated product_detail_dialog view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductDetailDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from the product_detail_dialog layout.
    return (ProductDetailDialogBinding)bind(component, view, R.layout.product_detail_dialog);
  }
}
