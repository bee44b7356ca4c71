/*
 * Declares the data-binding holder for catalog_product_list_layout, with eighteen final view
 * fields that a subclass fills through the protected constructor. It extends ViewDataBinding, so
 * creation goes through that library. Every inflate path ends in ViewDataBinding.inflateInternal,
 * and every bind path ends in ViewDataBinding's static bind, both keyed on the same layout id. The
 * overloads without a component argument substitute DataBindingUtil.getDefaultComponent() and then
 * delegate to the Object-typed overloads.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textview.MaterialTextView;
import com.weltalix.prinomex.R;
import com.weltalix.prinomex.framework.presentation.commons.headerOffer.HeaderOfferView;

public abstract class CatalogProductListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button addAllToCart;

  @NonNull
  public final ImageButton buttonCloseOpportunityProductList;

  @NonNull
  public final RelativeLayout containerCatalogGroupList;

  @NonNull
  public final HeaderOfferView headerOfferContainer;

  @NonNull
  public final MaterialTextView materialTextView;

  @NonNull
  public final TextView msgEmptyList;

  @NonNull
  public final LinearLayout myListActionBar;

  @NonNull
  public final ProgressBar myListInProgress;

  @NonNull
  public final TextView offerDescription;

  @NonNull
  public final RecyclerView recyclerViewCatalogListProduct;

  @NonNull
  public final LinearLayout specialFilterBar;

  @NonNull
  public final Switch specialFilterEnable;

  @NonNull
  public final FrameLayout suggestedMockView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Button textBackBrandsProduct;

  @NonNull
  public final MaterialTextView textDescriptionOpportunityProductList;

  @NonNull
  public final MaterialTextView textTypeOpportunityProductList;

  @NonNull
  public final LinearLayout typeOpportunityContainerProductList;

  /**
   * The first three arguments go straight to ViewDataBinding, and _localFieldCount is the number
   * of observable fields the subclass tracks. The views must arrive already found, because nothing
   * here looks them up or checks them for null.
   */
  protected CatalogProductListLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button addAllToCart, ImageButton buttonCloseOpportunityProductList,
      RelativeLayout containerCatalogGroupList, HeaderOfferView headerOfferContainer,
      MaterialTextView materialTextView, TextView msgEmptyList, LinearLayout myListActionBar,
      ProgressBar myListInProgress, TextView offerDescription,
      RecyclerView recyclerViewCatalogListProduct, LinearLayout specialFilterBar,
      Switch specialFilterEnable, FrameLayout suggestedMockView,
      SwipeRefreshLayout swipeRefreshLayout, Button textBackBrandsProduct,
      MaterialTextView textDescriptionOpportunityProductList,
      MaterialTextView textTypeOpportunityProductList,
      LinearLayout typeOpportunityContainerProductList) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is assigned once here and is final, so a holder's views stay fixed for its whole
    // lifetime.
    this.addAllToCart = addAllToCart;
    this.buttonCloseOpportunityProductList = buttonCloseOpportunityProductList;
    this.containerCatalogGroupList = containerCatalogGroupList;
    this.headerOfferContainer = headerOfferContainer;
    this.materialTextView = materialTextView;
    this.msgEmptyList = msgEmptyList;
    this.myListActionBar = myListActionBar;
    this.myListInProgress = myListInProgress;
    this.offerDescription = offerDescription;
    this.recyclerViewCatalogListProduct = recyclerViewCatalogListProduct;
    this.specialFilterBar = specialFilterBar;
    this.specialFilterEnable = specialFilterEnable;
    this.suggestedMockView = suggestedMockView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textBackBrandsProduct = textBackBrandsProduct;
    this.textDescriptionOpportunityProductList = textDescriptionOpportunityProductList;
    this.textTypeOpportunityProductList = textTypeOpportunityProductList;
    this.typeOpportunityContainerProductList = typeOpportunityContainerProductList;
  }

  @NonNull
  public static CatalogProductListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through unchanged, so here the inflater itself attaches the root to
    // the container when asked.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CatalogProductListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the return type of inflateInternal, so this method needs no
    // cast of its own.
    return ViewDataBinding.<CatalogProductListLayoutBinding>inflateInternal(inflater, R.layout.catalog_product_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CatalogProductListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-container form creates the view detached, with no layout params taken from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CatalogProductListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same library call with a null parent and false, so the result is always detached regardless
    // of the component given.
    return ViewDataBinding.<CatalogProductListLayoutBinding>inflateInternal(inflater, R.layout.catalog_product_list_layout, null, false, component);
  }

  public static CatalogProductListLayoutBinding bind(@NonNull View view) {
    // Binds a tree inflated elsewhere, again using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CatalogProductListLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves through ViewDataBinding's static bind with this layout id and casts the result down
    // to this type.
    return (CatalogProductListLayoutBinding)bind(component, view, R.layout.catalog_product_list_layout);
  }
}
