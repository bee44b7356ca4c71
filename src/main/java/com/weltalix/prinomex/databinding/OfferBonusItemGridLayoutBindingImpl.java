/*
 * Binds one offer grid item. An OfferDescriptionPresentation supplies the texts and activation
 * progress shown in the item's views. A separately set ProgressBar is passed, with the offer's
 * image URL, to CommonBindAdapters.loadImage for the offer image. Each setter stores its value,
 * sets one bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those
 * bits under the object lock and rewrites only the views that depend on the bits that are set. Bit
 * 0x4 is set by invalidateAll, which the constructor calls, so the first pass writes every view.
 */
package com.weltalix.prinomex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weltalix.prinomex.R;

public class OfferBonusItemGridLayoutBindingImpl extends OfferBonusItemGridLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings gets null for them.
        sIncludes = null;
        // Views that have an ID but no expressions get fixed slots 12 to 18 in the bindings array.
        // Slot 0 holds the root and slots 1 to 11 hold the views that receive values. mapBindings
        // places each listed view at its slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.offer_image_container, 12);
        sViewsWithIds.put(R.id.offer_list_progressbar, 13);
        sViewsWithIds.put(R.id.offer_list_container_offers, 14);
        sViewsWithIds.put(R.id.offer_list_per_bonus_container, 15);
        sViewsWithIds.put(R.id.offer_list_label_per_discount_container, 16);
        sViewsWithIds.put(R.id.button_active_offer, 17);
        sViewsWithIds.put(R.id.offer_list_progress_bar_container, 18);
    }
    /**
     * Root LinearLayout from slot 0, kept so its tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public OfferBonusItemGridLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the size of the bindings array, one slot for each index from 0 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private OfferBonusItemGridLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable objects are tracked, which is why onFieldChange
        // returns false. Each cast must match the view type at that slot in the layout, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.ProgressBar) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.ProgressBar) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Bound views are located through their layout tags, and those tags are cleared once the
        // views are placed. The root and every view that receives a value are cleared; the ID-only
        // views at slots 12 to 18 are not.
        this.mboundView0.setTag(null);
        this.offerActivation.setTag(null);
        this.offerAmountForActivation.setTag(null);
        this.offerDescription.setTag(null);
        this.offerImage.setTag(null);
        this.offerListLabelPerDiscountTotalDiscount.setTag(null);
        this.offerListLabelPerDiscountTotalSellingPrice.setTag(null);
        this.offerListLabelPerDiscountTotalTablePriceWithPaymentCondition.setTag(null);
        this.offerMsgReward.setTag(null);
        this.offerPercentageActivated.setTag(null);
        this.offerQuantityShoppingCart.setTag(null);
        this.progressBarOffer.setTag(null);
        // Attaches this binding to the root view so that later lookups from the root return this
        // instance.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
            if (30 == variableId) {
                setProgressBar((android.widget.ProgressBar) variable);
            }
            else if (26 == variableId) {
                setPresentation((com.weltalix.prinomex.domain.model.OfferDescriptionPresentation) variable);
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
    public void setPresentation(@Nullable com.weltalix.prinomex.domain.model.OfferDescriptionPresentation Presentation) {
        this.mPresentation = Presentation;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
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
        android.widget.ProgressBar progressBar = mProgressBar;
        java.lang.String presentationTotalSellingPrice = null;
        java.lang.String presentationDiscountTotalTablePriceWithPaymentCondition = null;
        int presentationOfferProgressActivation = 0;
        java.lang.String presentationOfferUrl = null;
        java.lang.String presentationOfferMsgReward = null;
        java.lang.String presentationTextOfferQuantityInCart = null;
        java.lang.String presentationTextOfferActivation = null;
        java.lang.String presentationLabelPerDiscountTotal = null;
        com.weltalix.prinomex.domain.model.OfferDescriptionPresentation presentation = mPresentation;
        java.lang.String presentationTextOfferAmountOrValueForActivation = null;
        java.lang.String presentationOfferDescription = null;
        com.weltalix.prinomex.domain.model.Offer presentationOffer = null;
        java.lang.String presentationOfferProgressBarActivationString = null;

        // Values are computed only when some bit is set. The URL is read under this wider mask
        // because the image call needs it even when only the progress bar changed.
        if ((dirtyFlags & 0x7L) != 0) {


            // Runs for presentation changes and full passes. The percentage label is built with
            // String.format from a resource template read through the label view's resources, with
            // the progress value and a '%' character as arguments. It runs even with no
            // presentation, so the label is then built from 0.
            if ((dirtyFlags & 0x6L) != 0) {

                // With a null presentation every text stays null and the progress stays 0, so the
                // views are emptied rather than left showing an earlier offer.
                if (presentation != null) {
                    // read presentation.totalSellingPrice
                    presentationTotalSellingPrice = presentation.getTotalSellingPrice();
                    // read presentation.discountTotalTablePriceWithPaymentCondition
                    presentationDiscountTotalTablePriceWithPaymentCondition = presentation.getDiscountTotalTablePriceWithPaymentCondition();
                    // read presentation.offerProgressActivation
                    presentationOfferProgressActivation = presentation.getOfferProgressActivation();
                    // read presentation.offerMsgReward
                    presentationOfferMsgReward = presentation.getOfferMsgReward();
                    // read presentation.textOfferQuantityInCart
                    presentationTextOfferQuantityInCart = presentation.getTextOfferQuantityInCart();
                    // read presentation.textOfferActivation
                    presentationTextOfferActivation = presentation.getTextOfferActivation();
                    // read presentation.labelPerDiscountTotal
                    presentationLabelPerDiscountTotal = presentation.getLabelPerDiscountTotal();
                    // read presentation.textOfferAmountOrValueForActivation
                    presentationTextOfferAmountOrValueForActivation = presentation.getTextOfferAmountOrValueForActivation();
                    // read presentation.offerDescription
                    presentationOfferDescription = presentation.getOfferDescription();
                }


                    // read String.format(@string/manual_offer_activation_percentage, presentation.offerProgressActivation, '%')
                    presentationOfferProgressBarActivationString = java.lang.String.format(this.offerPercentageActivated.getResources().getString(R.string.manual_offer_activation_percentage), presentationOfferProgressActivation, '%');
            }
                // The offer is read here, outside the 0x6 block, because the URL is also needed
                // when only bit 0x1 is set.
                if (presentation != null) {
                    // read presentation.offer
                    presentationOffer = presentation.getOffer();
                }


                // A presentation without an offer leaves the URL null, and loadImage is still
                // called with that null.
                if (presentationOffer != null) {
                    // read presentation.offer.url
                    presentationOfferUrl = presentationOffer.getUrl();
                }
        }
        // Texts and the progress bar value depend only on the presentation bit and the full-pass
        // bit.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.offerActivation, presentationTextOfferActivation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.offerAmountForActivation, presentationTextOfferAmountOrValueForActivation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.offerDescription, presentationOfferDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.offerListLabelPerDiscountTotalDiscount, presentationLabelPerDiscountTotal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.offerListLabelPerDiscountTotalSellingPrice, presentationTotalSellingPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.offerListLabelPerDiscountTotalTablePriceWithPaymentCondition, presentationDiscountTotalTablePriceWithPaymentCondition);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.offerMsgReward, presentationOfferMsgReward);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.offerPercentageActivated, presentationOfferProgressBarActivationString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.offerQuantityShoppingCart, presentationTextOfferQuantityInCart);
            // setProgress receives the same int that was formatted into the percentage label, so
            // the bar and the label agree.
            this.progressBarOffer.setProgress(presentationOfferProgressActivation);
        }
        // Runs for any set bit: a new URL, a new stored progress bar, or a full pass. No view mode
        // is given, so loadImage gets null for it.
        if ((dirtyFlags & 0x7L) != 0) {

            com.weltalix.prinomex.framework.presentation.commons.CommonBindAdapters.loadImage(this.offerImage, presentationOfferUrl, progressBar, (com.weltalix.prinomex.sealedClasses.ViewModeType) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progressBar
        flag 1 (0x2L): presentation
        flag 2 (0x4L): null
    flag mapping end*/
}
