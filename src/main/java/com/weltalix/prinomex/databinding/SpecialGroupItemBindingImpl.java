/*
 * Fills the special-group item views from a SpecialGroup. setGroupItem stores the group, raises
 * dirty flag 0x1 and requests a rebind, and invalidateAll raises flag 0x2 instead. executeBindings
 * takes and clears the flags under the object lock. When either flag is set, it reads the group's
 * description and image URL and pushes them into itemName and itemImg. The flags are the only
 * state shared between setters and the binding pass.
 */
package com.weltalix.prinomex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltalix.prinomex.R;
import com.weltalix.prinomex.sealedClasses.ViewModeType;

public class SpecialGroupItemBindingImpl extends SpecialGroupItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only three views need an id entry. itemImg and itemName, slots 1 and 2, are reached
        // through the layout tags that the constructor later clears.
        sViewsWithIds.put(R.id.hasSoldItems, 3);
        sViewsWithIds.put(R.id.loadingState, 4);
        sViewsWithIds.put(R.id.subGroupHolder, 5);
    }
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;
    /**
     * Starts with every bit set, and invalidateAll in the constructor then narrows this to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SpecialGroupItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SpecialGroupItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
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
                // Flag 1 stands for "rebind everything". Because executeBindings tests the mask
                // 0x3, the first pass binds even if no group was ever set.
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
        // 17 is the generated id of the groupItem variable, and it is the same number the setter
        // passes to notifyPropertyChanged. Any other id returns false and changes nothing.
        if (17 == variableId) {
            setGroupItem((com.weltalix.prinomex.domain.model.SpecialGroup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGroupItem(@Nullable com.weltalix.prinomex.domain.model.SpecialGroup GroupItem) {
        this.mGroupItem = GroupItem;
        synchronized(this) {
            // The OR keeps any other pending flag, such as 0x2, set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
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
            // The flags are copied and zeroed inside the lock. A setGroupItem that runs during
            // this pass re-dirties the binding for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidXDatabindingAdaptersTextViewBindingAdapterGroupItemDescription = null;
        com.weltalix.prinomex.domain.model.SpecialGroup groupItem = mGroupItem;
        java.lang.String groupItemImageUrl = null;

        // For example, after invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero. If
        // groupItem is still null, both strings stay null and null is pushed to the views.
        if ((dirtyFlags & 0x3L) != 0) {



                if (groupItem != null) {
                    // read groupItem.description
                    androidXDatabindingAdaptersTextViewBindingAdapterGroupItemDescription = groupItem.getDescription();
                    // read groupItem.imageUrl
                    groupItemImageUrl = groupItem.getImageUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passes no progress bar and no view mode, so the loader gets only the target image
            // and the URL.
            com.weltalix.prinomex.framework.presentation.commons.CommonBindAdapters.loadImage(this.itemImg, groupItemImageUrl, (android.widget.ProgressBar) null, (ViewModeType) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemName, androidXDatabindingAdaptersTextViewBindingAdapterGroupItemDescription);
        }
    }
    /* flag mapping
        flag 0 (0x1L): groupItem
        flag 1 (0x2L): null
    flag mapping end*/
}
