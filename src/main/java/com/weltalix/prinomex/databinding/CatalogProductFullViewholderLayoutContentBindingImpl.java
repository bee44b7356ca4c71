/*
 * Binds one catalog product's data to the views of a full-size product layout. Setters for the
 * presentation, list type and progress bar store the value, set a dirty bit and request a rebind.
 * executeBindings later takes and clears the collected bits and writes only the views those bits
 * affect, mostly through adapter helpers. Bit 0x10 marks a full rebind; invalidateAll sets it from
 * the constructor, so the first pass writes every view and also reads the logged-in user's selling
 * flag. The lock on this instance guards the dirty-bit word that the setters and the binding pass
 * share.
 */
package com.weltalix.prinomex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltalix.prinomex.R;
import com.weltalix.prinomex.business.LoggedUser;
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation;
import com.weltalix.prinomex.sealedClasses.ViewModeType;

public class CatalogProductFullViewholderLayoutContentBindingImpl extends CatalogProductFullViewholderLayoutContentBinding {

    /**
     * No included layouts, so mapBindings resolves only plain views of this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views reached only by their id, with no binding expression, get fixed slots 24 to 28 in
        // the bindings array; mapBindings puts each one it finds at its slot through this lookup.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.section_action, 24);
        sViewsWithIds.put(R.id.progressbar, 25);
        sViewsWithIds.put(R.id.catalog_product_total_label, 26);
        sViewsWithIds.put(R.id.product_subtract_item_button, 27);
        sViewsWithIds.put(R.id.product_add_item_button, 28);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CatalogProductFullViewholderLayoutContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array of 29 slots, indexes 0 to 28, with the
        // views found by binding tag or through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private CatalogProductFullViewholderLayoutContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot that matches the superclass constructor's parameter order; a
        // slot holding another view type would throw ClassCastException here. A local field count
        // of 0 means no observable object is tracked.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (com.weltalix.prinomex.framework.presentation.commons.MyTextInputEditText) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (android.widget.ProgressBar) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            );
        // Clearing the tags removes the markers mapBindings used to locate the bound views,
        // leaving each view's tag free.
        this.badgeEscalatedProduct.setTag(null);
        this.billedClientIndicator.setTag(null);
        this.billedMonthIndicator.setTag(null);
        this.bonusProduct.setTag(null);
        this.catalogProductAmountContainer.setTag(null);
        this.cod.setTag(null);
        this.description.setTag(null);
        this.ean.setTag(null);
        this.inOffer.setTag(null);
        this.isExclusive.setTag(null);
        this.lowStock.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.multipleSale.setTag(null);
        this.productAmount.setTag(null);
        this.productImage.setTag(null);
        this.productNotifyMe.setTag(null);
        this.restrictedMix.setTag(null);
        this.sectionName.setTag(null);
        this.sellingPrice.setTag(null);
        this.sellingUnit.setTag(null);
        this.showSuggestedProducts.setTag(null);
        this.subtitle.setTag(null);
        this.tablePrice.setTag(null);
        this.totalValue.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view
        // afterwards.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with just the full-rebind bit, so
        // the first pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 is part of every mask executeBindings
                // tests (0x17, 0x12, 0x10, 0x16), so it alone runs every block and the
                // per-variable bits add nothing.
                mDirtyFlags = 0x10L;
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
        // These are the same variable ids that each setter passes to notifyPropertyChanged.
        if (30 == variableId) {
            setProgressBar((android.widget.ProgressBar) variable);
        }
        else if (29 == variableId) {
            setProductPresentation((com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation) variable);
        }
        else if (16 == variableId) {
            setListType((com.weltalix.prinomex.sealedClasses.ViewModeType) variable);
        }
        else if (12 == variableId) {
            setExternalOfferId((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProgressBar(@Nullable android.widget.ProgressBar ProgressBar) {
        this.mProgressBar = ProgressBar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setProductPresentation(@Nullable ProductPresentation ProductPresentation) {
        this.mProductPresentation = ProductPresentation;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setListType(@Nullable ViewModeType ListType) {
        this.mListType = ListType;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setExternalOfferId(@Nullable String ExternalOfferId) {
        this.mExternalOfferId = ExternalOfferId;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock; a setter that runs after this point sets a
        // fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at 0 or null. With a null presentation, each visibility stays 0,
        // which is View.VISIBLE, each text stays null, and the amount shows "0" from
        // String.valueOf.
        int productPresentationProductDataAmountInCart = 0;
        int loggedUserINSTANCESellingEnabledViewVISIBLEViewGONE = 0;
        java.lang.String productPresentationFormattedProductTotalValue = null;
        android.widget.ProgressBar progressBar = mProgressBar;
        int productPresentationProductVisibilityPresentationEscalatedBadge = 0;
        int productPresentationProductVisibilityPresentationTotalValue = 0;
        java.lang.String productPresentationFormattedProductSellingUnit = null;
        int productPresentationProductVisibilityPresentationSellingPrice = 0;
        int productPresentationProductVisibilityPresentationLowStock = 0;
        int productPresentationProductVisibilityPresentationTablePrice = 0;
        java.lang.String productPresentationProductDataProductDescription = null;
        com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation productPresentation = mProductPresentation;
        com.weltalix.prinomex.domain.model.ProductData productPresentationProductData = null;
        com.weltalix.prinomex.sealedClasses.ViewModeType listType = mListType;
        java.lang.String productPresentationFormattedProductMultipleSale = null;
        int productPresentationProductVisibilityPresentationNotifyMeBtn = 0;
        int productPresentationProductVisibilityPresentationBonusProductBadge = 0;
        java.lang.String productPresentationProductDataProductBarcode = null;
        int productPresentationProductVisibilityPresentationBadgeInOffer = 0;
        com.weltalix.prinomex.sealedClasses.ProductBillingMonth productPresentationProductDataProductBillingMonth = null;
        int productPresentationProductVisibilityPresentationAmountContainer = 0;
        int productPresentationProductVisibilityPresentationSubtitle = 0;
        java.lang.String productPresentationProductDataProductSubtitle = null;
        int productPresentationProductVisibilityPresentationSimilarProduct = 0;
        java.lang.String productPresentationFormattedProductCod = null;
        int productPresentationProductVisibilityPresentationRestrictedMix = 0;
        com.weltalix.prinomex.domain.model.Product productPresentationProductDataProduct = null;
        java.lang.String stringValueOfProductPresentationProductDataAmountInCart = null;
        com.weltalix.prinomex.framework.presentation.presentation.ProductVisibilityPresentation productPresentationProductVisibilityPresentation = null;
        java.lang.String productPresentationProductDataSectionName = null;
        java.lang.String productPresentationProductDataProductGalleryProduct = null;
        com.weltalix.prinomex.sealedClasses.ProductBilling productPresentationProductDataProductBilling = null;

        // Bits are 0x1 progress bar, 0x2 presentation, 0x4 list type and 0x10 full rebind; 0x17
        // means any of them, and 0x12 means the presentation changed or a full rebind is due.
        if ((dirtyFlags & 0x17L) != 0) {
            if ((dirtyFlags & 0x12L) != 0) {
                // Skipped when no presentation is set, which leaves the formatted texts and the
                // visibility object at their defaults.
                if (productPresentation != null) {
                    // read productPresentation.formattedProductTotalValue
                    productPresentationFormattedProductTotalValue = productPresentation.getFormattedProductTotalValue();
                    // read productPresentation.formattedProductSellingUnit
                    productPresentationFormattedProductSellingUnit = productPresentation.getFormattedProductSellingUnit();
                    // read productPresentation.formattedProductMultipleSale
                    productPresentationFormattedProductMultipleSale = productPresentation.getFormattedProductMultipleSale();
                    // read productPresentation.formattedProductCod
                    productPresentationFormattedProductCod = productPresentation.getFormattedProductCod();
                    // read productPresentation.productVisibilityPresentation
                    productPresentationProductVisibilityPresentation = productPresentation.getProductVisibilityPresentation();
                }


                // Each visibility getter yields an int that is later passed straight to
                // setVisibility.
                if (productPresentationProductVisibilityPresentation != null) {
                    // read productPresentation.productVisibilityPresentation.escalatedBadge
                    productPresentationProductVisibilityPresentationEscalatedBadge = productPresentationProductVisibilityPresentation.getEscalatedBadge();
                    // read productPresentation.productVisibilityPresentation.totalValue
                    productPresentationProductVisibilityPresentationTotalValue = productPresentationProductVisibilityPresentation.getTotalValue();
                    // read productPresentation.productVisibilityPresentation.sellingPrice
                    productPresentationProductVisibilityPresentationSellingPrice = productPresentationProductVisibilityPresentation.getSellingPrice();
                    // read productPresentation.productVisibilityPresentation.lowStock
                    productPresentationProductVisibilityPresentationLowStock = productPresentationProductVisibilityPresentation.getLowStock();
                    // read productPresentation.productVisibilityPresentation.tablePrice
                    productPresentationProductVisibilityPresentationTablePrice = productPresentationProductVisibilityPresentation.getTablePrice();
                    // read productPresentation.productVisibilityPresentation.notifyMeBtn
                    productPresentationProductVisibilityPresentationNotifyMeBtn = productPresentationProductVisibilityPresentation.getNotifyMeBtn();
                    // read productPresentation.productVisibilityPresentation.bonusProductBadge
                    productPresentationProductVisibilityPresentationBonusProductBadge = productPresentationProductVisibilityPresentation.getBonusProductBadge();
                    // read productPresentation.productVisibilityPresentation.badgeInOffer
                    productPresentationProductVisibilityPresentationBadgeInOffer = productPresentationProductVisibilityPresentation.getBadgeInOffer();
                    // read productPresentation.productVisibilityPresentation.amountContainer
                    productPresentationProductVisibilityPresentationAmountContainer = productPresentationProductVisibilityPresentation.getAmountContainer();
                    // read productPresentation.productVisibilityPresentation.subtitle
                    productPresentationProductVisibilityPresentationSubtitle = productPresentationProductVisibilityPresentation.getSubtitle();
                    // read productPresentation.productVisibilityPresentation.similarProduct
                    productPresentationProductVisibilityPresentationSimilarProduct = productPresentationProductVisibilityPresentation.getSimilarProduct();
                    // read productPresentation.productVisibilityPresentation.restrictedMix
                    productPresentationProductVisibilityPresentationRestrictedMix = productPresentationProductVisibilityPresentation.getRestrictedMix();
                }
            }
            // productData is read outside the 0x12 guard because the image block (0x17) and the
            // price block (0x16) need it even when only the progress bar or list type changed. For
            // example, setListType alone gives bits 0x4: 0x12 is clear, so texts and visibilities
            // are untouched, but productData, product and galleryProduct are read and the image
            // and prices are rebound.
            if (productPresentation != null) {
                // read productPresentation.productData
                productPresentationProductData = productPresentation.getProductData();
            }
            if ((dirtyFlags & 0x12L) != 0) {
                if (productPresentationProductData != null) {
                    // read productPresentation.productData.amountInCart
                    productPresentationProductDataAmountInCart = productPresentationProductData.getAmountInCart();
                    // read productPresentation.productData.productBillingMonth
                    productPresentationProductDataProductBillingMonth = productPresentationProductData.getProductBillingMonth();
                    // read productPresentation.productData.sectionName
                    productPresentationProductDataSectionName = productPresentationProductData.getSectionName();
                    // read productPresentation.productData.productBilling
                    productPresentationProductDataProductBilling = productPresentationProductData.getProductBilling();
                }


                // read String.valueOf(productPresentation.productData.amountInCart)
                stringValueOfProductPresentationProductDataAmountInCart = String.valueOf(productPresentationProductDataAmountInCart);
            }
            // Same reason as for productData: the gallery image of this product feeds the 0x17
            // image block.
            if (productPresentationProductData != null) {
                // read productPresentation.productData.product
                productPresentationProductDataProduct = productPresentationProductData.getProduct();
            }
            if ((dirtyFlags & 0x12L) != 0) {
                if(productPresentationProductDataProduct != null) {
                    // read productPresentation.productData.product.description
                    productPresentationProductDataProductDescription = productPresentationProductDataProduct.getDescription();
                    // read productPresentation.productData.product.barcode
                    productPresentationProductDataProductBarcode = productPresentationProductDataProduct.getBarcode();
                    // read productPresentation.productData.product.subtitle
                    productPresentationProductDataProductSubtitle = productPresentationProductDataProduct.getSubtitle();
                }
            }
            if (productPresentationProductDataProduct != null) {
                // read productPresentation.productData.product.galleryProduct
                productPresentationProductDataProductGalleryProduct = productPresentationProductDataProduct.getGalleryProduct();
            }
        }
        // LoggedUser.INSTANCE is read only on a full rebind, so a later change to its selling flag
        // reaches the view only after invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

            // read LoggedUser.INSTANCE.sellingEnabled
            boolean loggedUserINSTANCESellingEnabled = LoggedUser.INSTANCE.getSellingEnabled();

            if((dirtyFlags & 0x10L) != 0) {
                if(loggedUserINSTANCESellingEnabled) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read LoggedUser.INSTANCE.sellingEnabled ? View.VISIBLE : View.GONE
                loggedUserINSTANCESellingEnabledViewVISIBLEViewGONE = (loggedUserINSTANCESellingEnabled) ? View.VISIBLE : View.GONE;
        }

        // Writes every presentation-driven text, visibility and adapter result; each uses a value
        // read under the same 0x12 guard in this pass, so no view receives a default left over
        // from a skipped read.
        if ((dirtyFlags & 0x12L) != 0) {
            this.badgeEscalatedProduct.setVisibility(productPresentationProductVisibilityPresentationEscalatedBadge);
            com.weltalix.prinomex.framework.presentation.commons.ProductViewBindAdapters.checkProductWasBilled(this.billedClientIndicator, productPresentationProductDataProductBilling);
            com.weltalix.prinomex.framework.presentation.commons.ProductViewBindAdapters.checkProductWasBilledMonth(this.billedMonthIndicator, productPresentationProductDataProductBillingMonth);
            this.bonusProduct.setVisibility(productPresentationProductVisibilityPresentationBonusProductBadge);
            this.catalogProductAmountContainer.setVisibility(productPresentationProductVisibilityPresentationAmountContainer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cod, (productPresentationFormattedProductCod));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, productPresentationProductDataProductDescription);
            com.weltalix.prinomex.framework.presentation.commons.ProductViewBindAdapters.setProductDescriptionColor(this.description, productPresentation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ean, (productPresentationProductDataProductBarcode));
            this.inOffer.setVisibility(productPresentationProductVisibilityPresentationBadgeInOffer);
            com.weltalix.prinomex.framework.presentation.commons.ProductViewBindAdapters.setIconToIsExclusive(this.isExclusive, productPresentationProductDataProduct);
            this.lowStock.setVisibility(productPresentationProductVisibilityPresentationLowStock);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.multipleSale, (productPresentationFormattedProductMultipleSale));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productAmount, stringValueOfProductPresentationProductDataAmountInCart);
            this.productNotifyMe.setVisibility(productPresentationProductVisibilityPresentationNotifyMeBtn);
            com.weltalix.prinomex.framework.presentation.commons.ProductViewBindAdapters.setProductNotifyMeData(this.productNotifyMe, productPresentation);
            this.restrictedMix.setVisibility(productPresentationProductVisibilityPresentationRestrictedMix);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sectionName, productPresentationProductDataSectionName);
            this.sellingPrice.setVisibility(productPresentationProductVisibilityPresentationSellingPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sellingUnit, (productPresentationFormattedProductSellingUnit));
            this.showSuggestedProducts.setVisibility(productPresentationProductVisibilityPresentationSimilarProduct);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, productPresentationProductDataProductSubtitle);
            this.subtitle.setVisibility(productPresentationProductVisibilityPresentationSubtitle);
            this.tablePrice.setVisibility(productPresentationProductVisibilityPresentationTablePrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalValue, (productPresentationFormattedProductTotalValue));
            this.totalValue.setVisibility(productPresentationProductVisibilityPresentationTotalValue);
        }
        // Runs on a full rebind only. The inOffer badge gets status value 1 after its visibility
        // was set above, and the selling unit is shown only when selling is enabled; its
        // visibility is set nowhere else.
        if ((dirtyFlags & 0x10L) != 0) {

            com.weltalix.prinomex.framework.presentation.commons.ProductViewBindAdapters.changeProductStatusBadge(this.inOffer, 1);
            this.sellingUnit.setVisibility(loggedUserINSTANCESellingEnabledViewVISIBLEViewGONE);
        }
        // Reruns when any of the three variables changes, since loadImage takes the gallery image,
        // the progress bar and the list type together.
        if ((dirtyFlags & 0x17L) != 0) {

            com.weltalix.prinomex.framework.presentation.commons.CommonBindAdapters.loadImage(this.productImage, productPresentationProductDataProductGalleryProduct, progressBar, listType);
        }
        // The progress bar bit 0x1 is left out, because both price texts depend only on
        // productData and the list type.
        if ((dirtyFlags & 0x16L) != 0) {

            com.weltalix.prinomex.framework.presentation.commons.ProductViewBindAdapters.sellingPriceText(this.sellingPrice, productPresentationProductData, listType);
            com.weltalix.prinomex.framework.presentation.commons.ProductViewBindAdapters.priceTableText(this.tablePrice, productPresentationProductData, listType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progressBar
        flag 1 (0x2L): productPresentation
        flag 2 (0x4L): listType
        flag 4 (0x10L): null
        flag 5 (0x20L): LoggedUser.INSTANCE.sellingEnabled ? View.VISIBLE : View.GONE (false)
        flag 6 (0x40L): LoggedUser.INSTANCE.sellingEnabled ? View.VISIBLE : View.GONE (true)
    flag mapping end*/
}
