/*
 * Concrete binding for the opportunity row: mapBindings collects the root card and seven IDed
 * views into an eight-slot array, which the constructor reorders into the base class's parameters.
 * Two dirty bits track pending work, 0x1 for a new opportunity and 0x2 for a full invalidate. Both
 * setOpportunity and invalidateAll request a rebind, and executeBindings only clears the bits,
 * since no view is written here.
 */
package com.weltalix.prinomex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The layout has no binding expressions: the view holder writes the views itself, so the bound
 * opportunity is only kept for getOpportunity.
 */
public class OpportunityAvailableViewholderLayoutBindingImpl extends OpportunityAvailableViewholderLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.weltalix.prinomex.R.id.title_item, 1);
        sViewsWithIds.put(com.weltalix.prinomex.R.id.title_complete, 2);
        sViewsWithIds.put(com.weltalix.prinomex.R.id.subtitle_item, 3);
        sViewsWithIds.put(com.weltalix.prinomex.R.id.sinergy_goal, 4);
        sViewsWithIds.put(com.weltalix.prinomex.R.id.progress, 5);
        sViewsWithIds.put(com.weltalix.prinomex.R.id.reached, 6);
        sViewsWithIds.put(com.weltalix.prinomex.R.id.not_reached, 7);
    }

    public OpportunityAvailableViewholderLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root card at 0 plus the seven IDs above at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private OpportunityAvailableViewholderLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: notReached comes second
        // and takes bindings[7], the slot given to not_reached, while titleItem comes last from
        // bindings[1].
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.cardOpportunity.setTag(null);
        setRootTag(root);
        // Narrows the field initializer's all-ones value to 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // No BR id is assigned to opportunity, so the variable is set only through setOpportunity.
        return false;
    }

    public void setOpportunity(@Nullable com.weltalix.prinomex.domain.model.Opportunity Opportunity) {
        // Stored before the lock is taken; the lock guards only the flag update.
        this.mOpportunity = Opportunity;
        synchronized(this) {
            // ORed in, so a pending 0x2 stays: right after construction the flags go from 0x2 to
            // 0x3.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears both bits without reading mOpportunity, so hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): opportunity
        flag 1 (0x2L): null
    flag mapping end*/
}
