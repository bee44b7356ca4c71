/*
 * Binds one order row to an OrderPresentation and its nested Order. setOrderPresentation stores
 * the value, sets dirty bit 0x1 and asks for a rebind. invalidateAll sets bit 0x2 so a full
 * refresh runs even with no presentation. executeBindings takes and clears mDirtyFlags under the
 * object lock, reads every value once, and pushes them into the text views, the status ProgressBar
 * and two custom adapters. mDirtyFlags is the only state shared between these steps, and every
 * access to it goes through synchronized(this).
 */
package com.weltalix.prinomex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltalix.prinomex.R;

@SuppressWarnings("unchecked")
public class OrderListViewHolderLayoutBindingImpl extends OrderListViewHolderLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps the order_menu id to slot 12 of the bindings array. That slot becomes the
        // ImageButton passed to the superclass.
        sViewsWithIds.put(R.id.order_menu, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public OrderListViewHolderLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the bindings array size, so slots run from 0 to 12. Slot 0 holds the root
        // RelativeLayout and slot 12 holds the menu button found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private OrderListViewHolderLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange returns false. The casts must follow the superclass constructor's
        // parameter order, or views land in the wrong fields or a ClassCastException is thrown.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.ImageButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.ProgressBar) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // Each bound view has its tag cleared once it is located. The menu button, found by id, is
        // not cleared.
        this.clientBusinessName.setTag(null);
        this.lblClientCnpj.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nf.setTag(null);
        this.orderCod.setTag(null);
        this.orderDate.setTag(null);
        this.orderOrigin.setTag(null);
        this.orderPaymentCondition.setTag(null);
        this.orderStatusLabel.setTag(null);
        this.orderStatusProgress.setTag(null);
        this.orderValue.setTag(null);
        this.orderViewHolderOrderObservation.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Forces the first pass to fill every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, replacing the all-ones initial value with 0x2
                // alone. 0x2 still matches the 0x3 mask in executeBindings, so every view is
                // refreshed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending: 0x1 for a new presentation, 0x2 for an invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 24, the orderPresentation variable, is accepted. Any other id returns false so
        // the caller knows nothing was set. A value of the wrong type throws ClassCastException
        // from the cast.
        if (24 == variableId) {
            setOrderPresentation((com.weltalix.prinomex.framework.presentation.presentation.OrderPresentation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrderPresentation(@Nullable com.weltalix.prinomex.framework.presentation.presentation.OrderPresentation OrderPresentation) {
        // The reference is written outside the lock, and only the flag update is synchronized.
        this.mOrderPresentation = OrderPresentation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding's own property 24 are told it changed before the rebind is
        // requested.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no tracked fields, no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then zeroing under the lock means a setter called during this pass sets a
            // fresh bit and earns another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderPresentationFormattedOrderOrigin = null;
        java.lang.String orderPresentationClientBusinessName = null;
        java.lang.String orderPresentationOrderNumber = null;
        java.lang.String orderPresentationOrderNf = null;
        int orderPresentationOrderOrderSituationType = 0;
        java.lang.String orderPresentationFormattedOrderObservation = null;
        java.lang.String orderPresentationFormattedClientCnpj = null;
        com.weltalix.prinomex.framework.presentation.presentation.OrderPresentation orderPresentation = mOrderPresentation;
        java.lang.String orderPresentationFormattedOrderBillingValue = null;
        java.lang.String orderPresentationOrderOrderSituationDescription = null;
        java.lang.String orderPresentationOrderOrderDate = null;
        com.weltalix.prinomex.domain.model.Order orderPresentationOrder = null;
        java.lang.String orderPresentationNf = null;
        java.lang.String orderPresentationPaymentConditionLabel = null;

        // Either bit, 0x1 or 0x2, makes the values be read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null presentation every string stays null and the situation type stays 0.
                // For example, after invalidateAll alone, the texts are set to null and the
                // progress to 0.
                if (orderPresentation != null) {
                    // read orderPresentation.formattedOrderOrigin
                    orderPresentationFormattedOrderOrigin = orderPresentation.getFormattedOrderOrigin();
                    // read orderPresentation.clientBusinessName
                    orderPresentationClientBusinessName = orderPresentation.getClientBusinessName();
                    // read orderPresentation.orderNumber
                    orderPresentationOrderNumber = orderPresentation.getOrderNumber();
                    // read orderPresentation.formattedOrderObservation
                    orderPresentationFormattedOrderObservation = orderPresentation.getFormattedOrderObservation();
                    // read orderPresentation.formattedClientCnpj
                    orderPresentationFormattedClientCnpj = orderPresentation.getFormattedClientCnpj();
                    // read orderPresentation.formattedOrderBillingValue
                    orderPresentationFormattedOrderBillingValue = orderPresentation.getFormattedOrderBillingValue();
                    // read orderPresentation.order
                    orderPresentationOrder = orderPresentation.getOrder();
                    // read orderPresentation.nf
                    orderPresentationNf = orderPresentation.getNf();
                    // read orderPresentation.paymentConditionLabel
                    orderPresentationPaymentConditionLabel = orderPresentation.getPaymentConditionLabel();
                }


                // Order fields are read only when both the presentation and its getOrder() are
                // non-null.
                if (orderPresentationOrder != null) {
                    // read orderPresentation.order.nf
                    orderPresentationOrderNf = orderPresentationOrder.getNf();
                    // read orderPresentation.order.orderSituationType
                    orderPresentationOrderOrderSituationType = orderPresentationOrder.getOrderSituationType();
                    // read orderPresentation.order.orderSituationDescription
                    orderPresentationOrderOrderSituationDescription = orderPresentationOrder.getOrderSituationDescription();
                    // read orderPresentation.order.orderDate
                    orderPresentationOrderOrderDate = orderPresentationOrder.getOrderDate();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.clientBusinessName, orderPresentationClientBusinessName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblClientCnpj, orderPresentationFormattedClientCnpj);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nf, orderPresentationNf);
            // Visibility of the nf view follows the Order's own nf. Its text comes from the
            // presentation's getNf, so the two can differ.
            com.weltalix.prinomex.framework.presentation.orderListFragment.OrderBindAdapters.nfVisibility(this.nf, orderPresentationOrderNf);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderCod, orderPresentationOrderNumber);
            // The raw order date string goes to a custom adapter instead of setText.
            com.weltalix.prinomex.framework.presentation.orderListFragment.OrderBindAdapters.transformFriendlyDate(this.orderDate, orderPresentationOrderOrderDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderOrigin, orderPresentationFormattedOrderOrigin);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderPaymentCondition, orderPresentationPaymentConditionLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderStatusLabel, orderPresentationOrderOrderSituationDescription);
            // The numeric situation type is used directly as the progress value, and is 0 when no
            // Order is present.
            this.orderStatusProgress.setProgress(orderPresentationOrderOrderSituationType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderValue, orderPresentationFormattedOrderBillingValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderViewHolderOrderObservation, orderPresentationFormattedOrderObservation);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): orderPresentation
        flag 1 (0x2L): null
    flag mapping end*/
}
