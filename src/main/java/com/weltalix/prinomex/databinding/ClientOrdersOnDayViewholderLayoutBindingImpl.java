/*
 * Concrete binding that maps the inflated views to fields and copies `OrderPresentation` strings
 * into them. It tracks pending work in the bit mask `mDirtyFlags`: setting the presentation sets
 * bit `0x1`, and `invalidateAll` sets bit `0x2`. Each of these requests a rebind.
 * `executeBindings` takes and clears the mask under the object's lock. It reads values from the
 * presentation and its `Order` behind null checks, then writes all nine bound texts at once. A
 * null presentation or null order leaves the matching values null, and only the order origin falls
 * back to an empty string.
 */
package com.weltalix.prinomex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltalix.prinomex.R;

public class ClientOrdersOnDayViewholderLayoutBindingImpl extends ClientOrdersOnDayViewholderLayoutBinding  {

    /**
     * No included layouts are used. `sViewsWithIds` maps `open_order_info` to slot 10, so
     * `mapBindings` stores that view at `bindings[10]` although no expression binds it.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.open_order_info, 10);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ClientOrdersOnDayViewholderLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // `mapBindings` walks the root's view tree into an array of 11 slots. Slot 0 is the root
        // `RelativeLayout`, slots 1 to 9 are the bound text views, and slot 10 is `openOrderInfo`.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ClientOrdersOnDayViewholderLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the superclass parameter order. For example, `bindings[1]` becomes
        // `orderCod`, `bindings[5]` becomes `orderValue` and `bindings[10]` becomes
        // `openOrderInfo`. A zero local field count means no observable fields are watched, which
        // is why `onFieldChange` always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Clears the binding tags on each bound view once they are mapped. `openOrderInfo` is left
        // out because it was found by id, not by tag.
        this.clientBusinessName.setTag(null);
        this.clientFantasyName.setTag(null);
        this.lblClientCnpj.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.orderCod.setTag(null);
        this.orderDate.setTag(null);
        this.orderOrigin.setTag(null);
        this.orderPaymentCondition.setTag(null);
        this.orderStatusLabel.setTag(null);
        this.orderValue.setTag(null);
        // Stores this binding on the root view so a later lookup on that view finds this instance.
        setRootTag(root);
        // Forces the first pass to write every text, even if no presentation is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough here: bit `0x2` alone falls inside the
                // `0x3` mask that makes `executeBindings` refresh every view.
                mDirtyFlags = 0x2L;
        }
        // Schedules `executeBindings` for a later pass instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the mask under the same lock the setters use. Any set bit means a pass is still
        // pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 24 is the variable id this binding uses for `orderPresentation`, the same id passed to
        // `notifyPropertyChanged` below. Any other id returns false so the caller knows the layout
        // lacks that variable.
        if (24 == variableId) {
            setOrderPresentation((com.weltalix.prinomex.framework.presentation.presentation.OrderPresentation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrderPresentation(@Nullable com.weltalix.prinomex.framework.presentation.presentation.OrderPresentation OrderPresentation) {
        // The field is written before the flag, so the next pass reads the new presentation.
        this.mOrderPresentation = OrderPresentation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swap-and-clear under the lock. A setter that runs during this pass sets its bit again
        // and requests another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderPresentationClientBusinessName = null;
        java.lang.String orderPresentationClientFantasyName = null;
        java.lang.String orderPresentationOrderNumber = null;
        java.lang.String orderOriginText = null;
        java.lang.String orderOrigin = null;
        java.lang.String orderPresentationFormattedClientCnpj = null;
        com.weltalix.prinomex.framework.presentation.presentation.OrderPresentation orderPresentation = mOrderPresentation;
        java.lang.String orderPresentationFormattedOrderBillingValue = null;
        boolean orderOriginIsNull = false;
        java.lang.String orderSituationDescription = null;
        com.weltalix.prinomex.domain.model.Order orderPresentationOrder = null;
        java.lang.String orderPresentationFormattedOrderDate = null;
        java.lang.String orderPresentationPaymentConditionLabel = null;

        // `0x3` covers a presentation change (`0x1`) and invalidate-all (`0x2`). With neither bit
        // set, every local stays null and no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {



                // When the presentation is null, every local below stays null, so the views are
                // given null values.
                if (orderPresentation != null) {
                    // read orderPresentation.clientBusinessName
                    orderPresentationClientBusinessName = orderPresentation.getClientBusinessName();
                    // read orderPresentation.clientFantasyName
                    orderPresentationClientFantasyName = orderPresentation.getClientFantasyName();
                    // read orderPresentation.orderNumber
                    orderPresentationOrderNumber = orderPresentation.getOrderNumber();
                    // read orderPresentation.formattedClientCnpj
                    orderPresentationFormattedClientCnpj = orderPresentation.getFormattedClientCnpj();
                    // read orderPresentation.formattedOrderBillingValue
                    orderPresentationFormattedOrderBillingValue = orderPresentation.getFormattedOrderBillingValue();
                    // read orderPresentation.order
                    orderPresentationOrder = orderPresentation.getOrder();
                    // read orderPresentation.formattedOrderDate
                    orderPresentationFormattedOrderDate = orderPresentation.getFormattedOrderDate();
                    // read orderPresentation.paymentConditionLabel
                    orderPresentationPaymentConditionLabel = orderPresentation.getPaymentConditionLabel();
                }


                // The order can be null even when the presentation is not. In that case origin and
                // situation stay null.
                if (orderPresentationOrder != null) {
                    // read orderPresentation.order.orderOrigin
                    orderOrigin = orderPresentationOrder.getOrderOrigin();
                    // read orderPresentation.order.orderSituationDescription
                    orderSituationDescription = orderPresentationOrder.getOrderSituationDescription();
                }


                // read orderPresentation.order.orderOrigin == null
                orderOriginIsNull = (orderOrigin) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(orderOriginIsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // A null origin becomes "" and any other origin is shown unchanged. The origin
                // view therefore never receives null, unlike the other eight texts.
                if (orderOriginIsNull) {
                    orderOriginText = "";
                } else {
                    orderOriginText = orderOrigin;
                }
        }
        // Writes all nine texts together on every pass where `0x1` or `0x2` was set.
        // `openOrderInfo` gets no text here.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.clientBusinessName, orderPresentationClientBusinessName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.clientFantasyName, orderPresentationClientFantasyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblClientCnpj, orderPresentationFormattedClientCnpj);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderCod, orderPresentationOrderNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderDate, orderPresentationFormattedOrderDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderOrigin, orderOriginText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderPaymentCondition, orderPresentationPaymentConditionLabel);
            // Receives the order's situation description, which is null when the order is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderStatusLabel, orderSituationDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderValue, orderPresentationFormattedOrderBillingValue);
        }
    }
    /**
     * Starts with all bits set. The constructor's `invalidateAll` replaces this with `0x2` before
     * any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): orderPresentation
        flag 1 (0x2L): null
        flag 2 (0x4L): orderPresentation.order.orderOrigin == null ? "" : orderPresentation.order.orderOrigin
        flag 3 (0x8L): orderPresentation.order.orderOrigin == null ? "" : orderPresentation.order.orderOrigin
    flag mapping end*/
}
