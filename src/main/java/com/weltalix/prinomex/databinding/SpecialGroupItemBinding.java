/*
 * Declares the data-binding holder for one special-group list item. It exposes the item's image,
 * name, sold-items icon, progress bar and nested RecyclerView, plus one bindable SpecialGroup
 * variable. Setting that variable through the abstract setter is how callers drive what the item
 * displays. The static inflate and bind overloads all target R.layout.special_group_item, and the
 * short forms add DataBindingUtil's default component.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weltalix.prinomex.R;
import com.weltalix.prinomex.domain.model.SpecialGroup;

public abstract class SpecialGroupItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView hasSoldItems;

  @NonNull
  public final ImageView itemImg;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final ProgressBar loadingState;

  @NonNull
  public final RecyclerView subGroupHolder;

  /**
   * Holds the bound group. Only the subclass setter writes it, and a null value is allowed.
   */
  @Bindable
  protected SpecialGroup mGroupItem;

  protected SpecialGroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView hasSoldItems, ImageView itemImg, TextView itemName, ProgressBar loadingState,
      RecyclerView subGroupHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hasSoldItems = hasSoldItems;
    this.itemImg = itemImg;
    this.itemName = itemName;
    this.loadingState = loadingState;
    this.subGroupHolder = subGroupHolder;
  }

  /**
   * The implementation stores the value, marks it dirty and schedules a rebind, so the views
   * update on the next binding pass rather than at once.
   */
  public abstract void setGroupItem(@Nullable SpecialGroup groupItem);

  @Nullable
  public SpecialGroup getGroupItem() {
    return mGroupItem;
  }

  @NonNull
  public static SpecialGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The short overloads differ from the deprecated ones only in supplying the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpecialGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SpecialGroupItemBinding>inflateInternal(inflater, R.layout.special_group_item, root, attachToRoot, component);
  }

  @NonNull
  public static SpecialGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpecialGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the card gets no parent layout params.
    return ViewDataBinding.<SpecialGroupItemBinding>inflateInternal(inflater, R.layout.special_group_item, null, false, component);
  }

  @NonNull
  public static SpecialGroupItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpecialGroupItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of special_group_item.
    return (SpecialGroupItemBinding)bind(component, view, R.layout.special_group_item);
  }
}
