/*
 * Declares the binding for a list row layout whose only exposed view is an OrderItemView, with
 * static factories that inflate or bind that layout. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with the same layout id and casts the result to this
 * type; overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.weltalix.prinomex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weltalix.prinomex.framework.presentation.product.OrderItemView;

public abstract class OrderItemsListViewHolderLayoutBinding extends ViewDataBinding {
    @NonNull
    public final OrderItemView orderItemView;

    /**
     * The subclass supplies the OrderItemView once it has mapped the layout; _localFieldCount is
     * handed to ViewDataBinding unchanged.
     */
    protected OrderItemsListViewHolderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , OrderItemView orderItemView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.orderItemView = orderItemView;
    }
    @NonNull
    public static OrderItemsListViewHolderLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static OrderItemsListViewHolderLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if this layout is bound to a different binding class.
        return ((OrderItemsListViewHolderLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.weltalix.prinomex.R.layout.order_items_list_view_holder_layout, root, attachToRoot, component));
    }
    @NonNull
    public static OrderItemsListViewHolderLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static OrderItemsListViewHolderLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the row is inflated detached and without layout
        // params from any parent.
        return ((OrderItemsListViewHolderLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.weltalix.prinomex.R.layout.order_items_list_view_holder_layout, null, false, component));
    }
    /**
     * Binds a view that was already inflated from this layout, rather than inflating a new one.
     */
    public static OrderItemsListViewHolderLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static OrderItemsListViewHolderLayoutBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (OrderItemsListViewHolderLayoutBinding)bind(component, view, com.weltalix.prinomex.R.layout.order_items_list_view_holder_layout);
    }
}
