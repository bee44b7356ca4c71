/*
 * Connects the automatic offer layout to its binding. The static table gives four view ids the
 * slots 1 to 4. The public constructor has mapBindings fill a five-slot array, with slot 0 holding
 * the root scroll view, and passes the cast views to the parent constructor. A 64-bit dirty mask,
 * guarded by the object lock, records pending work. invalidateAll sets it, hasPendingBindings
 * reads it and executeBindings takes and clears it when the framework runs a rebind.
 */
package com.weltalix.prinomex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weltalix.prinomex.R;

public class AutomaticOfferLayoutBindingImpl extends AutomaticOfferLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number here must match the index cast in the private constructor; changing one
        // without the other hands the wrong view to a field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.automatic_offer_products_container, 1);
        sViewsWithIds.put(R.id.offer_automatic_header_container, 2);
        sViewsWithIds.put(R.id.activator_product_view_container, 3);
        sViewsWithIds.put(R.id.bonus_product_view_container, 4);
    }

    public AutomaticOfferLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * bindings[0] is the root, so it becomes offerAutomaticContainer, the one view of the five not
     * listed in sViewsWithIds.
     */
    private AutomaticOfferLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.weltalix.prinomex.framework.presentation.product.AutomaticOfferProductView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.weltalix.prinomex.framework.presentation.product.AutomaticOfferProductView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (com.weltalix.prinomex.framework.presentation.commons.headerOffer.HeaderOfferView) bindings[2]
            );
        this.offerAutomaticContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only bit 1, the null flag, stays set and any earlier
                // bits are dropped.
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
        // Id 19 is the only variable this binding accepts; any other id makes the method return
        // false so the caller knows it was ignored.
        if (19 == variableId) {
            setOffer((com.weltalix.prinomex.domain.model.Offer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOffer(@Nullable com.weltalix.prinomex.domain.model.Offer Offer) {
        this.mOffer = Offer;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): offer
        flag 1 (0x2L): null
    flag mapping end*/
}
