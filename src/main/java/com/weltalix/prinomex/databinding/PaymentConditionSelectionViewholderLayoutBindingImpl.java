/*
 * Binds a MaterialCardView row to a PaymentCondition. setPaymentCondition stores the condition,
 * sets dirty bit 0x1 and requests a rebind. executeBindings reads the condition's description and
 * id once, sets the card's selected background from the id, and puts the description into the
 * TextView. A null condition sends null to both. invalidateAll's bit 0x2 forces the same pass, and
 * mDirtyFlags is guarded by synchronized(this).
 */
package com.weltalix.prinomex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PaymentConditionSelectionViewholderLayoutBindingImpl extends PaymentConditionSelectionViewholderLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;

    public PaymentConditionSelectionViewholderLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root card and 1 is the description TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PaymentConditionSelectionViewholderLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, so onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.paymentConditionDescription.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, replacing the all-ones start value. It still matches the 0x3 mask,
                // so both views refresh.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Only variable id 25 is accepted, and other ids return false. A value that is not a
        // PaymentCondition throws ClassCastException.
        if (25 == variableId) {
            setPaymentCondition((com.weltalix.prinomex.domain.model.PaymentCondition) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPaymentCondition(@Nullable com.weltalix.prinomex.domain.model.PaymentCondition PaymentCondition) {
        this.mPaymentCondition = PaymentCondition;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property 25 listeners hear of the change before the rebind is requested.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset under the lock, so a setter call during this pass queues another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String paymentConditionDescription = null;
        java.lang.String paymentConditionPaymentConditionId = null;
        com.weltalix.prinomex.domain.model.PaymentCondition paymentCondition = mPaymentCondition;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null condition leaves the description and id null.
                if (paymentCondition != null) {
                    // read paymentCondition.description
                    paymentConditionDescription = paymentCondition.getDescription();
                    // read paymentCondition.paymentConditionId
                    paymentConditionPaymentConditionId = paymentCondition.getPaymentConditionId();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The card background is chosen by the condition's id, not by its description.
            com.weltalix.prinomex.framework.presentation.selectPaymentConditionDialog.PaymentConditionSelectionBindingAdapters.setSelectedBackground(this.mboundView0, paymentConditionPaymentConditionId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paymentConditionDescription, paymentConditionDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): paymentCondition
        flag 1 (0x2L): null
    flag mapping end*/
}
