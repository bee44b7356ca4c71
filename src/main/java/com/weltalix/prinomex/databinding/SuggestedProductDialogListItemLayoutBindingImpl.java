/*
 * Concrete binding for the suggested-product list item. Construction maps the root's views into a
 * 32-slot array by binding tag and by id, stores them, clears their tags and marks everything
 * dirty. Each setter records its variable, sets a dirty bit and requests a rebind. executeBindings
 * later snapshots and clears the bits under a lock, reads presentation data with null checks, and
 * writes texts, visibilities, price texts and the image only for the groups whose bits are set.
 * The logged-in user's selling flag is read only on a full rebind, so a change to it alone reaches
 * the views only after invalidateAll.
 */
package com.weltalix.prinomex.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weltalix.prinomex.R;
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation;
import com.weltalix.prinomex.sealedClasses.ViewModeType;

public class SuggestedProductDialogListItemLayoutBindingImpl extends SuggestedProductDialogListItemLayoutBinding {
    /**
     * No included layouts exist, so mapBindings fills slots only from views inside this file's
     * layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots for views that have an id but no binding expression, filling
     * slots 14 to 31. Slots 0 to 13 go to the root and to the tagged views that executeBindings
     * writes to.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.section_container, 14);
        sViewsWithIds.put(R.id.section_name, 15);
        sViewsWithIds.put(R.id.section_action_container, 16);
        sViewsWithIds.put(R.id.section_action, 17);
        sViewsWithIds.put(R.id.subsection, 18);
        sViewsWithIds.put(R.id.billed_client_indicator, 19);
        sViewsWithIds.put(R.id.product_image_container, 20);
        sViewsWithIds.put(R.id.progressbar, 21);
        sViewsWithIds.put(R.id.in_offer, 22);
        sViewsWithIds.put(R.id.badge_escalated_product, 23);
        sViewsWithIds.put(R.id.bonus_product, 24);
        sViewsWithIds.put(R.id.product_unit_container, 25);
        sViewsWithIds.put(R.id.item_offer_minimum_to_activate, 26);
        sViewsWithIds.put(2131297254, 27);
        sViewsWithIds.put(R.id.subsidized_amount, 28);
        sViewsWithIds.put(R.id.product_subtract_item_button, 29);
        sViewsWithIds.put(R.id.product_add_item_button, 30);
        sViewsWithIds.put(R.id.restricted_mix, 31);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings walks the root once and fills the array by tag and by the id table. The size 32
     * must exceed the highest slot used, 31.
     */
    public SuggestedProductDialogListItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * Each index must match the slot mapBindings used; for example the root is bindings[0] and
     * productImage is bindings[1]. Casting a slot to the wrong type throws ClassCastException at
     * construction.
     */
    private SuggestedProductDialogListItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (com.weltalix.prinomex.framework.presentation.commons.MyTextInputEditText) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[20]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.ProgressBar) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            );
        // Clearing these tags removes the markers that let mapBindings find the views, leaving the
        // tags free once mapping is done.
        this.catalogProductAmountContainer.setTag(null);
        this.cod.setTag(null);
        this.description.setTag(null);
        this.ean.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.multipleSale.setTag(null);
        this.priceTable.setTag(null);
        this.productAmount.setTag(null);
        this.productImage.setTag(null);
        this.productNotifyMe.setTag(null);
        this.sellingPrice.setTag(null);
        this.sellingUnit.setTag(null);
        this.subtitle.setTag(null);
        this.totalValue.setTag(null);
        // Records this binding on the root view so later lookups from that view return this same
        // instance.
        setRootTag(root);
        // Runs last, once every field is assigned, so the first binding pass finds no null view
        // references.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough for a full pass. In executeBindings, 0x4 passes the 0x7, 0x6
                // and 0x4 tests, so every group of writes runs. Plain assignment instead of OR
                // loses nothing, because 0x4 already covers the other bits.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings for a later frame instead of running it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit counts, including the 0x4 that invalidateAll sets.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids 30 and 29 are the same ids the setters pass to notifyPropertyChanged. Any other id
     * returns false so the caller knows nothing was set. A non-null value of the wrong type makes
     * the cast throw ClassCastException, while null passes through to the setter.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (30 == variableId) {
            setProgressBar((ProgressBar) variable);
        }
        else if (29 == variableId) {
            setProductPresentation((ProductPresentation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProgressBar(@Nullable ProgressBar ProgressBar) {
        // The field is written before the bit is set, so a pass triggered by that bit always reads
        // the new value.
        this.mProgressBar = ProgressBar;
        synchronized(this) {
            // Bit 0x1 matches only the 0x7 test in executeBindings. A progress-bar change
            // therefore re-runs the image load but rewrites no text.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers registered on this binding that the bindable property with this id
        // has changed.
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    public void setProductPresentation(@Nullable ProductPresentation ProductPresentation) {
        this.mProductPresentation = ProductPresentation;
        synchronized(this) {
            // Bit 0x2 matches the 0x7 and 0x6 tests but not the 0x4 test. A presentation change
            // thus rewrites texts and the image but leaves the selling-flag visibilities as they
            // were.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero tracked local fields, no observable source can report a change, so this always
        // returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter called during this pass sets a fresh
        // bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String cProductPresentationFormattedProductTotalValue = null;
        int cProductPresentationProductVisibilityPresentationNotifyMeBtn = 0;
        java.lang.String cProductPresentationProductDataProductDescription = null;
        java.lang.String cProductPresentationProductDataProductGalleryProduct = null;
        boolean cLoggedUserINSTANCESellingEnabled = false;
        // Each variable is read into a local once, so a concurrent setter cannot mix two
        // presentations within one pass.
        com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation productPresentation = mProductPresentation;
        java.lang.String cProductPresentationFormattedProductSellingUnit = null;
        java.lang.String cProductPresentationProductDataProductBarcode = null;
        int cProductPresentationProductVisibilityPresentationAmountContainer = 0;
        int cProductPresentationProductDataAmountInCart = 0;
        com.weltalix.prinomex.domain.model.ProductData cProductPresentationProductData = null;
        java.lang.String cProductPresentationFormattedProductMultipleSale = null;
        java.lang.String cProductPresentationFormattedProductCod = null;
        android.widget.ProgressBar progressBar = mProgressBar;
        com.weltalix.prinomex.framework.presentation.presentation.ProductVisibilityPresentation cProductPresentationProductVisibilityPresentation = null;
        com.weltalix.prinomex.domain.model.Product cProductPresentationProductDataProduct = null;
        java.lang.String cProductPresentationProductDataProductSubtitle = null;
        int sellingUnitVISIBLEViewGONE = 0;
        // viewModeType is never assigned in this method, so the price and image adapters receive
        // null for it on every pass.
        ViewModeType viewModeType = null;

        // Example: dirtyFlags 0x1 (progress bar only) enters here but skips the 0x6 block, reading
        // only productData and the gallery image.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {
                // With a null presentation every string stays null and both visibility ints stay
                // 0, which is View.VISIBLE, so the amount container and notify-me button are
                // shown.
                if (productPresentation != null) {
                    // read productPresentation.formattedProductTotalValue
                    cProductPresentationFormattedProductTotalValue = productPresentation.getFormattedProductTotalValue();
                    // read productPresentation.formattedProductSellingUnit
                    cProductPresentationFormattedProductSellingUnit = productPresentation.getFormattedProductSellingUnit();
                    // read productPresentation.formattedProductMultipleSale
                    cProductPresentationFormattedProductMultipleSale = productPresentation.getFormattedProductMultipleSale();
                    // read productPresentation.formattedProductCod
                    cProductPresentationFormattedProductCod = productPresentation.getFormattedProductCod();
                    // read productPresentation.productVisibilityPresentation
                    cProductPresentationProductVisibilityPresentation = productPresentation.getProductVisibilityPresentation();
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(cProductPresentationProductVisibilityPresentation != null) {
                        // read productPresentation.productVisibilityPresentation.notifyMeBtn
                        cProductPresentationProductVisibilityPresentationNotifyMeBtn = cProductPresentationProductVisibilityPresentation.getNotifyMeBtn();
                        // read productPresentation.productVisibilityPresentation.amountContainer
                        cProductPresentationProductVisibilityPresentationAmountContainer = cProductPresentationProductVisibilityPresentation.getAmountContainer();
                    }
                }
            }
            // productData is read under the broader 0x7 test because the image path needs it on
            // progress-bar-only passes too.
            if (productPresentation != null) {
                // read productPresentation.productData
                cProductPresentationProductData = productPresentation.getProductData();
            }

            // When productData is null, amountInCart stays 0, so the amount field shows "0".
            if(cProductPresentationProductData != null) {
                if ((dirtyFlags & 0x6L) != 0) {
                    // read productPresentation.productData.amountInCart
                    cProductPresentationProductDataAmountInCart = cProductPresentationProductData.getAmountInCart();
                }
                // read productPresentation.productData.product
                cProductPresentationProductDataProduct = cProductPresentationProductData.getProduct();
            }

            if(cProductPresentationProductDataProduct != null) {
                if ((dirtyFlags & 0x6L) != 0) {
                    // read productPresentation.productData.product.description
                    cProductPresentationProductDataProductDescription = cProductPresentationProductDataProduct.getDescription();
                    // read productPresentation.productData.product.barcode
                    cProductPresentationProductDataProductBarcode = cProductPresentationProductDataProduct.getBarcode();
                    // read productPresentation.productData.product.subtitle
                    cProductPresentationProductDataProductSubtitle = cProductPresentationProductDataProduct.getSubtitle();
                }
            }

            // The gallery image is read regardless of 0x6, so a pass triggered only by the
            // progress bar can still reload the image.
            if(cProductPresentationProductDataProduct != null) {
                // read productPresentation.productData.product.galleryProduct
                cProductPresentationProductDataProductGalleryProduct = cProductPresentationProductDataProduct.getGalleryProduct();
            }
        }
        // The selling flag is read only when 0x4 is set, which happens on the first pass and after
        // invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {


                // read com.weltalix.prinomex.business.LoggedUser.INSTANCE.sellingEnabled
                cLoggedUserINSTANCESellingEnabled = com.weltalix.prinomex.business.LoggedUser.INSTANCE.getSellingEnabled();
            if((dirtyFlags & 0x4L) != 0) {
                if(cLoggedUserINSTANCESellingEnabled) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        if ((dirtyFlags & 0x4L) != 0) {
                // read com.weltalix.prinomex.business.LoggedUser.INSTANCE.sellingEnabled ? View.VISIBLE : View.GONE
                sellingUnitVISIBLEViewGONE = ((cLoggedUserINSTANCESellingEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // These writes all come from the presentation. Null strings are passed to setText as they
        // are.
        if ((dirtyFlags & 0x6L) != 0) {
            this.catalogProductAmountContainer.setVisibility(cProductPresentationProductVisibilityPresentationAmountContainer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cod, cProductPresentationFormattedProductCod);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, cProductPresentationProductDataProductDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ean, cProductPresentationProductDataProductBarcode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.multipleSale, cProductPresentationFormattedProductMultipleSale);
            // The price table and selling price texts are built by the adapters from the whole
            // productData, not from a single formatted string.
            com.weltalix.prinomex.framework.presentation.commons.ProductViewBindAdapters.priceTableText(this.priceTable, cProductPresentationProductData, viewModeType);
            // String.valueOf turns the int cart amount into text; an amount of 3 shows "3".
            this.productAmount.setText(String.valueOf(cProductPresentationProductDataAmountInCart));
            this.productNotifyMe.setVisibility(cProductPresentationProductVisibilityPresentationNotifyMeBtn);
            com.weltalix.prinomex.framework.presentation.commons.ProductViewBindAdapters.sellingPriceText(this.sellingPrice, cProductPresentationProductData, viewModeType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sellingUnit, cProductPresentationFormattedProductSellingUnit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, cProductPresentationProductDataProductSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalValue, cProductPresentationFormattedProductTotalValue);
        }
        // Any dirty bit reloads the image. For example, 0x1 hands the new progress bar to
        // loadImage along with the gallery image read earlier.
        if ((dirtyFlags & 0x7L) != 0) {

            com.weltalix.prinomex.framework.presentation.commons.CommonBindAdapters.loadImage(this.productImage, cProductPresentationProductDataProductGalleryProduct, progressBar, viewModeType);
        }
        // One visibility value drives both views, so sellingUnit and totalValue are always shown
        // or hidden together.
        if ((dirtyFlags & 0x4L) != 0) {

            this.sellingUnit.setVisibility(sellingUnitVISIBLEViewGONE);
            this.totalValue.setVisibility(sellingUnitVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progressBar
        flag 1 (0x2L): productPresentation
        flag 2 (0x4L): null
        flag 3 (0x8L): com.weltalix.prinomex.business.LoggedUser.INSTANCE.sellingEnabled ? View.VISIBLE : View.GONE
        flag 4 (0x10L): com.weltalix.prinomex.business.LoggedUser.INSTANCE.sellingEnabled ? View.VISIBLE : View.GONE
    flag mapping end*/
}
