/*
 * Declares the views and the category variable of a store-vision subgroup list item. It also
 * offers static inflate and bind helpers that create the binding for that layout resource. A
 * subclass sets the view fields once through the constructor and implements setCategory. The
 * overloads without a component pass DataBindingUtil's default component on to the deprecated
 * overloads, which call inflateInternal or bind with the layout id.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalix.prinomex.R;
import com.weltalix.prinomex.business.interfaces.ProductCategory;

public abstract class CatalogSubgroupItemListIsStoreVisionLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cardViewGroup;

  @NonNull
  public final FrameLayout groupImageContainer;

  @NonNull
  public final LinearLayout linearLayoutNameGroup;

  @NonNull
  public final AppCompatImageView shoppingCartIndicator;

  @NonNull
  public final AppCompatTextView textViewGroupDescription;

  /**
   * Written by the subclass's setCategory and read by getCategory and by the bind pass.
   */
  @Bindable
  protected ProductCategory mCategory;

  /**
   * Each view field is final and assigned once here. _localFieldCount is passed straight on to
   * ViewDataBinding.
   */
  protected CatalogSubgroupItemListIsStoreVisionLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cardViewGroup, FrameLayout groupImageContainer,
      LinearLayout linearLayoutNameGroup, AppCompatImageView shoppingCartIndicator,
      AppCompatTextView textViewGroupDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewGroup = cardViewGroup;
    this.groupImageContainer = groupImageContainer;
    this.linearLayoutNameGroup = linearLayoutNameGroup;
    this.shoppingCartIndicator = shoppingCartIndicator;
    this.textViewGroupDescription = textViewGroupDescription;
  }

  public abstract void setCategory(@Nullable ProductCategory category);

  @Nullable
  public ProductCategory getCategory() {
    return mCategory;
  }

  /**
   * The root parent is optional. With a null root the inflated view cannot be attached, whatever
   * attachToRoot says.
   */
  @NonNull
  public static CatalogSubgroupItemListIsStoreVisionLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CatalogSubgroupItemListIsStoreVisionLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CatalogSubgroupItemListIsStoreVisionLayoutBinding>inflateInternal(inflater, R.layout.catalog_subgroup_item_list_is_store_vision_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CatalogSubgroupItemListIsStoreVisionLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CatalogSubgroupItemListIsStoreVisionLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving the caller to place the view.
    return ViewDataBinding.<CatalogSubgroupItemListIsStoreVisionLayoutBinding>inflateInternal(inflater, R.layout.catalog_subgroup_item_list_is_store_vision_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static CatalogSubgroupItemListIsStoreVisionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CatalogSubgroupItemListIsStoreVisionLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CatalogSubgroupItemListIsStoreVisionLayoutBinding)bind(component, view, R.layout.catalog_subgroup_item_list_is_store_vision_layout);
  }
}
