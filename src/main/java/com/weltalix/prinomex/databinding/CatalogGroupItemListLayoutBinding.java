/*
 * Defines the typed handle for the catalog group list item layout. It holds final fields for the
 * layout's views and three bindable variables (list type, category and progress bar), whose
 * setters are left abstract for a subclass. The getters return whatever the last setter call
 * stored. The static inflate and bind factories create an instance or attach one to an existing
 * view. Each of them ends in ViewDataBinding.inflateInternal or in the base bind(component, view,
 * layoutId) call, using the same layout id.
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

import com.weltalix.prinomex.R;
import com.weltalix.prinomex.business.interfaces.ProductCategory;
import com.weltalix.prinomex.sealedClasses.ViewModeType;

/**
 * Subclasses must implement the three setters; the getters here only return the protected fields
 * that those setters fill.
 */
public abstract class CatalogGroupItemListLayoutBinding extends ViewDataBinding {
  /**
   * The root container of the item, passed in by the subclass and held final, so it stays the same
   * view for the life of the binding.
   */
  @NonNull
  public final LinearLayout cardViewGroup;

  /**
   * A view inside this layout, separate from the mProgressBar variable below, which holds whatever
   * ProgressBar the caller hands to setProgressBar.
   */
  @NonNull
  public final ProgressBar catalogGroupProgressbar;

  @NonNull
  public final FrameLayout groupImageContainer;

  @NonNull
  public final AppCompatImageView imageViewGroup;

  @NonNull
  public final LinearLayout linearLayoutNameGroup;

  @NonNull
  public final AppCompatImageView shoppingCartIndicator;

  @NonNull
  public final AppCompatTextView textViewGroupDescription;

  /**
   * The bindable fields are protected so the subclass can write them in its setters; each stays
   * null until its setter runs.
   */
  @Bindable
  protected ViewModeType mListType;

  @Bindable
  protected ProductCategory mCategory;

  /**
   * A ProgressBar supplied as a variable rather than found in this layout, so it may belong to
   * another view tree.
   */
  @Bindable
  protected ProgressBar mProgressBar;

  /**
   * Receives views the subclass has already located, in a fixed order; swapping two arguments of
   * the same type, such as the two LinearLayouts or the two AppCompatImageViews, would still
   * compile but wire the wrong view.
   */
  protected CatalogGroupItemListLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cardViewGroup, ProgressBar catalogGroupProgressbar,
      FrameLayout groupImageContainer, AppCompatImageView imageViewGroup,
      LinearLayout linearLayoutNameGroup, AppCompatImageView shoppingCartIndicator,
      AppCompatTextView textViewGroupDescription) {
    // _localFieldCount sizes the base class's tracking of observable local fields; the Impl
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewGroup = cardViewGroup;
    this.catalogGroupProgressbar = catalogGroupProgressbar;
    this.groupImageContainer = groupImageContainer;
    this.imageViewGroup = imageViewGroup;
    this.linearLayoutNameGroup = linearLayoutNameGroup;
    this.shoppingCartIndicator = shoppingCartIndicator;
    this.textViewGroupDescription = textViewGroupDescription;
  }

  /**
   * Abstract so the subclass can also mark the variable dirty and schedule a rebind, which a plain
   * field write would not do.
   */
  public abstract void setListType(@Nullable ViewModeType listType);

  @Nullable
  public ViewModeType getListType() {
    return mListType;
  }

  public abstract void setCategory(@Nullable ProductCategory category);

  @Nullable
  public ProductCategory getCategory() {
    return mCategory;
  }

  public abstract void setProgressBar(@Nullable ProgressBar progressBar);

  @Nullable
  public ProgressBar getProgressBar() {
    return mProgressBar;
  }

  /**
   * A convenience overload that uses the process-wide default binding component and forwards to
   * the four-argument form.
   */
  @NonNull
  public static CatalogGroupItemListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.catalog_group_item_list_layout, root, attachToRoot) instead.
   */
  @NonNull
  @Deprecated
  public static CatalogGroupItemListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it only when attachToRoot is true,
    // and returns the binding created for it.
    return ViewDataBinding.<CatalogGroupItemListLayoutBinding>inflateInternal(inflater, R.layout.catalog_group_item_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CatalogGroupItemListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.catalog_group_item_list_layout, null, false, component)
   *             instead.
   */
  @NonNull
  @Deprecated
  public static CatalogGroupItemListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attachToRoot, so the returned root view is detached and
    // the caller must add it to a parent.
    return ViewDataBinding.<CatalogGroupItemListLayoutBinding>inflateInternal(inflater, R.layout.catalog_group_item_list_layout, null, false, component);
  }

  /**
   * Attaches to a view that is already inflated, using the default component.
   */
  public static CatalogGroupItemListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @deprecated Use DataBindingUtil.bind(view, component) instead.
   */
  @Deprecated
  public static CatalogGroupItemListLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind call looks up or creates the binding for this layout id; the cast assumes the
    // view was inflated from this same layout.
    return (CatalogGroupItemListLayoutBinding)bind(component, view, R.layout.catalog_group_item_list_layout);
  }
}
