/*
 * Puts the four text fields of one presentation object onto the dialog's title, its description
 * and two buttons. The setter records the object, marks bit 0x1 and requests a rebind.
 * executeBindings reads the object's four getters only when bit 0x1 or the full-refresh bit 0x2 is
 * set, and writes each string to its view. No views are located by id, so all five slots of the
 * bindings array come from tagged views, with the root RelativeLayout in slot 0.
 */
package com.weltalix.prinomex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MultipleSaleDialogLayoutBindingImpl extends MultipleSaleDialogLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // A null id map leaves mapBindings to fill slots only from tagged views, which the
        // constructor reads as slots 0 to 4.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public MultipleSaleDialogLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four text-bearing views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MultipleSaleDialogLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order: slot 1 is the title, 2 the description, 3 the
        // previous-amount button and 4 the next-amount button.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.multipleSaleDialogDescription.setTag(null);
        this.multipleSaleDialogNextAmount.setTag(null);
        this.multipleSaleDialogPreviousAmount.setTag(null);
        this.multipleSaleDialogTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 passes the 0x3 test in executeBindings on its own, so every text is
                // rewritten even when no presentation was ever set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 18 is the one the setter announces through notifyPropertyChanged; any other id
        // returns false.
        if (18 == variableId) {
            setMultipleSalePresentation((com.weltalix.prinomex.domain.model.MultipleSalePresentation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMultipleSalePresentation(@Nullable com.weltalix.prinomex.domain.model.MultipleSalePresentation MultipleSalePresentation) {
        this.mMultipleSalePresentation = MultipleSalePresentation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the constructor passes a count of 0. Changes
        // inside the presentation object therefore show only after the setter or invalidateAll is
        // called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The four strings start as null and stay null when the presentation is null, so clearing
        // the presentation sends null to every view.
        java.lang.String multipleSalePresentationMultipleMinus = null;
        java.lang.String multipleSalePresentationTitleMultipleSale = null;
        java.lang.String multipleSalePresentationMultiplePlus = null;
        com.weltalix.prinomex.domain.model.MultipleSalePresentation multipleSalePresentation = mMultipleSalePresentation;
        java.lang.String multipleSalePresentationPreviousAmountText = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (multipleSalePresentation != null) {
                    // read multipleSalePresentation.multipleMinus
                    multipleSalePresentationMultipleMinus = multipleSalePresentation.getMultipleMinus();
                    // read multipleSalePresentation.title_multipleSale
                    multipleSalePresentationTitleMultipleSale = multipleSalePresentation.getTitleMultipleSale();
                    // read multipleSalePresentation.multiplePlus
                    multipleSalePresentationMultiplePlus = multipleSalePresentation.getMultiplePlus();
                    // read multipleSalePresentation.previousAmountText
                    multipleSalePresentationPreviousAmountText = multipleSalePresentation.getPreviousAmountText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Mapping kept here: the description gets previousAmountText, the next-amount button
            // gets multiplePlus, the previous-amount button gets multipleMinus and the title gets
            // titleMultipleSale.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.multipleSaleDialogDescription, multipleSalePresentationPreviousAmountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.multipleSaleDialogNextAmount, multipleSalePresentationMultiplePlus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.multipleSaleDialogPreviousAmount, multipleSalePresentationMultipleMinus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.multipleSaleDialogTitle, multipleSalePresentationTitleMultipleSale);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): multipleSalePresentation
        flag 1 (0x2L): null
    flag mapping end*/
}
