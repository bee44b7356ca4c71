/*
 * Exposes the five views of the suggested-product row layout as final fields and holds the
 * ProductPresentation variable that a subclass writes into them. The static inflate overloads
 * build the view tree from R.layout.suggested_product_viewholder_layout through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view that is already inflated.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent(). Storing the
 * variable is left to the subclass, so getProductPresentation returns whatever
 * setProductPresentation last stored, or null before the first call.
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
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation;

public abstract class SuggestedProductViewholderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView productCod;

  @NonNull
  public final AppCompatImageView productPhoto;

  @NonNull
  public final AppCompatTextView productSellingPrice;

  @NonNull
  public final AppCompatTextView productTablePrice;

  @Bindable
  protected ProductPresentation mProductPresentation;

  /**
   * Receives views that were already located in the inflated tree; _localFieldCount is the number
   * of observable fields the base class tracks for this binding.
   */
  protected SuggestedProductViewholderLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView description, AppCompatTextView productCod,
      AppCompatImageView productPhoto, AppCompatTextView productSellingPrice,
      AppCompatTextView productTablePrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.productCod = productCod;
    this.productPhoto = productPhoto;
    this.productSellingPrice = productSellingPrice;
    this.productTablePrice = productTablePrice;
  }

  /**
   * Implementations must store the value in mProductPresentation and schedule a rebind, otherwise
   * the views keep their old text and image.
   */
  public abstract void setProductPresentation(@Nullable ProductPresentation productPresentation);

  @Nullable
  public ProductPresentation getProductPresentation() {
    return mProductPresentation;
  }

  @NonNull
  public static SuggestedProductViewholderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root; otherwise root is only used
    // as the parent argument of the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuggestedProductViewholderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SuggestedProductViewholderLayoutBinding>inflateInternal(inflater, R.layout.suggested_product_viewholder_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SuggestedProductViewholderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuggestedProductViewholderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root view is not
    // attached anywhere.
    return ViewDataBinding.<SuggestedProductViewholderLayoutBinding>inflateInternal(inflater, R.layout.suggested_product_viewholder_layout, null, false, component);
  }

  public static SuggestedProductViewholderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SuggestedProductViewholderLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for a view inflated from this layout and casts it to this
    // type.
    return (SuggestedProductViewholderLayoutBinding)bind(component, view, R.layout.suggested_product_viewholder_layout);
  }
}
