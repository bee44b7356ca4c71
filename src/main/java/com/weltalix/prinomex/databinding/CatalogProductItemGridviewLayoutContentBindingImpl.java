/*
 * Binds one grid catalog product item to its views. The constructor maps the inflated layout into
 * view fields. The setters for the progress bar, the product presentation and the list type each
 * store a value, raise a dirty bit and ask for a rebind. executeBindings later takes and clears
 * those bits under the object lock, reads only the parts of the presentation that the raised bits
 * need, and pushes text, visibility, badges, prices and the image to the views. mDirtyFlags is the
 * state shared between the setters and the bind pass, and bit 0x10 forces every group to refresh,
 * as on the first bind.
 */
package com.weltalix.prinomex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weltalix.prinomex.R;

/**
 * Holds the root LinearLayout and the dirty-bit bookkeeping. The view fields used below, such as
 * badgeEscalatedProduct, are assigned by the super constructor from the bindings array.
 */
public class CatalogProductItemGridviewLayoutContentBindingImpl extends CatalogProductItemGridviewLayoutContentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are bound, so mapBindings gets null for them.
        sIncludes = null;
        // Views that have an id but no binding expression are located by id and stored at slots 21
        // to 24 of the bindings array. Slots 0 to 20 hold the views that take part in binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.section_action, 21);
        sViewsWithIds.put(R.id.progressbar, 22);
        sViewsWithIds.put(R.id.product_subtract_item_button, 23);
        sViewsWithIds.put(R.id.product_add_item_button, 24);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Public entry point: mapBindings walks the root's view tree into a 25-slot array, and the
     * private constructor then unpacks that array.
     */
    public CatalogProductItemGridviewLayoutContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private CatalogProductItemGridviewLayoutContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero is the count of observable local fields, which is why onFieldChange never has
        // anything to handle. Each cast picks a view's slot for one base-class field, so a layout
        // change that moves a slot must be matched in this argument list.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (com.google.android.material.textfield.TextInputEditText) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (android.widget.ProgressBar) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            );
        // Clearing each tag removes the binding marker the layout put on the view once mapping has
        // found it.
        this.badgeEscalatedProduct.setTag(null);
        this.billedClientIndicator.setTag(null);
        this.billedMonthIndicator.setTag(null);
        this.bonusProduct.setTag(null);
        this.catalogProductAmountContainer.setTag(null);
        this.description.setTag(null);
        this.ean.setTag(null);
        this.inOffer.setTag(null);
        this.isExclusive.setTag(null);
        this.lowStock.setTag(null);
        // The root has no base-class field, so it is read from slot 0 here before its tag is
        // cleared.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.productAmount.setTag(null);
        this.productImage.setTag(null);
        this.productNotifyMe.setTag(null);
        this.restrictedMix.setTag(null);
        this.sectionName.setTag(null);
        this.sellingPrice.setTag(null);
        this.showSuggestedProducts.setTag(null);
        this.subtitle.setTag(null);
        this.tablePrice.setTag(null);
        this.totalValue.setTag(null);
        // Links this binding to the root view, so a later bind lookup on that view returns this
        // object.
        setRootTag(root);
        // Schedules the first pass with the full-refresh bit, since no setter has run yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits rather than ORing them in. The single bit 0x10 matches every
                // mask in executeBindings (0x12, 0x16, 0x17 and 0x10), so it refreshes all views,
                // including the fixed badge status call that only this bit triggers.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is raised, including bits from setters that executeBindings has
            // not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its numeric id to the matching setter. An unknown id returns false, so
     * the caller can tell that the variable does not belong to this layout. A value of the wrong
     * type fails its cast with ClassCastException.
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

    @Override
    public void setProgressBar(@Nullable android.widget.ProgressBar ProgressBar) {
        // The value is stored before the bit is raised, so the next pass reads it. Bit 0x1 falls
        // only within mask 0x17, so a new progress bar reloads the image and changes nothing else.
        this.mProgressBar = ProgressBar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the variable changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setProductPresentation(@Nullable com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation ProductPresentation) {
        this.mProductPresentation = ProductPresentation;
        synchronized(this) {
            // Bit 0x2 lies in every data mask (0x12, 0x16 and 0x17), so a new presentation
            // refreshes texts, visibilities, prices and the image.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setListType(@Nullable com.weltalix.prinomex.sealedClasses.ViewModeType ListType) {
        this.mListType = ListType;
        synchronized(this) {
            // Example: with only 0x4 raised, 0x4 & 0x12 is 0, so texts and visibilities keep their
            // values. Both 0x4 & 0x16 and 0x4 & 0x17 are non-zero, so the prices and the image are
            // bound again for the new list type.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    /**
     * Only stores the value. No bit is raised and no rebind is requested, so the views do not
     * change when this is called.
     */
    @Override
    public void setExternalOfferId(@Nullable java.lang.String ExternalOfferId) {
        // not used on this element
        this.mExternalOfferId = ExternalOfferId;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock. A setter that runs after this point
        // raises its bit again and is bound on the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String productPresentationFormattedProductTotalValue = null;
        android.widget.ProgressBar progressBar = mProgressBar;
        // The locals start at null or 0. For a visibility int, 0 equals View.VISIBLE, so a null
        // presentation or a null visibility presentation leaves those views shown.
        int productPresentationProductVisibilityPresentationEscalatedBadge = 0;
        int productPresentationProductVisibilityPresentationTotalValue = 0;
        int productPresentationProductVisibilityPresentationSellingPrice = 0;
        int productPresentationProductVisibilityPresentationTablePrice = 0;
        int productPresentationProductVisibilityPresentationLowStock = 0;
        java.lang.String productPresentationProductDataProductDescription = null;
        com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation productPresentation = mProductPresentation;
        com.weltalix.prinomex.domain.model.ProductData productPresentationProductData = null;
        com.weltalix.prinomex.sealedClasses.ViewModeType listType = mListType;
        int productPresentationProductVisibilityPresentationNotifyMeBtn = 0;
        int productPresentationProductVisibilityPresentationBonusProductBadge = 0;
        java.lang.String productPresentationProductDataProductBarcode = null;
        int productPresentationProductVisibilityPresentationBadgeInOffer = 0;
        com.weltalix.prinomex.sealedClasses.ProductBillingMonth productPresentationProductDataProductBillingMonth = null;
        int productPresentationProductVisibilityPresentationAmountContainer = 0;
        int productPresentationProductVisibilityPresentationSubtitle = 0;
        java.lang.String productPresentationProductDataProductSubtitle = null;
        int productPresentationProductVisibilityPresentationSimilarProduct = 0;
        int productPresentationProductVisibilityPresentationRestrictedMix = 0;
        com.weltalix.prinomex.domain.model.Product productPresentationProductDataProduct = null;
        int productPresentationProductDataAmountInCart = 0;
        java.lang.String stringValueOfProductPresentationProductDataAmountInCart = null;
        com.weltalix.prinomex.framework.presentation.presentation.ProductVisibilityPresentation productPresentationProductVisibilityPresentation = null;
        java.lang.String productPresentationProductDataSectionName = null;
        java.lang.String productPresentationProductDataProductGalleryProduct = null;
        com.weltalix.prinomex.sealedClasses.ProductBilling productPresentationProductDataProductBilling = null;

        // Mask 0x17 covers every bit that feeds any view. The nested 0x12 blocks read fields that
        // only the texts and visibilities need. Product data, product and gallery image are read
        // whenever any of these bits is up, because the price adapters and the image loader also
        // use them.
        if ((dirtyFlags & 0x17L) != 0) {

        if ((dirtyFlags & 0x12L) != 0) {



                // A null presentation leaves the total value null and the visibility presentation
                // null, which skips the next block.
                if (productPresentation != null) {
                    // read productPresentation.formattedProductTotalValue
                    productPresentationFormattedProductTotalValue = productPresentation.getFormattedProductTotalValue();
                    // read productPresentation.productVisibilityPresentation
                    productPresentationProductVisibilityPresentation = productPresentation.getProductVisibilityPresentation();
                }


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
            // Read outside the 0x12 guard. When only listType or progressBar is dirty, the image
            // and price calls still need the current product data.
            if (productPresentation != null) {
                // read productPresentation.productData
                productPresentationProductData = productPresentation.getProductData();
            }


        // String.valueOf runs even when product data is null. The amount then stays at its default
        // of 0, and the amount view shows "0".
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
                stringValueOfProductPresentationProductDataAmountInCart = java.lang.String.valueOf(productPresentationProductDataAmountInCart);
            }
            if (productPresentationProductData != null) {
                // read productPresentation.productData.product
                productPresentationProductDataProduct = productPresentationProductData.getProduct();
            }


        if ((dirtyFlags & 0x12L) != 0) {



                if (productPresentationProductDataProduct != null) {
                    // read productPresentation.productData.product.description
                    productPresentationProductDataProductDescription = productPresentationProductDataProduct.getDescription();
                    // read productPresentation.productData.product.barcode
                    productPresentationProductDataProductBarcode = productPresentationProductDataProduct.getBarcode();
                    // read productPresentation.productData.product.subtitle
                    productPresentationProductDataProductSubtitle = productPresentationProductDataProduct.getSubtitle();
                }
        }
            // The gallery value is the image source handed to loadImage. It stays null when the
            // product data or the product is null.
            if (productPresentationProductDataProduct != null) {
                // read productPresentation.productData.product.GalleryProduct
                productPresentationProductDataProductGalleryProduct = productPresentationProductDataProduct.getGalleryProduct();
            }
        }
        // Applies the values read under the same mask, so each one was refreshed in this pass.
        // Views outside this block keep what they had.
        if ((dirtyFlags & 0x12L) != 0) {

            this.badgeEscalatedProduct.setVisibility(productPresentationProductVisibilityPresentationEscalatedBadge);
            // The billing indicators are set by project adapters from the billing values. These
            // values are null when the product data or the presentation is null.
            com.weltalix.prinomex.framework.presentation.commons.ProductViewBindAdapters.checkProductWasBilled(this.billedClientIndicator, productPresentationProductDataProductBilling);
            com.weltalix.prinomex.framework.presentation.commons.ProductViewBindAdapters.checkProductWasBilledMonth(this.billedMonthIndicator, productPresentationProductDataProductBillingMonth);
            this.bonusProduct.setVisibility(productPresentationProductVisibilityPresentationBonusProductBadge);
            this.catalogProductAmountContainer.setVisibility(productPresentationProductVisibilityPresentationAmountContainer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, productPresentationProductDataProductDescription);
            // The description colour is decided from the whole presentation, after its text is
            // set.
            com.weltalix.prinomex.framework.presentation.commons.ProductViewBindAdapters.setProductDescriptionColor(this.description, productPresentation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ean, productPresentationProductDataProductBarcode);
            this.inOffer.setVisibility(productPresentationProductVisibilityPresentationBadgeInOffer);
            com.weltalix.prinomex.framework.presentation.commons.ProductViewBindAdapters.setIconToIsExclusive(this.isExclusive, productPresentationProductDataProduct);
            this.lowStock.setVisibility(productPresentationProductVisibilityPresentationLowStock);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productAmount, stringValueOfProductPresentationProductDataAmountInCart);
            // The notify-me data is applied before its visibility, and both come from the same
            // presentation.
            com.weltalix.prinomex.framework.presentation.commons.ProductViewBindAdapters.setProductNotifyMeData(this.productNotifyMe, productPresentation);
            this.productNotifyMe.setVisibility(productPresentationProductVisibilityPresentationNotifyMeBtn);
            this.restrictedMix.setVisibility(productPresentationProductVisibilityPresentationRestrictedMix);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sectionName, productPresentationProductDataSectionName);
            this.sellingPrice.setVisibility(productPresentationProductVisibilityPresentationSellingPrice);
            this.showSuggestedProducts.setVisibility(productPresentationProductVisibilityPresentationSimilarProduct);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, productPresentationProductDataProductSubtitle);
            this.subtitle.setVisibility(productPresentationProductVisibilityPresentationSubtitle);
            this.tablePrice.setVisibility(productPresentationProductVisibilityPresentationTablePrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalValue, productPresentationFormattedProductTotalValue);
            this.totalValue.setVisibility(productPresentationProductVisibilityPresentationTotalValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // This runs only on a full refresh. The inOffer status badge gets the fixed value 1,
            // and no setter triggers this call again.
            com.weltalix.prinomex.framework.presentation.commons.ProductViewBindAdapters.changeProductStatusBadge(this.inOffer, 1);
        }
        if ((dirtyFlags & 0x17L) != 0) {

            // Receives the progress bar and the list type as well as the image source, which is
            // why mask 0x17 includes bits 0x1 and 0x4.
            com.weltalix.prinomex.framework.presentation.commons.CommonBindAdapters.loadImage(this.productImage, productPresentationProductDataProductGalleryProduct, progressBar, listType);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // The price texts depend on the list type as well as the product data. That is why
            // mask 0x16 covers presentation, list type and full refresh but leaves out the
            // progress bar bit.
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
    flag mapping end*/
}
