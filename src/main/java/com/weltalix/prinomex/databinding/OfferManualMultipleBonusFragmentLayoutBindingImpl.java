/*
 * Concrete binding for the offer bonus layout. It maps the inflated view tree into the fields of
 * its parent class and copies one OfferDataPagePresentation into five text views and a progress
 * bar. Setting the presentation, or calling invalidateAll, only raises a bit in mDirtyFlags and
 * requests a rebind. The view writes happen later in executeBindings, which snapshots and clears
 * the flags under the lock on this, then reads the presentation and pushes its values. The lock
 * guards only the flag field.
 */
package com.weltalix.prinomex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weltalix.prinomex.R;
import com.weltalix.prinomex.domain.model.OfferDataPagePresentation;

public class OfferManualMultipleBonusFragmentLayoutBindingImpl extends OfferManualMultipleBonusFragmentLayoutBinding {

    /**
     * The layout has no included layouts, so no include mapping is passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are found by id and given the slots
        // after the others: extra_info gets 8, suggestedProductList gets 9 and select_bonus gets
        // 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.extra_info, 8);
        sViewsWithIds.put(R.id.suggestedProductList, 9);
        sViewsWithIds.put(R.id.select_bonus, 10);
    }
    /**
     * The root RelativeLayout is kept here because the parent class has no field for it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public OfferManualMultipleBonusFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree into an 11-slot array, indices 0 to 10. That range covers the
        // three id-mapped views above and slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private OfferManualMultipleBonusFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array slots are matched to the parent constructor's parameters by position. For example,
        // slot 7 becomes activationAmount and slot 9 becomes suggestedProductList. A wrong index
        // assigns the wrong view or fails the cast.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            );
        // Clears the tags that mapping relied on, for each view holding one of slots 0 to 7.
        this.activationAmount.setTag(null);
        this.activationPercentage.setTag(null);
        this.activationRemaining.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.offerDataContainer.setTag(null);
        this.offerDescription.setTag(null);
        this.offerTitle.setTag(null);
        this.progressBar.setTag(null);
        // Stores this binding on the root, so a later lookup from that view returns this instance
        // instead of mapping the tree again.
        setRootTag(root);
        // Forces a first full pass even if no presentation is ever set. The views therefore start
        // from the null-presentation state: empty texts and progress 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing into them. Bit 0x2 alone is enough because
                // executeBindings tests the combined mask 0x3.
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
        // 20 is the only variable id this binding accepts. It is the same id the setter passes to
        // notifyPropertyChanged.
        if (20 == variableId) {
            setOfferDescriptionPresentation((OfferDataPagePresentation) variable);
        }
        else {
            // Returning false tells the caller this layout has no variable with that id, and the
            // value is dropped.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOfferDescriptionPresentation(@Nullable OfferDataPagePresentation OfferDescriptionPresentation) {
        // There is no equality check, so setting the same object again still marks it dirty and
        // triggers a full rebind.
        this.mOfferDescriptionPresentation = OfferDescriptionPresentation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered on this binding that property 20 changed. The rebind is
        // queued after that.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is registered and no change is ever
        // handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and resets the flags under the lock. A setter call that arrives during the
            // writes below then raises a fresh bit and schedules another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String offerDescriptionPresentationOfferDescription = null;
        java.lang.String offerDescriptionPresentationActivationAmount = null;
        int offerDescriptionPresentationActivationBarProgress = 0;
        java.lang.String offerDescriptionPresentationOfferPercentage = null;
        java.lang.String offerDescriptionPresentationActivationRemaining = null;
        com.weltalix.prinomex.domain.model.OfferDataPagePresentation offerDescriptionPresentation = mOfferDescriptionPresentation;
        java.lang.String offerDescriptionPresentationOfferTitle = null;

        // Worked case: after invalidateAll the flags are 0x2, and after the setter they are 0x1.
        // Either value ANDed with 0x3 is nonzero, so both paths reread the presentation.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null presentation the locals keep their defaults. The five texts are set
                // to null and the progress bar to 0.
                if (offerDescriptionPresentation != null) {
                    // read OfferDescriptionPresentation.offerDescription
                    offerDescriptionPresentationOfferDescription = offerDescriptionPresentation.getOfferDescription();
                    // read OfferDescriptionPresentation.activationAmount
                    offerDescriptionPresentationActivationAmount = offerDescriptionPresentation.getActivationAmount();
                    // read OfferDescriptionPresentation.activationBarProgress
                    offerDescriptionPresentationActivationBarProgress = offerDescriptionPresentation.getActivationBarProgress();
                    // read OfferDescriptionPresentation.offerPercentage
                    offerDescriptionPresentationOfferPercentage = offerDescriptionPresentation.getOfferPercentage();
                    // read OfferDescriptionPresentation.activationRemaining
                    offerDescriptionPresentationActivationRemaining = offerDescriptionPresentation.getActivationRemaining();
                    // read OfferDescriptionPresentation.offerTitle
                    offerDescriptionPresentationOfferTitle = offerDescriptionPresentation.getOfferTitle();
                }
        }
        // All six writes share one mask, so any change rewrites every view, even if only one value
        // differs.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.activationAmount, offerDescriptionPresentationActivationAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.activationPercentage, offerDescriptionPresentationOfferPercentage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.activationRemaining, offerDescriptionPresentationActivationRemaining);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.offerDescription, offerDescriptionPresentationOfferDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.offerTitle, offerDescriptionPresentationOfferTitle);
            this.progressBar.setProgress(offerDescriptionPresentationActivationBarProgress);
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll call replaces it with 0x2 before
     * any pass can run.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): OfferDescriptionPresentation
        flag 1 (0x2L): null
    flag mapping end*/
}
