/*
 * Declares the views of a special sub-group item, its @Bindable SpecialSubGroup variable, and the
 * inflate and bind entry points for special_subgroup_item. The implementation fills the three view
 * fields through the constructor and supplies setSubGroupItem. The getter returns whatever that
 * setter stored last. The entry points without a component use DataBindingUtil's default
 * component.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalix.prinomex.R;
import com.weltalix.prinomex.domain.model.SpecialSubGroup;

public abstract class SpecialSubgroupItemBinding extends ViewDataBinding {
  public final ImageView hasSoldItems;

  public final ImageView itemImg;

  public final TextView itemName;

  /**
   * Holds the bound sub-group. It stays null until setSubGroupItem is called, and the
   * implementation's setter is what writes it.
   */
  @Bindable
  protected SpecialSubGroup mSubGroupItem;

  protected SpecialSubgroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView hasSoldItems, ImageView itemImg, TextView itemName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hasSoldItems = hasSoldItems;
    this.itemImg = itemImg;
    this.itemName = itemName;
  }

  /**
   * Implementations must store the value and schedule a rebind so that the image and the name
   * follow it.
   */
  public abstract void setSubGroupItem(@Nullable SpecialSubGroup subGroupItem);

  @Nullable
  public SpecialSubGroup getSubGroupItem() {
    // Returns null if no item has been set yet.
    return mSubGroupItem;
  }

  @NonNull
  public static SpecialSubgroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpecialSubgroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true.
    return ViewDataBinding.<SpecialSubgroupItemBinding>inflateInternal(inflater, R.layout.special_subgroup_item, root, attachToRoot, component);
  }

  @NonNull
  public static SpecialSubgroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpecialSubgroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<SpecialSubgroupItemBinding>inflateInternal(inflater, R.layout.special_subgroup_item, null, false, component);
  }

  public static SpecialSubgroupItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpecialSubgroupItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from special_subgroup_item.
    return (SpecialSubgroupItemBinding)bind(component, view, R.layout.special_subgroup_item);
  }
}
