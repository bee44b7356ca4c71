/*
 * Fills the six text views of the offer details row from one OfferDescriptionPresentation,
 * including the activation description read from the presentation's nested Offer.
 * setOfferDetailsPresentation stores the value, sets bit 0x1 and requests a rebind. invalidateAll,
 * called from the constructor, sets bit 0x2 instead. executeBindings takes and clears the bits
 * under the lock and, if either bit is set, rewrites all six texts together.
 */
package com.weltalix.prinomex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weltalix.prinomex.R;

public class OfferDetailsViewHolderLayoutBindingImpl extends OfferDetailsViewHolderLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts.
        sIncludes = null;
        // The activators container has an ID but no expressions, so it gets fixed slot 7. Slot 0
        // holds the root and slots 1 to 6 hold the six text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.offer_activators_container, 7);
    }
    /**
     * Root RelativeLayout, kept only so its tag can be cleared.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public OfferDetailsViewHolderLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the bindings array size, covering slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private OfferDetailsViewHolderLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing observable is tracked. The container at slot 7 is
        // never written later because it has no bound values.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears tags on the root and on every view that receives values; the container at slot 7
        // is not among them.
        this.mboundView0.setTag(null);
        this.offerActivationDescription.setTag(null);
        this.offerBonusProductsAndDescription.setTag(null);
        this.offerCod.setTag(null);
        this.offerDescription.setTag(null);
        this.offerLimitPerClient.setTag(null);
        this.offerValidPeriod.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to write every text.
        invalidateAll();
    }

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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (21 == variableId) {
                setOfferDetailsPresentation((com.weltalix.prinomex.domain.model.OfferDescriptionPresentation) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setOfferDetailsPresentation(@Nullable com.weltalix.prinomex.domain.model.OfferDescriptionPresentation OfferDetailsPresentation) {
        this.mOfferDetailsPresentation = OfferDetailsPresentation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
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
        // The local offerCod shadows the view field of the same name, so the view is written
        // through this.offerCod below. The local offerDescription holds the Offer model, while
        // offerOfferDescription holds the description text.
        java.lang.String offerCod = null;
        java.lang.String offerDescriptionDescriptionAtiv = null;
        java.lang.String offerOfferDescription = null;
        java.lang.String offerOfferPeriod = null;
        com.weltalix.prinomex.domain.model.OfferDescriptionPresentation offerDetailsPresentation = mOfferDetailsPresentation;
        java.lang.String offerDetailsPresentationDescriptionAcquire = null;
        java.lang.String offerDetailsPresentationMaxPerClient = null;
        com.weltalix.prinomex.domain.model.Offer offerDescription = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null presentation all strings stay null, and setText empties the views.
                if (offerDetailsPresentation != null) {
                    // read offerDetailsPresentation.offerCod
                    offerCod = offerDetailsPresentation.getOfferCod();
                    // read offerDetailsPresentation.offerDescription
                    offerOfferDescription = offerDetailsPresentation.getOfferDescription();
                    // read offerDetailsPresentation.offerPeriod
                    offerOfferPeriod = offerDetailsPresentation.getOfferPeriod();
                    // read offerDetailsPresentation.offer
                    offerDescription = offerDetailsPresentation.getOffer();
                    // read offerDetailsPresentation.descriptionAcquire
                    offerDetailsPresentationDescriptionAcquire = offerDetailsPresentation.getDescriptionAcquire();
                    // read offerDetailsPresentation.maxPerClient
                    offerDetailsPresentationMaxPerClient = offerDetailsPresentation.getMaxPerClient();
                }


                // A missing Offer leaves only the activation description null; the other five
                // texts still come from the presentation.
                if (offerDescription != null) {
                    // read offerDetailsPresentation.offer.descriptionAtiv
                    offerDescriptionDescriptionAtiv = offerDescription.getDescriptionAtiv();
                }
        }
        // Text goes through TextViewBindingAdapter.setText, which leaves a view alone when its
        // current text already matches.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.offerActivationDescription, offerDescriptionDescriptionAtiv);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.offerBonusProductsAndDescription, offerDetailsPresentationDescriptionAcquire);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.offerCod, offerCod);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.offerDescription, offerOfferDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.offerLimitPerClient, offerDetailsPresentationMaxPerClient);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.offerValidPeriod, offerOfferPeriod);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): offerDetailsPresentation
        flag 1 (0x2L): null
    flag mapping end*/
}
