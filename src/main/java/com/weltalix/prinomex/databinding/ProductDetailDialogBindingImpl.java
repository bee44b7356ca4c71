/*
 * Binds a ProductPresentation onto the product detail dialog's views. The constructor resolves 21
 * view slots, clears the tags on the eight bound text views and calls invalidateAll, which
 * schedules a first pass. setProductPresentation stores the object, raises a dirty bit and
 * requests a rebind. executeBindings later snapshots the bits under the object lock, walks the
 * presentation down to its ProductData and Product, and writes brand, code, description, barcode,
 * multiple-sale text, unit and offer ids into the text views. mDirtyFlags is the state shared
 * between the setter and the binding pass, and it is read and written inside synchronized blocks.
 */
package com.weltalix.prinomex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltalix.prinomex.R;

public class ProductDetailDialogBindingImpl extends ProductDetailDialogBinding {

    /**
     * Null means mapBindings is given no included sub-layouts to resolve for this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps resource ids to slots 8 to 20 of the bindings array, for views that are looked up by
     * id; slots 0 to 7 are the bound views, whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.lbl_subgroup_description, 8);
        sViewsWithIds.put(R.id.group_description_pdd, 9);
        sViewsWithIds.put(R.id.lbl_cod_product, 10);
        sViewsWithIds.put(R.id.lbl_ean_product, 11);
        sViewsWithIds.put(R.id.lbl_mark_product, 12);
        sViewsWithIds.put(R.id.lbl_mult_product, 13);
        sViewsWithIds.put(R.id.lbl_sales_unit_product, 14);
        sViewsWithIds.put(R.id.lbl_size_box_product, 15);
        sViewsWithIds.put(R.id.lbl_offers_ids_product, 16);
        sViewsWithIds.put(R.id.size_box_product, 17);
        sViewsWithIds.put(R.id.economic_blue_icon, 18);
        sViewsWithIds.put(R.id.add_to_cart, 19);
        sViewsWithIds.put(R.id.add_to_cart_img, 20);
    }

    public ProductDetailDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 21 is the array length, one more than the highest slot index (20); a new slot needs
        // this count raised to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ProductDetailDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are positional, so each one must line up with the superclass constructor's
        // parameter order; a wrong type fails with ClassCastException here. The 0 is the count of
        // observed local fields, which matches onFieldChange ignoring every change.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        // Only the eight views that receive values (slots 0 to 7) have their tags cleared; the
        // views found through sViewsWithIds are not touched.
        this.brandProduct.setTag(null);
        this.cod.setTag(null);
        this.container.setTag(null);
        this.descriptionProduct.setTag(null);
        this.eanProduct.setTag(null);
        this.multProduct.setTag(null);
        this.offersCods.setTag(null);
        this.salesUnitProduct.setTag(null);
        // Attaches this binding to the root view's tag, so a later lookup of the binding from the
        // root view finds this instance.
        setRootTag(root);
        // Overwrites the all-ones initial value of mDirtyFlags with 0x2, so the first
        // executeBindings runs the full update even if no presentation was ever set; in that case
        // every text view receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending 0x1 bit is dropped; 0x2 on its
                // own still passes the 0x3 mask in executeBindings, so the next pass does the same
                // full update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, and only executeBindings resets the value to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 29 must stay equal to the id that setProductPresentation passes to
        // notifyPropertyChanged; any other id returns false and changes nothing.
        if (29 == variableId) {
            setProductPresentation((com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProductPresentation(@Nullable com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation ProductPresentation) {
        // The field is written before the dirty bit is raised, so the pass that the bit triggers
        // reads the new object. Then listeners are notified, and requestRebind schedules
        // executeBindings.
        this.mProductPresentation = ProductPresentation;
        synchronized(this) {
            // The OR keeps any bit already pending. For example, right after construction the
            // flags are 0x2, and setting a presentation makes them 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count passed to super is 0), so no
        // change callback ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A setter that runs during the rest
        // of the pass raises a fresh bit and requests another rebind, so its change still gets
        // applied.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null. Each level is read only when its parent is non-null, so a
        // null presentation, ProductData or Product leaves every value below it null.
        java.lang.String ProductPresentationProductDataProductBarcode = null;
        java.util.List<java.lang.String> ProductPresentationProductDataOffersIdsList = null;
        java.lang.String ProductPresentationProductDataProductDescription = null;
        java.lang.String ProductPresentationFormattedProductMultipleSale = null;
        com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation productPresentation = mProductPresentation;
        com.weltalix.prinomex.domain.model.ProductData ProductPresentationProductData = null;
        com.weltalix.prinomex.domain.model.Product ProductPresentationProductDataProduct = null;
        java.lang.String ProductPresentationProductDataProductBrand = null;
        java.lang.String ProductPresentationProductDataProductProductId = null;
        java.lang.String ProductPresentationProductDataProductUnit = null;

        // The 0x3 mask covers both the presentation bit and the invalidate-all bit, so either one
        // on its own triggers the reads.
        if ((dirtyFlags & 0x3L) != 0) {



                if (productPresentation != null) {
                    // read productPresentation.productData
                    ProductPresentationProductData = productPresentation.getProductData();
                    // read productPresentation.formattedProductMultipleSale
                    ProductPresentationFormattedProductMultipleSale = productPresentation.getFormattedProductMultipleSale();
                }


                // With a presentation whose productData is null, only formattedProductMultipleSale
                // is read. multProduct then gets that text while the other six views get null.
                if (ProductPresentationProductData != null) {
                    // read productPresentation.productData.offersIdsList
                    ProductPresentationProductDataOffersIdsList = ProductPresentationProductData.getOffersIdsList();
                    // read productPresentation.productData.product
                    ProductPresentationProductDataProduct = ProductPresentationProductData.getProduct();
                }


                if (ProductPresentationProductDataProduct != null) {
                    // read productPresentation.productData.product.barcode
                    ProductPresentationProductDataProductBarcode = ProductPresentationProductDataProduct.getBarcode();
                    // read productPresentation.productData.product.description
                    ProductPresentationProductDataProductDescription = ProductPresentationProductDataProduct.getDescription();
                    // read productPresentation.productData.product.brand
                    ProductPresentationProductDataProductBrand = ProductPresentationProductDataProduct.getBrand();
                    // read productPresentation.productData.product.productId
                    ProductPresentationProductDataProductProductId = ProductPresentationProductDataProduct.getProductId();
                    // read productPresentation.productData.product.unit
                    ProductPresentationProductDataProductUnit = ProductPresentationProductDataProduct.getUnit();
                }
        }
        // All seven writes run together under the same mask, so a missing level in the chain
        // writes null to its views and does not keep their old text.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.brandProduct, ProductPresentationProductDataProductBrand);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cod, ProductPresentationProductDataProductProductId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionProduct, ProductPresentationProductDataProductDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eanProduct, ProductPresentationProductDataProductBarcode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.multProduct, ProductPresentationFormattedProductMultipleSale);
            // offersCods receives the raw list of ids through CommonBindAdapters.stringfy, not a
            // String.
            com.weltalix.prinomex.framework.presentation.commons.CommonBindAdapters.stringfy(this.offersCods, ProductPresentationProductDataOffersIdsList);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.salesUnitProduct, ProductPresentationProductDataProductUnit);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): productPresentation
        flag 1 (0x2L): null
    flag mapping end*/
}
