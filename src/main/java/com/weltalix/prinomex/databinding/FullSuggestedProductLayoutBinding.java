/*
 * Gives typed access to the CatalogProductView in the full_suggested_product_layout layout; no
 * variables are declared, so nothing is bound into it here. Every inflate overload ends in
 * inflateInternal with this layout, and the bind overloads wrap a view already inflated from it.
 * The overloads without a component use DataBindingUtil's default component.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalix.prinomex.R;
import com.weltalix.prinomex.framework.presentation.product.CatalogProductView;

public abstract class FullSuggestedProductLayoutBinding extends ViewDataBinding {
  /**
   * Final and assigned once by the constructor.
   */
  @NonNull
  public final CatalogProductView catalogProductView;

  protected FullSuggestedProductLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CatalogProductView catalogProductView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.catalogProductView = catalogProductView;
  }

  @NonNull
  public static FullSuggestedProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root or whether root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FullSuggestedProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FullSuggestedProductLayoutBinding>inflateInternal(inflater, R.layout.full_suggested_product_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FullSuggestedProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FullSuggestedProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<FullSuggestedProductLayoutBinding>inflateInternal(inflater, R.layout.full_suggested_product_layout, null, false, component);
  }

  public static FullSuggestedProductLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FullSuggestedProductLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding found for the view belonging to this layout.
    return (FullSuggestedProductLayoutBinding)bind(component, view, R.layout.full_suggested_product_layout);
  }
}
