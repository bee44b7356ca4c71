/*
 * Declares the typed binding for one order item row. It holds twenty non-null view references, set
 * once by the constructor, plus three bindable variables: the row's OrderItemPresentation, a
 * ProgressBar and an OrderItemViewHolderClickHandler. The setters are abstract and implemented by
 * the concrete subclass, while the getters here just return the stored fields. Instances come from
 * the inflate overloads, which build the row from its layout resource, or from bind, which wraps a
 * row view that is already inflated.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.weltalix.prinomex.R;
import com.weltalix.prinomex.framework.presentation.commons.OrderItemViewHolderClickHandler;
import com.weltalix.prinomex.framework.presentation.presentation.OrderItemPresentation;

public abstract class OrderItemsListViewHolderContentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView isExclusive;

  @NonNull
  public final AppCompatImageView moreMenu;

  @NonNull
  public final AppCompatTextView orderItemBilledAmount;

  @NonNull
  public final AppCompatImageView orderItemBonusBadge;

  @NonNull
  public final AppCompatTextView orderItemCode;

  @NonNull
  public final AppCompatImageView orderItemInOffer;

  @NonNull
  public final AppCompatTextView orderItemName;

  @NonNull
  public final AppCompatImageView orderItemPhoto;

  @NonNull
  public final FrameLayout orderItemPhotoContainer;

  @NonNull
  public final AppCompatTextView orderItemSellingPrice;

  @NonNull
  public final AppCompatTextView orderItemSubtitle;

  @NonNull
  public final AppCompatTextView orderItemTablePrice;

  @NonNull
  public final AppCompatTextView orderItemTotalPrice;

  /**
   * This progress bar is a view inside the row. It is separate from the mProgressBar variable,
   * which the caller supplies.
   */
  @NonNull
  public final ProgressBar orderItemsProgressbar;

  @NonNull
  public final AppCompatTextView productBreak;

  @NonNull
  public final RelativeLayout sectionContainer;

  @NonNull
  public final AppCompatTextView sectionName;

  @NonNull
  public final AppCompatTextView sectionTotal;

  @NonNull
  public final MaterialTextView shippingValue;

  /**
   * Typed only as View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View struct;

  /**
   * Current row data. It stays null until the subclass setter stores a value, and the getter
   * returns it exactly as stored.
   */
  @Bindable
  protected OrderItemPresentation mOrderItemPresentation;

  /**
   * A ProgressBar handed in from outside rather than a view of this layout. getProgressBar returns
   * this variable, not orderItemsProgressbar.
   */
  @Bindable
  protected ProgressBar mProgressBar;

  /**
   * Kept as a bindable variable rather than a view field. Its setter is left to the subclass.
   */
  @Bindable
  protected OrderItemViewHolderClickHandler mOrderItemViewHolderClickHandler;

  /**
   * The twenty view arguments arrive in field order and are stored unchanged. _localFieldCount
   * goes to ViewDataBinding, where it sizes its observed-field table.
   */
  protected OrderItemsListViewHolderContentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView isExclusive, AppCompatImageView moreMenu,
      AppCompatTextView orderItemBilledAmount, AppCompatImageView orderItemBonusBadge,
      AppCompatTextView orderItemCode, AppCompatImageView orderItemInOffer,
      AppCompatTextView orderItemName, AppCompatImageView orderItemPhoto,
      FrameLayout orderItemPhotoContainer, AppCompatTextView orderItemSellingPrice,
      AppCompatTextView orderItemSubtitle, AppCompatTextView orderItemTablePrice,
      AppCompatTextView orderItemTotalPrice, ProgressBar orderItemsProgressbar,
      AppCompatTextView productBreak, RelativeLayout sectionContainer,
      AppCompatTextView sectionName, AppCompatTextView sectionTotal,
      MaterialTextView shippingValue, View struct) {
    super(_bindingComponent, _root, _localFieldCount);
    this.isExclusive = isExclusive;
    this.moreMenu = moreMenu;
    this.orderItemBilledAmount = orderItemBilledAmount;
    this.orderItemBonusBadge = orderItemBonusBadge;
    this.orderItemCode = orderItemCode;
    this.orderItemInOffer = orderItemInOffer;
    this.orderItemName = orderItemName;
    this.orderItemPhoto = orderItemPhoto;
    this.orderItemPhotoContainer = orderItemPhotoContainer;
    this.orderItemSellingPrice = orderItemSellingPrice;
    this.orderItemSubtitle = orderItemSubtitle;
    this.orderItemTablePrice = orderItemTablePrice;
    this.orderItemTotalPrice = orderItemTotalPrice;
    this.orderItemsProgressbar = orderItemsProgressbar;
    this.productBreak = productBreak;
    this.sectionContainer = sectionContainer;
    this.sectionName = sectionName;
    this.sectionTotal = sectionTotal;
    this.shippingValue = shippingValue;
    this.struct = struct;
  }

  /**
   * The subclass decides when the views reflect the new value. The getter below reads the field
   * directly, so it returns the new value even before a rebind.
   */
  public abstract void setOrderItemPresentation(@Nullable OrderItemPresentation OrderItemPresentation);

  @Nullable
  public OrderItemPresentation getOrderItemPresentation() {
    return mOrderItemPresentation;
  }

  /**
   * Sets the bindable ProgressBar variable. It does not replace or touch the orderItemsProgressbar
   * view.
   */
  public abstract void setProgressBar(@Nullable ProgressBar ProgressBar);

  @Nullable
  public ProgressBar getProgressBar() {
    return mProgressBar;
  }

  public abstract void setOrderItemViewHolderClickHandler(
      @Nullable OrderItemViewHolderClickHandler OrderItemViewHolderClickHandler);

  @Nullable
  public OrderItemViewHolderClickHandler getOrderItemViewHolderClickHandler() {
    return mOrderItemViewHolderClickHandler;
  }

  @NonNull
  public static OrderItemsListViewHolderContentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. The four-argument overload that takes an explicit component is
    // deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderItemsListViewHolderContentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // For a list row, pass the list as parent with attachToRoot false. The parent then supplies
    // layout parameters, and the list adds the row itself.
    return ViewDataBinding.<OrderItemsListViewHolderContentLayoutBinding>inflateInternal(inflater, R.layout.order_items_list_view_holder_content_layout, root, attachToRoot, component);
  }

  @NonNull
  public static OrderItemsListViewHolderContentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the row root's layout parameters are not resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderItemsListViewHolderContentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OrderItemsListViewHolderContentLayoutBinding>inflateInternal(inflater, R.layout.order_items_list_view_holder_content_layout, null, false, component);
  }

  /**
   * Wraps an existing row view using the default component, matching the inflate overloads that
   * take none.
   */
  public static OrderItemsListViewHolderContentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderItemsListViewHolderContentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base lookup's result to this type. The layout id here must match the one inflate
    // uses, or the wrong binding type comes back.
    return (OrderItemsListViewHolderContentLayoutBinding)bind(component, view, R.layout.order_items_list_view_holder_content_layout);
  }
}
