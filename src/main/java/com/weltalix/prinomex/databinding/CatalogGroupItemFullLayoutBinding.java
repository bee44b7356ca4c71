/*
 * Declares the typed view references and the three bindable variables (category, list type and
 * progress bar) for the catalog group item full layout, together with static factories that
 * inflate or bind that layout and return the binding. The setters are abstract, so a subclass
 * stores the values and updates the views, while the getters here return the protected fields that
 * those setters fill. Each factory that takes no component argument delegates to the overload that
 * does, passing DataBindingUtil's default component.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalix.prinomex.R;
import com.weltalix.prinomex.business.interfaces.ProductCategory;
import com.weltalix.prinomex.sealedClasses.ViewModeType;

public abstract class CatalogGroupItemFullLayoutBinding extends ViewDataBinding {
  /**
   * The view fields are final and are assigned once in the constructor from views the subclass has
   * already resolved, so they keep pointing at the same views for the life of the binding.
   */
  @NonNull
  public final LinearLayout cardViewGroup;

  @NonNull
  public final ProgressBar catalogGroupProgressbar;

  @NonNull
  public final AppCompatImageView imageViewGroup;

  @NonNull
  public final LinearLayoutCompat linearLayoutNameGroup;

  @NonNull
  public final AppCompatImageView shoppingCartIndicator;

  @NonNull
  public final AppCompatTextView textViewGroupDescription;

  /**
   * The subclass setters store into these fields; the getters below return them without taking a
   * lock.
   */
  @Bindable
  protected ProductCategory mCategory;

  @Bindable
  protected ViewModeType mListType;

  @Bindable
  protected ProgressBar mProgressBar;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track; the implementation
   * in this package passes 0.
   */
  protected CatalogGroupItemFullLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cardViewGroup, ProgressBar catalogGroupProgressbar,
      AppCompatImageView imageViewGroup, LinearLayoutCompat linearLayoutNameGroup,
      AppCompatImageView shoppingCartIndicator, AppCompatTextView textViewGroupDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewGroup = cardViewGroup;
    this.catalogGroupProgressbar = catalogGroupProgressbar;
    this.imageViewGroup = imageViewGroup;
    this.linearLayoutNameGroup = linearLayoutNameGroup;
    this.shoppingCartIndicator = shoppingCartIndicator;
    this.textViewGroupDescription = textViewGroupDescription;
  }

  public abstract void setCategory(@Nullable ProductCategory category);

  @Nullable
  public ProductCategory getCategory() {
    return mCategory;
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
   * Follows LayoutInflater rules: when attachToRoot is false, root only supplies layout params,
   * and the caller adds the view to a parent itself.
   */
  @NonNull
  public static CatalogGroupItemFullLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates catalog_group_item_full_layout through inflateInternal with the given component,
   * which may be null.
   */
  @Deprecated
  @NonNull
  public static CatalogGroupItemFullLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CatalogGroupItemFullLayoutBinding>inflateInternal(inflater, R.layout.catalog_group_item_full_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout params from a container and is not
   * attached to one.
   */
  @NonNull
  public static CatalogGroupItemFullLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CatalogGroupItemFullLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CatalogGroupItemFullLayoutBinding>inflateInternal(inflater, R.layout.catalog_group_item_full_layout, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of creating one; the cast holds only when that
   * view's layout maps to this binding type.
   */
  public static CatalogGroupItemFullLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CatalogGroupItemFullLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CatalogGroupItemFullLayoutBinding)bind(component, view, R.layout.catalog_group_item_full_layout);
  }
}
