/*
 * Keeps the views of the more-information bottom layout in step with one
 * ProductDetailsPresentation. The setter stores the presentation and marks a dirty bit,
 * requestRebind schedules executeBindings, and that pass reads six values from the presentation
 * and writes them into six views. The dirty bits in mDirtyFlags are shared by the setter,
 * invalidateAll, hasPendingBindings and executeBindings, and each of those methods touches them
 * under the instance lock. The constructor maps the views first and then calls invalidateAll, so
 * the first pass writes every view even before a presentation is set.
 */
package com.weltalix.prinomex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weltalix.prinomex.R;

public class BottomViewMoreInformationLayoutBindingImpl extends BottomViewMoreInformationLayoutBinding  {

    /**
     * Null here means the layout has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the one view that mapBindings finds by its id rather than by a binding tag; it lands
     * in slot 7 of the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lbl_commission_type_bottom_view_more_information_container, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the roots and fills an 8-slot array: slot 0 is the root LinearLayout,
     * slots 1 to 6 are the bound views and slot 7 is the id-only container. The private
     * constructor then casts each slot into its typed field.
     */
    public BottomViewMoreInformationLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 8, sIncludes, sViewsWithIds));
    }
    private BottomViewMoreInformationLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The 0 is the local field count, so no observable fields are watched, which is why
        // onFieldChange always returns false. The casts must follow the parameter order of the
        // superclass constructor; swapping two slots would store the wrong view in a field.
        super(bindingComponent, roots[0], 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Clears the tags that mapBindings used to find each bound view, which leaves View.getTag
        // free for other code. The container in slot 7 was found by id, so it is not cleared here.
        this.bottomViewMoreInformationSellerPriceUnit.setTag(null);
        this.lblCommissionTypeBottomViewMoreInformation.setTag(null);
        this.lblLastOrder.setTag(null);
        this.lblStatusHasBilledProductBottomViewMoreInformation.setTag(null);
        this.lblStatusHasBilledProductBottomViewMoreInformationOtherClient.setTag(null);
        this.lblStatusPromotionOrOfferProductBottomViewMoreInformation.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root views, so a later lookup of the binding for those views
        // returns this instance.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so any pending bits are replaced by the invalidate-all bit 0x2.
        // Because executeBindings tests the mask 0x3, that bit alone makes it rewrite all six
        // views.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (28 == variableId) {
            setProductDetailsPresentation((com.weltalix.prinomex.domain.model.ProductDetailsPresentation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is allowed: on the next pass every value stays null and all six views receive null.
     * Several calls made before that pass only OR the same bit, so they collapse into one pass
     * that uses the last value stored.
     */
    public void setProductDetailsPresentation(@Nullable com.weltalix.prinomex.domain.model.ProductDetailsPresentation ProductDetailsPresentation) {
        this.mProductDetailsPresentation = ProductDetailsPresentation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock. A setter that runs during
        // this pass sets a fresh bit and schedules another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // productDetailsPresentation
        com.weltalix.prinomex.domain.model.ProductDetailsPresentation productDetailsPresentation = mProductDetailsPresentation;
        // productDetailsPresentation.commissionLevel
        java.lang.String productDetailsPresentationCommissionLevel = null;
        // productDetailsPresentation.currentClientBillingStatus
        java.lang.String productDetailsPresentationCurrentClientBillingStatus = null;
        // productDetailsPresentation.anotherClientBillingStatus
        java.lang.String productDetailsPresentationAnotherClientBillingStatus = null;
        // productDetailsPresentation.priceInformation
        java.lang.String productDetailsPresentationPriceInformation = null;
        // productDetailsPresentation.currentClientLastOrder
        java.lang.String productDetailsPresentationCurrentClientLastOrder = null;
        // productDetailsPresentation.promotionOrOfferProductType
        com.weltalix.prinomex.sealedClasses.PromotionOrOfferProductType productDetailsPresentationPromotionOrOfferProductType = null;

        // Worked example: after setProductDetailsPresentation only 0x1 is set, and 0x1 & 0x3 =
        // 0x1, so the reads run. After invalidateAll, 0x2 & 0x3 = 0x2, so they also run. When the
        // presentation is null the getters are skipped and all six values stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (productDetailsPresentation != null) {
                    // read productDetailsPresentation.commissionLevel
                    productDetailsPresentationCommissionLevel = productDetailsPresentation.getCommissionLevel();
                    // read productDetailsPresentation.currentClientBillingStatus
                    productDetailsPresentationCurrentClientBillingStatus = productDetailsPresentation.getCurrentClientBillingStatus();
                    // read productDetailsPresentation.anotherClientBillingStatus
                    productDetailsPresentationAnotherClientBillingStatus = productDetailsPresentation.getAnotherClientBillingStatus();
                    // read productDetailsPresentation.priceInformation
                    productDetailsPresentationPriceInformation = productDetailsPresentation.getPriceInformation();
                    // read productDetailsPresentation.currentClientLastOrder
                    productDetailsPresentationCurrentClientLastOrder = productDetailsPresentation.getCurrentClientLastOrder();
                    // read productDetailsPresentation.promotionOrOfferProductType
                    productDetailsPresentationPromotionOrOfferProductType = productDetailsPresentation.getPromotionOrOfferProductType();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All six writes share the same mask, so any change rewrites every view. The promotion
            // label goes through the app's own adapter, which takes the
            // PromotionOrOfferProductType rather than a string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bottomViewMoreInformationSellerPriceUnit, productDetailsPresentationPriceInformation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblCommissionTypeBottomViewMoreInformation, productDetailsPresentationCommissionLevel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblLastOrder, productDetailsPresentationCurrentClientLastOrder);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblStatusHasBilledProductBottomViewMoreInformation, productDetailsPresentationCurrentClientBillingStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblStatusHasBilledProductBottomViewMoreInformationOtherClient, productDetailsPresentationAnotherClientBillingStatus);
            com.weltalix.prinomex.framework.presentation.bottomViewMoreInformation.BottomViewMoreInformationBindAdapters.setLabelPromotionOrOfferProduct(this.lblStatusPromotionOrOfferProductBottomViewMoreInformation, productDetailsPresentationPromotionOrOfferProductType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): productDetailsPresentation
        flag 1 (0x2L): null
    flag mapping end*/
}
