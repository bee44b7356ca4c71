/*
 * Declares the typed view references and the three bindable variables (category, list type and
 * progress bar) for the catalog group item grid layout, which adds an image container, together
 * with static factories that inflate or bind that layout. The setters are abstract and the
 * subclass implements them; the getters return the protected fields those setters fill. Each
 * factory without a component argument delegates to its component-taking overload, passing
 * DataBindingUtil's default component.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalix.prinomex.R;
import com.weltalix.prinomex.business.interfaces.ProductCategory;
import com.weltalix.prinomex.sealedClasses.ViewModeType;

public abstract class CatalogGroupItemGridLayoutBinding extends ViewDataBinding {
  /**
   * The view fields are final and are assigned once in the constructor from views the subclass has
   * already resolved and cast, so each keeps referring to the same view.
   */
  @NonNull
  public final LinearLayout cardViewGroup;

  @NonNull
  public final ProgressBar catalogGroupProgressbar;

  /**
   * The image container is exposed to callers but is not written by the binding pass.
   */
  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final AppCompatImageView imageViewGroup;

  @NonNull
  public final LinearLayoutCompat linearLayoutNameGroup;

  @NonNull
  public final AppCompatImageView shoppingCartIndicator;

  @NonNull
  public final AppCompatTextView textViewGroupDescription;

  /**
   * The subclass setters store into these fields; the getters return them without taking a lock.
   */
  @Bindable
  protected ProductCategory mCategory;

  @Bindable
  protected ViewModeType mListType;

  @Bindable
  protected ProgressBar mProgressBar;

  /**
   * _localFieldCount sizes ViewDataBinding's tracking of observable fields; the grid
   * implementation passes 0.
   */
  protected CatalogGroupItemGridLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cardViewGroup, ProgressBar catalogGroupProgressbar,
      FrameLayout imageContainer, AppCompatImageView imageViewGroup,
      LinearLayoutCompat linearLayoutNameGroup, AppCompatImageView shoppingCartIndicator,
      AppCompatTextView textViewGroupDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewGroup = cardViewGroup;
    this.catalogGroupProgressbar = catalogGroupProgressbar;
    this.imageContainer = imageContainer;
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
   * and the caller must add the view to a parent itself.
   */
  @NonNull
  public static CatalogGroupItemGridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates catalog_group_item_grid_layout through inflateInternal with the given component,
   * which may be null.
   */
  @Deprecated
  @NonNull
  public static CatalogGroupItemGridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CatalogGroupItemGridLayoutBinding>inflateInternal(inflater, R.layout.catalog_group_item_grid_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view is not attached and gets no layout params from a
   * container.
   */
  @NonNull
  public static CatalogGroupItemGridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CatalogGroupItemGridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CatalogGroupItemGridLayoutBinding>inflateInternal(inflater, R.layout.catalog_group_item_grid_layout, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; the cast holds only when that view's layout maps to
   * this binding type.
   */
  public static CatalogGroupItemGridLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CatalogGroupItemGridLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CatalogGroupItemGridLayoutBinding)bind(component, view, R.layout.catalog_group_item_grid_layout);
  }
}
