/*
 * Declares the binding for an order list row: twelve views exposed as final fields and one
 * bindable OrderPresentation. A concrete subclass supplies the views through the constructor and
 * implements setOrderPresentation, while getOrderPresentation returns whatever mOrderPresentation
 * holds. The static inflate and bind factories all resolve to the order_list_view_holder_layout
 * resource and cast the resulting binding to this type, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.weltalix.prinomex.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.weltalix.prinomex.framework.presentation.presentation.OrderPresentation;

public abstract class OrderListViewHolderLayoutBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView clientBusinessName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView lblClientCnpj;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView nf;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView orderCod;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView orderDate;
    @NonNull
    public final ImageButton orderMenu;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView orderOrigin;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView orderPaymentCondition;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView orderStatusLabel;
    @NonNull
    public final android.widget.ProgressBar orderStatusProgress;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView orderValue;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView orderViewHolderOrderObservation;
    @Bindable
    protected OrderPresentation mOrderPresentation;

    /**
     * The arguments are positional, so swapping two views of the same type, such as two
     * AppCompatTextView, still compiles but wires the wrong view to the field; each field is final
     * and keeps its view for the life of the binding.
     */
    protected OrderListViewHolderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView clientBusinessName
        , androidx.appcompat.widget.AppCompatTextView lblClientCnpj
        , androidx.appcompat.widget.AppCompatTextView nf
        , androidx.appcompat.widget.AppCompatTextView orderCod
        , androidx.appcompat.widget.AppCompatTextView orderDate
        , ImageButton orderMenu
        , androidx.appcompat.widget.AppCompatTextView orderOrigin
        , androidx.appcompat.widget.AppCompatTextView orderPaymentCondition
        , androidx.appcompat.widget.AppCompatTextView orderStatusLabel
        , android.widget.ProgressBar orderStatusProgress
        , androidx.appcompat.widget.AppCompatTextView orderValue
        , androidx.appcompat.widget.AppCompatTextView orderViewHolderOrderObservation
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clientBusinessName = clientBusinessName;
        this.lblClientCnpj = lblClientCnpj;
        this.nf = nf;
        this.orderCod = orderCod;
        this.orderDate = orderDate;
        this.orderMenu = orderMenu;
        this.orderOrigin = orderOrigin;
        this.orderPaymentCondition = orderPaymentCondition;
        this.orderStatusLabel = orderStatusLabel;
        this.orderStatusProgress = orderStatusProgress;
        this.orderValue = orderValue;
        this.orderViewHolderOrderObservation = orderViewHolderOrderObservation;
    }
    /**
     * Abstract, so each subclass decides how a new presentation reaches the views.
     */
    public abstract void setOrderPresentation(@Nullable com.weltalix.prinomex.framework.presentation.presentation.OrderPresentation OrderPresentation);
    @Nullable
    public com.weltalix.prinomex.framework.presentation.presentation.OrderPresentation getOrderPresentation() {
        return mOrderPresentation;
    }
    @NonNull
    public static OrderListViewHolderLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static OrderListViewHolderLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot and root are passed through unchanged; the cast throws ClassCastException
        // if this layout is bound to another binding class.
        return ((OrderListViewHolderLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.weltalix.prinomex.R.layout.order_list_view_holder_layout, root, attachToRoot, component));
    }
    @NonNull
    public static OrderListViewHolderLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static OrderListViewHolderLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the row is inflated detached from any container.
        return ((OrderListViewHolderLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.weltalix.prinomex.R.layout.order_list_view_holder_layout, null, false, component));
    }
    public static OrderListViewHolderLayoutBinding bind(@NonNull android.view.View view) {
        // Binds an already inflated view of this layout using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static OrderListViewHolderLayoutBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast assumes the view came from order_list_view_holder_layout; a view from another
        // layout throws ClassCastException.
        return (OrderListViewHolderLayoutBinding)bind(component, view, com.weltalix.prinomex.R.layout.order_list_view_holder_layout);
    }
}
