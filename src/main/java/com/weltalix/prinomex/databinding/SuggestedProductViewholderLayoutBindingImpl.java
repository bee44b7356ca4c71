/*
 * Maps the six views of the inflated layout and, on each rebind, copies values read from the
 * ProductPresentation into them. A long of dirty flags, guarded by synchronized(this), records
 * what changed: bit 0x1 when the presentation is set and bit 0x2 for a full invalidation.
 * setProductPresentation and invalidateAll set bits and request a rebind. executeBindings then
 * takes and clears the flags, walks presentation to productData to product with a null check at
 * each step, and writes the text, image and prices. No observable fields are tracked, so changes
 * inside the presentation appear only after the variable is set again or everything is
 * invalidated.
 */
package com.weltalix.prinomex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SuggestedProductViewholderLayoutBindingImpl extends SuggestedProductViewholderLayoutBinding {

    /**
     * Null here tells mapBindings that the layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null here means no view is mapped by id alone; every view reaches the bindings array through
     * its tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public SuggestedProductViewholderLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array, so indexes 0 to 5 hold the root and the five child
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SuggestedProductViewholderLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields; the array order is 1 photo, 2 description, 3 code, 4 table
        // price, 5 selling price, which must match the tags in the layout.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Clears the binding tags read by mapBindings so the views no longer carry them.
        this.description.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.productCod.setTag(null);
        this.productPhoto.setTag(null);
        this.productSellingPrice.setTag(null);
        this.productTablePrice.setTag(null);
        // Links the root view to this binding so a later bind() on the same view finds this
        // instance.
        setRootTag(root);
        // Forces a first executeBindings even if no variable is ever set, which writes null into
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; because executeBindings tests 0x3 as a whole, either
                // bit triggers the same full rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from a new variable or from invalidation, means a rebind is still
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 29 matches the one notified in setProductPresentation; any other id returns false
            // so callers know this layout lacks that variable.
            if (29 == variableId) {
                setProductPresentation((com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProductPresentation(@Nullable com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation ProductPresentation) {
        // The field is written outside the lock and only the flag update is synchronized.
        this.mProductPresentation = ProductPresentation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock; a setter call during binding marks the flags dirty
        // again and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String productPresentationFormattedProductCod = null;
        com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation productPresentation = mProductPresentation;
        com.weltalix.prinomex.domain.model.ProductData productPresentationProductData = null;
        com.weltalix.prinomex.domain.model.Product productPresentationProductDataProduct = null;
        java.lang.String productPresentationProductDataProductGalleryProduct = null;
        java.lang.String productPresentationProductDataProductDescription = null;

        // Example: after only setProductPresentation the flags are 0x1, and 0x1 & 0x3 = 1, so the
        // values are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null presentation every local stays null, and the views below receive
                // null text, image and price data.
                if (productPresentation != null) {
                    // read productPresentation.formattedProductCod
                    productPresentationFormattedProductCod = productPresentation.getFormattedProductCod();
                    // read productPresentation.productData
                    productPresentationProductData = productPresentation.getProductData();
                }


                if (productPresentationProductData != null) {
                    // read productPresentation.productData.product
                    productPresentationProductDataProduct = productPresentationProductData.getProduct();
                }


                if (productPresentationProductDataProduct != null) {
                    // read productPresentation.productData.product.galleryProduct
                    productPresentationProductDataProductGalleryProduct = productPresentationProductDataProduct.getGalleryProduct();
                    // read productPresentation.productData.product.description
                    productPresentationProductDataProductDescription = productPresentationProductDataProduct.getDescription();
                }
        }
        // Same mask as above, so all five views are rewritten whenever either bit is set.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, productPresentationProductDataProductDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productCod, productPresentationFormattedProductCod);
            // No progress bar or view mode is supplied to the image loader.
            com.weltalix.prinomex.framework.presentation.commons.CommonBindAdapters.loadImage(this.productPhoto, productPresentationProductDataProductGalleryProduct, (android.widget.ProgressBar) null, (com.weltalix.prinomex.sealedClasses.ViewModeType)null);
            // Both price adapters take the whole ProductData, possibly null, rather than a ready
            // string.
            com.weltalix.prinomex.framework.presentation.commons.ProductViewBindAdapters.sellingPriceText(this.productSellingPrice, productPresentationProductData, (com.weltalix.prinomex.sealedClasses.ViewModeType) null);
            com.weltalix.prinomex.framework.presentation.commons.ProductViewBindAdapters.priceTableText(this.productTablePrice, productPresentationProductData, (com.weltalix.prinomex.sealedClasses.ViewModeType) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): productPresentation
        flag 1 (0x2L): null
    flag mapping end*/
}
