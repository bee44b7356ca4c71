/*
 * Concrete binding that shows an offer's banner image in a pager item. setOffer and invalidateAll
 * set dirty bits under the instance lock and request a rebind. executeBindings reads and clears
 * those bits together, then passes the offer's urlBanner to CommonBindAdapters.loadImage with no
 * progress bar and no view mode. No observable fields are tracked, so only a new setOffer or
 * invalidateAll reloads the image.
 */
package com.weltalix.prinomex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImagePagerAdapterItemLayoutBindingImpl extends ImagePagerAdapterItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view needs an id lookup, because both mapped views are found without entries here.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings reports true from creation.
     */
    private long mDirtyFlags = -1L;

    public ImagePagerAdapterItemLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: slot 0 holds the root FrameLayout and slot 1 holds offerBannerImage.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ImagePagerAdapterItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.offerBannerImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh. It replaces any pending 0x1 bit, and both bits
                // pass the same 0x3 mask.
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
        // Only id 19 sets the offer. Other ids return false, and a value that is not an Offer
        // fails the cast.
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
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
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
            // Taking and clearing the flags under one lock means a setOffer during binding leaves
            // a bit for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String offerUrlBanner = null;
        // Reads the offer once, so the URL comes from a single object.
        com.weltalix.prinomex.domain.model.Offer offer = mOffer;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null offer leaves the URL null, and loadImage is still called with that null.
                if (offer != null) {
                    // read offer.urlBanner
                    offerUrlBanner = offer.getUrlBanner();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passes null for both the progress bar and view mode arguments.
            com.weltalix.prinomex.framework.presentation.commons.CommonBindAdapters.loadImage(this.offerBannerImage, offerUrlBanner, (android.widget.ProgressBar) null, (com.weltalix.prinomex.sealedClasses.ViewModeType) null);
        }
    }
}
