/*
 * Binds one SpecialSubGroup to a card: its image URL is loaded into itemImg and its description is
 * written into itemName. setSubGroupItem stores the item, marks bit 0x1 and requests a rebind.
 * invalidateAll marks bit 0x2. executeBindings copies and clears both bits under the lock and
 * then, if either bit was set, reads the item and updates both views together.
 */
package com.weltalix.prinomex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltalix.prinomex.R;

public class SpecialSubgroupItemBindingImpl extends SpecialSubgroupItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // hasSoldItems has no binding expression, so it is found by id in slot 3. itemImg (slot 1)
        // and itemName (slot 2) are found by their binding tags.
        sViewsWithIds.put(R.id.hasSoldItems, 3);
    }
    // views
    private final com.google.android.material.card.MaterialCardView mboundView0;

    public SpecialSubgroupItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root card plus three child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SpecialSubgroupItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags used to locate these views.
        this.itemImg.setTag(null);
        this.itemName.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x2 already forces every view to update.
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
        // 49 is the id for subGroupItem. Any other id returns false, and a value of the wrong type
        // throws ClassCastException.
        if (49 == variableId) {
            setSubGroupItem((com.weltalix.prinomex.domain.model.SpecialSubGroup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubGroupItem(@Nullable com.weltalix.prinomex.domain.model.SpecialSubGroup SubGroupItem) {
        this.mSubGroupItem = SubGroupItem;
        synchronized(this) {
            // Bit 0x1 is set under the same lock that executeBindings uses to read and clear the
            // flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.weltalix.prinomex.domain.model.SpecialSubGroup subGroupItem = mSubGroupItem;
        // The locals start as null, so a null item passes null to both the image loader and
        // setText.
        java.lang.String subGroupItemDescription = null;
        com.weltalix.prinomex.sealedClasses.ViewModeType viewModeTypeNull = null;
        android.widget.ProgressBar progressBarNull = null;
        java.lang.String subGroupItemImageUrl = null;

        // Either 0x1 from the setter or 0x2 from invalidateAll passes this mask. For example, 0x2
        // & 0x3 = 0x2, which is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {
            if (subGroupItem != null) {
                // read subGroupItem.description
                subGroupItemDescription = subGroupItem.getDescription();
                // read subGroupItem.imageUrl
                subGroupItemImageUrl = subGroupItem.getImageUrl();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null progress bar and a null view mode are always passed, so loadImage gets only
            // the view and the URL from this binding.
            com.weltalix.prinomex.framework.presentation.commons.CommonBindAdapters.loadImage(this.itemImg, subGroupItemImageUrl, progressBarNull, viewModeTypeNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemName, subGroupItemDescription);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this always returns false.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): subGroupItem
        flag 1 (0x2L): null
    flag mapping end*/
}
