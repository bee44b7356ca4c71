/*
 * Binds the offer list row, whose root view is itself the offer image, to an image URL.
 * setImageUrl stores the URL, sets bit 0x1 and requests a rebind, while invalidateAll from the
 * constructor sets bit 0x2. executeBindings clears the bits under the lock and, for either bit,
 * passes the URL to CommonBindAdapters.loadImage with no progress bar and no view mode.
 */
package com.weltalix.prinomex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class OfferListViewHolderLayoutBindingImpl extends OfferListViewHolderLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ID-only views need slots, since the layout's one view is the bound root.
        sViewsWithIds = null;
    }

    public OfferListViewHolderLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root image view at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private OfferListViewHolderLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root itself is the bound image view, so there is no separate root field, and
        // clearing offerImage's tag covers the root.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[0]
            );
        this.offerImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone passes the 0x3 mask, so the first pass loads the image.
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
            if (14 == variableId) {
                setImageUrl((java.lang.String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setImageUrl(@Nullable java.lang.String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String imageUrl = mImageUrl;

        // The URL may be null; loadImage is called with it anyway.
        if ((dirtyFlags & 0x3L) != 0) {

            com.weltalix.prinomex.framework.presentation.commons.CommonBindAdapters.loadImage(this.offerImage, imageUrl, (android.widget.ProgressBar) null, (com.weltalix.prinomex.sealedClasses.ViewModeType) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): imageUrl
        flag 1 (0x2L): null
    flag mapping end*/
}
