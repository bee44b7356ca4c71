/*
 * Binds a product row layout to four variables (a ProductPresentation, a ViewModeType list type,
 * an external offer id and a ProgressBar) plus the logged user's selling flag. Each setter stores
 * its value, ORs one bit into mDirtyFlags under the object lock and requests a rebind.
 * invalidateAll instead replaces the flags with the 0x10 bit, and the constructor calls it so the
 * first pass writes every view. executeBindings takes and clears the flags, reads only the
 * presentation, productData and product values that some dirty view block needs, null-checking
 * each step, then runs each view block only when its mask overlaps the snapshot.
 */
package com.weltalix.prinomex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltalix.prinomex.R;

/**
 * The state that drives updates lives in the mDirtyFlags bits: 0x1 progress bar, 0x2 presentation,
 * 0x4 list type, 0x8 external offer id and 0x10 full rebind. Every view block in executeBindings
 * is chosen by a mask built from these five bits.
 */
public class BaseProductViewLayoutBindingImpl extends BaseProductViewLayoutBinding {

    /**
     * Null because the layout has no included layouts, so mapBindings has no include slots to
     * fill.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views have an id but no bound expression. They take the last slots, 27 to 38, of the
     * 39-slot bindings array. Slots 0 to 26 hold views found by their layout tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.section_container, 27);
        sViewsWithIds.put(R.id.section_action_container, 28);
        sViewsWithIds.put(R.id.section_action, 29);
        sViewsWithIds.put(R.id.product_image_container, 30);
        sViewsWithIds.put(R.id.progressbar, 31);
        sViewsWithIds.put(R.id.product_unit_container, 32);
        sViewsWithIds.put(R.id.item_offer_minimum_to_activate, 33);
        sViewsWithIds.put(R.id.product_subtract_item_button, 34);
        sViewsWithIds.put(R.id.product_add_item_button, 35);
        sViewsWithIds.put(R.id.layout_offers_bonus_product_btn, 36);
        sViewsWithIds.put(R.id.subtract_bonus_button, 37);
        sViewsWithIds.put(R.id.add_bonus_button, 38);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Used with an already inflated root. mapBindings walks the view tree and fills a 39-element
     * array, putting tagged views at their tag index and id-only views at the slot given in
     * sViewsWithIds, then hands the array to the private constructor.
     */
    public BaseProductViewLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 39 must stay one more than the highest slot index used in the super call (38).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    /**
     * The superclass call comes first because the setTag calls below read the fields it assigns.
     * invalidateAll comes last, so the first bind is scheduled only once every view is in place.
     */
    private BaseProductViewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are registered, which is why
        // onFieldChange can just return false. Each argument casts one array slot to a widget
        // type, so if the layout changes a view's class or slot, the cast fails here with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (android.widget.LinearLayout) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , (com.weltalix.prinomex.framework.presentation.commons.MyTextInputEditText) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[30]
            , (com.google.android.material.button.MaterialButton) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.ProgressBar) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (android.widget.FrameLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            );
        // Tags are cleared on 27 views, the root included. That is the same count as the tag-found
        // slots 0 to 26, so the tag strings do not stay on the views. The id-only views in slots
        // 27 to 38 are not touched.
        this.badgeEscalatedProduct.setTag(null);
        this.billedClientIndicator.setTag(null);
        this.billedMonthIndicator.setTag(null);
        this.bonusProduct.setTag(null);
        this.catalogProductAmountContainer.setTag(null);
        this.cod.setTag(null);
        this.containerPrice.setTag(null);
        this.description.setTag(null);
        this.ean.setTag(null);
        this.inOffer.setTag(null);
        this.isExclusive.setTag(null);
        this.lowStock.setTag(null);
        // The root RelativeLayout sits in slot 0. It is kept only to clear its tag, since no
        // expression in executeBindings writes to it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.multipleSale.setTag(null);
        this.priceTable.setTag(null);
        this.productAmount.setTag(null);
        this.productImage.setTag(null);
        this.productNotifyMe.setTag(null);
        this.restrictedMix.setTag(null);
        this.sectionName.setTag(null);
        this.sellingPrice.setTag(null);
        this.sellingUnit.setTag(null);
        this.showSuggestedProducts.setTag(null);
        this.subsection.setTag(null);
        this.subsidizedAmount.setTag(null);
        this.subtitle.setTag(null);
        this.totalValue.setTag(null);
        // Stores this binding on the root view, so the library can map the root back to this
        // binding later.
        setRootTag(root);
        // Schedules the first pass; without it the views would keep their layout defaults until
        // some setter ran.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. The 0x10 bit alone is enough because every
                // block mask in executeBindings contains it, and it also replaces the all-ones
                // start value of mDirtyFlags.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including one a setter added since the last pass. This
        // binding has no included child bindings to consult as well.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on the same ids each setter passes to notifyPropertyChanged (30, 29, 16 and 12).
     * An unknown id returns false and changes nothing. A known id with a non-null value of the
     * wrong type throws ClassCastException from the cast, while null is passed through to the
     * setter.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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

    /**
     * Every setter uses the same order: store the field, OR its own bit under the lock, notify
     * listeners of the property id, then request a rebind. Setting the same value twice still
     * marks the binding dirty and rebinds. Bit 0x1 is only in masks 0x17 and 0x1f, so the only
     * view write a new progress bar triggers is the loadImage call.
     */
    @Override
    public void setProgressBar(@Nullable android.widget.ProgressBar ProgressBar) {
        this.mProgressBar = ProgressBar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is in masks 0x12, 0x16, 0x17 and 0x1a, so a new presentation rewrites every
     * presentation-driven view. A null presentation leaves every read value at its default: texts
     * null, frozenPrice false, amount 0 shown as "0", and each visibility int 0, which is
     * View.VISIBLE.
     */
    @Override
    public void setProductPresentation(@Nullable com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation ProductPresentation) {
        this.mProductPresentation = ProductPresentation;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is in masks 0x16 and 0x17. A new list type reruns the two price texts and the image
     * load, but not the 0x12 view writes.
     */
    @Override
    public void setListType(@Nullable com.weltalix.prinomex.sealedClasses.ViewModeType ListType) {
        this.mListType = ListType;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    /**
     * Bit 0x8 appears only in mask 0x1a, so a new offer id reruns setSubsidizedAmountData and
     * nothing else. That call gets the presentation currently held in the field.
     */
    @Override
    public void setExternalOfferId(@Nullable java.lang.String ExternalOfferId) {
        this.mExternalOfferId = ExternalOfferId;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * No observable fields are registered (the constructor passes a local field count of 0), so
     * there is never a field change to react to. Updates come only through the setters and
     * invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Worked example with only setListType called (0x4): 0x1f matches, so reading starts. 0x12
     * fails, so no formatted strings or visibility values are read. 0x17 matches, so productData,
     * product and galleryProduct are read. The 0x16 block then sets both price texts and the 0x17
     * block reloads the image, while the 0x12, 0x10 and 0x1a blocks are skipped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen together under the lock. A setter called while this pass
        // runs sets a fresh bit and requests another rebind, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String productPresentationProductDataProductDescription = null;
        com.weltalix.prinomex.domain.model.ProductData productPresentationProductData = null;
        com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation productPresentation = mProductPresentation;
        int productPresentationProductDataAmountInCart = 0;
        int productPresentationProductVisibilityPresentationEscalatedBadge = 0;
        int productPresentationProductVisibilityPresentationTotalValue = 0;
        int androidxDatabindingViewDataBindingSafeUnboxProductLogged = 0;
        java.lang.String productPresentationProductDataSectionName = null;
        com.weltalix.prinomex.domain.model.Product productPresentationProductDataProduct = null;
        java.lang.String productPresentationProductDataSubSectionName = null;
        int productPresentationProductVisibilityPresentationSellingPrice = 0;
        int productPresentationProductVisibilityPresentationTablePrice = 0;
        com.weltalix.prinomex.sealedClasses.ProductBillingMonth productPresentationProductDataProductBillingMonth = null;
        int productPresentationProductVisibilityPresentationLowStock = 0;
        java.lang.String productPresentationFormattedProductMultipleSale = null;
        java.lang.String productPresentationFormattedProductBarcode = null;
        com.weltalix.prinomex.sealedClasses.ViewModeType listType = mListType;
        int productPresentationProductVisibilityPresentationNotifyMeBtn = 0;
        java.lang.String productPresentationFormattedProductTotalValue = null;
        int productPresentationProductVisibilityPresentationBonusProductBadge = 0;
        java.lang.String externalOfferId = mExternalOfferId;
        com.weltalix.prinomex.framework.presentation.presentation.ProductVisibilityPresentation productPresentationProductVisibilityPresentation = null;
        int productPresentationProductVisibilityPresentationBadgeInOffer = 0;
        java.lang.String productPresentationProductDataAndroidxDatabindingViewDataBindingValueOfProductPresentationProductDataAmountInCart = null;
        int productPresentationProductVisibilityPresentationAmountContainer = 0;
        java.lang.String productPresentationFormattedProductCod = null;
        int productPresentationProductVisibilityPresentationSubtitle = 0;
        java.lang.String productPresentationProductDataProductSubtitle = null;
        int productPresentationProductVisibilityPresentationSimilarProduct = 0;
        java.lang.String productPresentationProductDataProductGalleryProduct = null;
        boolean productPresentationProductDataFrozenPrice = false;
        com.weltalix.prinomex.sealedClasses.ProductBilling productPresentationProductDataProductBilling = null;
        int productPresentationProductVisibilityPresentationRestrictedMix = 0;
        android.widget.ProgressBar progressBar = mProgressBar;
        boolean androidxDatabindingViewDataBindingSafeUnboxProductLoggedGetSelling = false;

        // 0x1f covers all five bits; with a zero snapshot no getter is called.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x12 means presentation or full rebind. Only the 0x12 view block uses these
            // formatted strings and visibility ints, so a change to another variable skips reading
            // them.
            if ((dirtyFlags & 0x12L) != 0) {

                    if (productPresentation != null) {
                        // read productPresentation.formattedProductTotalValue
                        productPresentationFormattedProductTotalValue = productPresentation.getFormattedProductTotalValue();
                        // read productPresentation.formattedProductMultipleSale
                        productPresentationFormattedProductMultipleSale = productPresentation.getFormattedProductMultipleSale();
                        // read productPresentation.formattedProductBarcode
                        productPresentationFormattedProductBarcode = productPresentation.getFormattedProductBarcode();
                        // read productPresentation.formattedProductCod
                        productPresentationFormattedProductCod = productPresentation.getFormattedProductCod();
                        // read productPresentation.productVisibilityPresentation
                        productPresentationProductVisibilityPresentation = productPresentation.getProductVisibilityPresentation();
                    }


                    // If the presentation or its visibility object is null, every visibility stays
                    // 0, which is View.VISIBLE, so those views are shown rather than hidden.
                    if (productPresentationProductVisibilityPresentation != null) {
                        // read productPresentation.productVisibilityPresentation.escalatedBadge
                        productPresentationProductVisibilityPresentationEscalatedBadge = productPresentationProductVisibilityPresentation.getEscalatedBadge();
                        // read productPresentation.productVisibilityPresentation.totalValue
                        productPresentationProductVisibilityPresentationTotalValue = productPresentationProductVisibilityPresentation.getTotalValue();
                        // read productPresentation.productVisibilityPresentation.sellingPrice
                        productPresentationProductVisibilityPresentationSellingPrice = productPresentationProductVisibilityPresentation.getSellingPrice();
                        // read productPresentation.productVisibilityPresentation.tablePrice
                        productPresentationProductVisibilityPresentationTablePrice = productPresentationProductVisibilityPresentation.getTablePrice();
                        // read productPresentation.productVisibilityPresentation.lowStock
                        productPresentationProductVisibilityPresentationLowStock = productPresentationProductVisibilityPresentation.getLowStock();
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
            // 0x17 adds the progress-bar and list-type bits because productData feeds the 0x16
            // price adapters, and the product's gallery value feeds loadImage in the 0x17 block.
            if ((dirtyFlags & 0x17L) != 0) {

                    if (productPresentation != null) {
                        // read productPresentation.productData
                        productPresentationProductData = productPresentation.getProductData();
                    }


                    // This nested 0x12 check exists because these productData fields go only to
                    // the 0x12 view block.
                    if ((dirtyFlags & 0x12L) != 0) {


                            // With a null productData these keep their defaults, so amountInCart 0
                            // becomes the text "0" below and frozenPrice stays false.
                            if (productPresentationProductData != null) {
                                // read productPresentation.productData.amountInCart
                                productPresentationProductDataAmountInCart = productPresentationProductData.getAmountInCart();
                                // read productPresentation.productData.subSectionName
                                productPresentationProductDataSubSectionName = productPresentationProductData.getSubSectionName();
                                // read productPresentation.productData.productBillingMonth
                                productPresentationProductDataProductBillingMonth = productPresentationProductData.getProductBillingMonth();
                                // read productPresentation.productData.sectionName
                                productPresentationProductDataSectionName = productPresentationProductData.getSectionName();
                                // read productPresentation.productData.frozenPrice
                                productPresentationProductDataFrozenPrice = productPresentationProductData.getFrozenPrice();
                                // read productPresentation.productData.productBilling
                                productPresentationProductDataProductBilling = productPresentationProductData.getProductBilling();
                            }
                            // read String.valueOf(productPresentation.productData.amountInCart)
                            productPresentationProductDataAndroidxDatabindingViewDataBindingValueOfProductPresentationProductDataAmountInCart = java.lang.String.valueOf(productPresentationProductDataAmountInCart);
                    }
                    // Read whether or not the 0x12 bit is set, because isExclusive (0x12 block)
                    // and galleryProduct (0x17 block) both come from this product.
                    if (productPresentationProductData != null) {
                        // read productPresentation.productData.product
                        productPresentationProductDataProduct = productPresentationProductData.getProduct();
                    }


                    // Description and subtitle feed only the 0x12 view writes.
                    if ((dirtyFlags & 0x12L) != 0) {


                            if (productPresentationProductDataProduct != null) {
                                // read productPresentation.productData.product.description
                                productPresentationProductDataProductDescription = productPresentationProductDataProduct.getDescription();
                                // read productPresentation.productData.product.subtitle
                                productPresentationProductDataProductSubtitle = productPresentationProductDataProduct.getSubtitle();
                            }
                    }


                    // Kept outside the 0x12 check because loadImage needs the gallery value even
                    // when only the progress bar or list type changed.
                    if (productPresentationProductDataProduct != null) {
                        // read productPresentation.productData.product.galleryProduct
                        productPresentationProductDataProductGalleryProduct = productPresentationProductDataProduct.getGalleryProduct();
                    }
            }
        }

        // Only the full-rebind bit triggers this read. The selling flag from LoggedUser.INSTANCE
        // is therefore taken at the first pass and after each invalidateAll, and a change to that
        // flag alone does not update sellingUnit.
        if ((dirtyFlags & 0x10L) != 0) {

                // read com.weltalix.prinomex.business.LoggedUser.INSTANCE.getSellingEnabled()
                androidxDatabindingViewDataBindingSafeUnboxProductLoggedGetSelling = com.weltalix.prinomex.business.LoggedUser.INSTANCE.getSellingEnabled();


                if ((dirtyFlags & 0x10L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxProductLoggedGetSelling) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // selling enabled ? VISIBLE : GONE
                androidxDatabindingViewDataBindingSafeUnboxProductLogged = ((androidxDatabindingViewDataBindingSafeUnboxProductLoggedGetSelling) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Every write here uses the values read above. With a null presentation the adapters are
        // still called, just with null or default arguments.
        if ((dirtyFlags & 0x12L) != 0) {

            this.badgeEscalatedProduct.setVisibility(productPresentationProductVisibilityPresentationEscalatedBadge);
            com.weltalix.prinomex.framework.presentation.commons.ProductViewBindAdapters.checkProductWasBilled(this.billedClientIndicator, productPresentationProductDataProductBilling);
            com.weltalix.prinomex.framework.presentation.commons.ProductViewBindAdapters.checkProductWasBilledMonth(this.billedMonthIndicator, productPresentationProductDataProductBillingMonth);
            this.bonusProduct.setVisibility(productPresentationProductVisibilityPresentationBonusProductBadge);
            this.catalogProductAmountContainer.setVisibility(productPresentationProductVisibilityPresentationAmountContainer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cod, productPresentationFormattedProductCod);
            com.weltalix.prinomex.framework.presentation.commons.ProductViewBindAdapters.onClickToShowFrozenExtraInformation(this.containerPrice, productPresentation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, productPresentationProductDataProductDescription);
            com.weltalix.prinomex.framework.presentation.commons.ProductViewBindAdapters.setProductDescriptionColor(this.description, productPresentation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ean, productPresentationFormattedProductBarcode);
            this.inOffer.setVisibility(productPresentationProductVisibilityPresentationBadgeInOffer);
            com.weltalix.prinomex.framework.presentation.commons.ProductViewBindAdapters.setIconToIsExclusive(this.isExclusive, productPresentationProductDataProduct);
            this.lowStock.setVisibility(productPresentationProductVisibilityPresentationLowStock);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.multipleSale, productPresentationFormattedProductMultipleSale);
            // priceTable gets its frozen-price image and then its visibility here, while its text
            // is set in the 0x16 block. A presentation change runs all three; a list-type change
            // runs only the text.
            com.weltalix.prinomex.framework.presentation.commons.ProductViewBindAdapters.setFrozenPriceImage(this.priceTable, productPresentationProductDataFrozenPrice);
            this.priceTable.setVisibility(productPresentationProductVisibilityPresentationTablePrice);
            // Shows the amount as a decimal string, which is "0" when productData is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productAmount, productPresentationProductDataAndroidxDatabindingViewDataBindingValueOfProductPresentationProductDataAmountInCart);
            com.weltalix.prinomex.framework.presentation.commons.ProductViewBindAdapters.setProductNotifyMeData(this.productNotifyMe, productPresentation);
            this.productNotifyMe.setVisibility(productPresentationProductVisibilityPresentationNotifyMeBtn);
            this.restrictedMix.setVisibility(productPresentationProductVisibilityPresentationRestrictedMix);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sectionName, productPresentationProductDataSectionName);
            this.sellingPrice.setVisibility(productPresentationProductVisibilityPresentationSellingPrice);
            com.weltalix.prinomex.framework.presentation.commons.ProductViewBindAdapters.productUnitText(this.sellingUnit, productPresentationProductData);
            this.showSuggestedProducts.setVisibility(productPresentationProductVisibilityPresentationSimilarProduct);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subsection, productPresentationProductDataSubSectionName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, productPresentationProductDataProductSubtitle);
            this.subtitle.setVisibility(productPresentationProductVisibilityPresentationSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalValue, productPresentationFormattedProductTotalValue);
            this.totalValue.setVisibility(productPresentationProductVisibilityPresentationTotalValue);
        }
        // Runs only on a full rebind. The badge call takes a constant argument, and sellingUnit
        // visibility depends only on the selling flag read above.
        if ((dirtyFlags & 0x10L) != 0) {

            com.weltalix.prinomex.framework.presentation.commons.ProductViewBindAdapters.changeProductStatusBadge(this.inOffer, 1);
            this.sellingUnit.setVisibility(androidxDatabindingViewDataBindingSafeUnboxProductLogged);
        }
        // Both price texts depend on productData and listType, so a change to either one, or a
        // full rebind, reruns them.
        if ((dirtyFlags & 0x16L) != 0) {

            com.weltalix.prinomex.framework.presentation.commons.ProductViewBindAdapters.priceTableText(this.priceTable, productPresentationProductData, listType);
            com.weltalix.prinomex.framework.presentation.commons.ProductViewBindAdapters.sellingPriceText(this.sellingPrice, productPresentationProductData, listType);
        }
        if ((dirtyFlags & 0x17L) != 0) {

            // The ProgressBar passed here is the bound variable from setProgressBar. The image
            // load therefore reruns when that variable, the presentation or the list type changes.
            com.weltalix.prinomex.framework.presentation.commons.CommonBindAdapters.loadImage(this.productImage, productPresentationProductDataProductGalleryProduct, progressBar, listType);
        }
        // 0x1a means presentation, offer id or full rebind, which are exactly the two inputs of
        // setSubsidizedAmountData plus the full-rebind bit.
        if ((dirtyFlags & 0x1aL) != 0) {

            com.weltalix.prinomex.framework.presentation.commons.ProductViewBindAdapters.setSubsidizedAmountData(this.subsidizedAmount, productPresentation, externalOfferId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
