/*
 * Copies seven strings from an OfferDescriptionPresentation into the seven text views of the offer
 * description dialog. The constructor maps the view tree into a 10-slot array, hands the typed
 * views to the abstract parent, clears the lookup tags and schedules a full bind.
 * setDialogOfferDescriptionPresentation stores the object, raises dirty bit 0x1 and requests a
 * rebind. executeBindings swaps the dirty flags out under a lock and, when bit 0x1 or the
 * full-refresh bit 0x2 is set, reads every getter and writes every text view in a single pass.
 */
package com.weltalix.prinomex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltalix.prinomex.R;

public class DialogOfferDescriptionBindingImpl extends DialogOfferDescriptionBinding  {

    /**
     * Null because this layout has no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the scroll container (slot 8) and the close button (slot 9) are looked up by id;
        // slots 0 to 7 hold the root and the seven text views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dialog_offer_more_information_description_scroll_container, 8);
        sViewsWithIds.put(R.id.dialog_offer_more_information_close, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DialogOfferDescriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots cover indexes 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogOfferDescriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are watched, so onFieldChange
        // has nothing to do; the casts must follow the parent constructor's parameter order, for
        // example the close button comes first and reads slot 9 while the description view reads
        // slot 1.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ScrollView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // Removes the tags that mapBindings used to find the bound views; the button and the
        // scroll container were found by id and are left as they are.
        this.dialogOfferMoreInformationCod.setTag(null);
        this.dialogOfferMoreInformationDescription.setTag(null);
        this.dialogOfferMoreInformationDescriptionAcquire.setTag(null);
        this.dialogOfferMoreInformationDescriptionInBuying.setTag(null);
        this.dialogOfferMoreInformationDescriptionProductsInBuying.setTag(null);
        this.dialogOfferMoreInformationMaxPerClient.setTag(null);
        this.dialogOfferMoreInformationValidPeriod.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Associates this binding with its root view.
        setRootTag(root);
        // Forces a first bind even if no presentation is ever set, which sets all seven texts from
        // null values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; under mask 0x3 it triggers the same work as a new
                // presentation.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any dirty bit remains; executeBindings resets the flags to 0.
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
        // 11 is the only variable id in this layout; every other id returns false and is ignored.
        if (11 == variableId) {
            setDialogOfferDescriptionPresentation((com.weltalix.prinomex.domain.model.OfferDescriptionPresentation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialogOfferDescriptionPresentation(@Nullable com.weltalix.prinomex.domain.model.OfferDescriptionPresentation DialogOfferDescriptionPresentation) {
        // The value is stored before the dirty bit, so a bind pass that reads the bit also reads
        // this value.
        this.mDialogOfferDescriptionPresentation = DialogOfferDescriptionPresentation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners that variable 11 changed before the rebind is scheduled.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the reset happen together under the lock, so a setter racing with this
        // pass raises a new bit and schedules another pass instead of having its change dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dialogOfferDescriptionPresentationOfferDescription = null;
        java.lang.String dialogOfferDescriptionPresentationDescriptionAcquire = null;
        java.lang.String dialogOfferDescriptionPresentationMaxPerClient = null;
        com.weltalix.prinomex.domain.model.OfferDescriptionPresentation dialogOfferDescriptionPresentation = mDialogOfferDescriptionPresentation;
        java.lang.String dialogOfferDescriptionPresentationDescriptionProductInBuying = null;
        java.lang.String dialogOfferDescriptionPresentationOfferPeriod = null;
        java.lang.String dialogOfferDescriptionPresentationDescriptionInBuying = null;
        java.lang.String dialogOfferDescriptionPresentationOfferCod = null;

        // Either bit in 0x3 causes all seven getters to be read; after a setter call the flags are
        // 0x1, and 0x1 & 0x3 = 0x1.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null presentation skips the getters, so every string stays null and each text
                // view is set from null.
                if (dialogOfferDescriptionPresentation != null) {
                    // read dialogOfferDescriptionPresentation.offerDescription
                    dialogOfferDescriptionPresentationOfferDescription = dialogOfferDescriptionPresentation.getOfferDescription();
                    // read dialogOfferDescriptionPresentation.descriptionAcquire
                    dialogOfferDescriptionPresentationDescriptionAcquire = dialogOfferDescriptionPresentation.getDescriptionAcquire();
                    // read dialogOfferDescriptionPresentation.maxPerClient
                    dialogOfferDescriptionPresentationMaxPerClient = dialogOfferDescriptionPresentation.getMaxPerClient();
                    // read dialogOfferDescriptionPresentation.descriptionProductInBuying
                    dialogOfferDescriptionPresentationDescriptionProductInBuying = dialogOfferDescriptionPresentation.getDescriptionProductInBuying();
                    // read dialogOfferDescriptionPresentation.offerPeriod
                    dialogOfferDescriptionPresentationOfferPeriod = dialogOfferDescriptionPresentation.getOfferPeriod();
                    // read dialogOfferDescriptionPresentation.descriptionInBuying
                    dialogOfferDescriptionPresentationDescriptionInBuying = dialogOfferDescriptionPresentation.getDescriptionInBuying();
                    // read dialogOfferDescriptionPresentation.offerCod
                    dialogOfferDescriptionPresentationOfferCod = dialogOfferDescriptionPresentation.getOfferCod();
                }
        }
        // Uses the same mask as the read step, so the texts are written only when their values
        // were just read, and all seven are written together.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialogOfferMoreInformationCod, dialogOfferDescriptionPresentationOfferCod);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialogOfferMoreInformationDescription, dialogOfferDescriptionPresentationOfferDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialogOfferMoreInformationDescriptionAcquire, dialogOfferDescriptionPresentationDescriptionAcquire);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialogOfferMoreInformationDescriptionInBuying, dialogOfferDescriptionPresentationDescriptionInBuying);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialogOfferMoreInformationDescriptionProductsInBuying, dialogOfferDescriptionPresentationDescriptionProductInBuying);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialogOfferMoreInformationMaxPerClient, dialogOfferDescriptionPresentationMaxPerClient);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialogOfferMoreInformationValidPeriod, dialogOfferDescriptionPresentationOfferPeriod);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
