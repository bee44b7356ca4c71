/*
 * Binds a DelayedClientCharterPresentation to the four text views of the per-client row. The
 * constructor gathers the views with mapBindings, resets their tags and calls invalidateAll. Both
 * the setter and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes the bits and clears them under the object lock, reads four formatted strings and writes
 * them with TextViewBindingAdapter.setText. Bit 0x1 marks a new presentation and bit 0x2 a full
 * invalidation. The indicator image is located but never written to here.
 */
package com.weltalix.prinomex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltalix.prinomex.R;

public class CharterTotalDelayedByClientListViewholderLayoutBindingImpl extends CharterTotalDelayedByClientListViewholderLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Puts the indicator's id in slot 5 of the bindings array, so mapBindings can find it by
        // id. The other slots come from the views that carry bound data.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.delayed_charters_indicator, 5);
    }
    @NonNull
    private final com.google.android.material.card.MaterialCardView rootCardView;

    public CharterTotalDelayedByClientListViewholderLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array. Slot 0 holds the root card, slots 1 to 4 the text
        // views and slot 5 the indicator.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CharterTotalDelayedByClientListViewholderLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the superclass parameter order. For example,
        // openCharterTotalValue is slot 4 and the indicator is slot 5. Passing 0 local fields
        // means nothing observable is tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.clientBusinessName.setTag(null);
        this.clientCnpj.setTag(null);
        this.delayedCharterTotalValue.setTag(null);
        this.rootCardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.rootCardView.setTag(null);
        this.openCharterTotalValue.setTag(null);
        // Stores this binding on the root view so a later bind of the same view can return it.
        // invalidateAll then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. The initial all-ones value is replaced by 0x2, which
                // alone passes the 0x3 mask in executeBindings, so every view is rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left set counts as pending. The result is false only after executeBindings
            // has cleared the flags and nothing has been set since.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 10 belongs to this layout's variable. Other ids return false instead of
        // throwing, and a non-null value of another type fails the cast with ClassCastException.
        if (10 == variableId) {
            setDelayedClientCharterPresentation((com.weltalix.prinomex.domain.model.DelayedClientCharterPresentation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDelayedClientCharterPresentation(@Nullable com.weltalix.prinomex.domain.model.DelayedClientCharterPresentation DelayedClientCharterPresentation) {
        this.mDelayedClientCharterPresentation = DelayedClientCharterPresentation;
        synchronized(this) {
            // ORing keeps any pending 0x2 from invalidateAll, so both bits together give 0x3 until
            // the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Fires the change under the same id 10 that setVariable accepts.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs during the pass sets a
            // fresh bit and causes another pass. That bit is not wiped by this pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String delayedClientCharterPresentationFormattedClientName = null;
        java.lang.String delayedClientCharterPresentationFormattedOpenCharterTotal = null;
        java.lang.String delayedClientCharterPresentationFormattedDelayedCharterTotal = null;
        // A local copy, so the whole pass reads a single presentation even if the field is
        // replaced meanwhile.
        com.weltalix.prinomex.domain.model.DelayedClientCharterPresentation delayedClientCharterPresentation = mDelayedClientCharterPresentation;
        java.lang.String delayedClientCharterPresentationFormattedClientCnpj = null;

        // Example: after construction and one set call the flags are 0x3, and 0x3 & 0x3 is
        // nonzero, so all four strings are read. With a null presentation the strings stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (delayedClientCharterPresentation != null) {
                    // read delayedClientCharterPresentation.formattedClientName
                    delayedClientCharterPresentationFormattedClientName = delayedClientCharterPresentation.getFormattedClientName();
                    // read delayedClientCharterPresentation.formattedOpenCharterTotal
                    delayedClientCharterPresentationFormattedOpenCharterTotal = delayedClientCharterPresentation.getFormattedOpenCharterTotal();
                    // read delayedClientCharterPresentation.formattedDelayedCharterTotal
                    delayedClientCharterPresentationFormattedDelayedCharterTotal = delayedClientCharterPresentation.getFormattedDelayedCharterTotal();
                    // read delayedClientCharterPresentation.formattedClientCnpj
                    delayedClientCharterPresentationFormattedClientCnpj = delayedClientCharterPresentation.getFormattedClientCnpj();
                }
        }
        // Uses the same mask as the read step, so the texts are written exactly when they were
        // read, including nulls for a null presentation.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.clientBusinessName, delayedClientCharterPresentationFormattedClientName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.clientCnpj, delayedClientCharterPresentationFormattedClientCnpj);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.delayedCharterTotalValue, delayedClientCharterPresentationFormattedDelayedCharterTotal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.openCharterTotalValue, delayedClientCharterPresentationFormattedOpenCharterTotal);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): delayedClientCharterPresentation
        flag 1 (0x2L): null
    flag mapping end*/
}
