/*
 * Fills one bonus product row from a ProductPresentation: code, multiple-sale text, description,
 * image and the amount in the cart. setProductPresentation sets a dirty bit and requests a rebind;
 * executeBindings then takes the flags under the lock, walks presentation, product data and
 * product with a null check at each step, and writes the results. The add and remove buttons are
 * only mapped for callers to use.
 */
package com.weltalix.prinomex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltalix.prinomex.R;

public class SelectBonusProductViewholderLayoutBindingImpl extends SelectBonusProductViewholderLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The two button views carry no expressions, so they are found by id in slots 6 and 7;
        // slots 1 to 5 are tagged bound views and slot 0 is the root.
        sViewsWithIds.put(R.id.add_amount, 6);
        sViewsWithIds.put(R.id.remove_amount, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Eight slots are needed because 7 is the highest index used.
     */
    public SelectBonusProductViewholderLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SelectBonusProductViewholderLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order matches the base constructor: addAmount from 6, amountProduct from 4,
        // productCod from 5, productImage from 2, productMultipleSale from 3, productName from 1,
        // removeAmount from 7.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.weltalix.prinomex.framework.presentation.commons.MyTextInputEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            );
        // The tags are cleared only on the views that were mapped by tag; the two buttons were
        // found by id and are left alone.
        this.amountProduct.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.productCod.setTag(null);
        this.productImage.setTag(null);
        this.productMultipleSale.setTag(null);
        this.productName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the 0x2 bit, which executeBindings tests through the same 0x3 mask as the setter bit,
     * so a full refresh runs.
     */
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

    /**
     * Only id 29 is accepted; other ids return false. A value of another type throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (29 == variableId) {
            setProductPresentation((com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the presentation, sets bit 0 under the lock, notifies listeners of id 29 and
     * schedules a rebind; the row updates only when executeBindings runs.
     */
    @Override
    public void setProductPresentation(@Nullable com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation ProductPresentation) {
        this.mProductPresentation = ProductPresentation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes the flags and clears them in one locked step, so a change made during this pass
     * triggers another one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand whenever a link in the chain is null, so the amount falls back to 0
        // and the texts and image source to null.
        int productPresentationProductDataAmountInCart = 0;
        java.lang.String productPresentationFormattedProductCod = null;
        com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation productPresentation = mProductPresentation;
        java.lang.String productPresentationFormattedProductMultipleSale = null;
        com.weltalix.prinomex.domain.model.ProductData productPresentationProductData = null;
        java.lang.String productPresentationProductDataProductGalleryProduct = null;
        com.weltalix.prinomex.domain.model.Product productPresentationProductDataProduct = null;
        java.lang.String productPresentationProductDataProductDescription = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Each level is read only if the one before it was non-null; a missing
                // productData, for example, skips both the amount and the product reads.
                if (productPresentation != null) {
                    // read productPresentation.formattedProductCod
                    productPresentationFormattedProductCod = productPresentation.getFormattedProductCod();
                    // read productPresentation.productData
                    productPresentationProductData = productPresentation.getProductData();
                    // read productPresentation.formattedProductMultipleSale
                    productPresentationFormattedProductMultipleSale = productPresentation.getFormattedProductMultipleSale();
                }

                if (productPresentationProductData != null) {
                    // read productPresentation.productData.amountInCart
                    productPresentationProductDataAmountInCart = productPresentationProductData.getAmountInCart();
                    // read productPresentation.productData.product
                    productPresentationProductDataProduct = productPresentationProductData.getProduct();
                }

                // The image source and the name come from the nested product, so a product without
                // data still shows its code and multiple-sale text.
                if (productPresentationProductDataProduct != null) {
                    // read productPresentation.productData.product.galleryProduct
                    productPresentationProductDataProductGalleryProduct = productPresentationProductDataProduct.getGalleryProduct();
                    // read productPresentation.productData.product.description
                    productPresentationProductDataProductDescription = productPresentationProductDataProduct.getDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Writes through setText directly on every rebind, replacing whatever is in the field
            // with the cart amount; with no product data String.valueOf(0) gives "0".
            this.amountProduct.setText(String.valueOf(productPresentationProductDataAmountInCart));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productCod, productPresentationFormattedProductCod);
            // Passes the gallery string, which may be null, with no progress bar and no view mode.
            com.weltalix.prinomex.framework.presentation.commons.CommonBindAdapters.loadImage(this.productImage, productPresentationProductDataProductGalleryProduct, (android.widget.ProgressBar) null, (com.weltalix.prinomex.sealedClasses.ViewModeType) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productMultipleSale, productPresentationFormattedProductMultipleSale);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productName, productPresentationProductDataProductDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): productPresentation
        flag 1 (0x2L): null
    flag mapping end*/
}
