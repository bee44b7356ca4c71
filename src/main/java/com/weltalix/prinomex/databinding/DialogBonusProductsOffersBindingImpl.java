/*
 * Implements the bonus-products dialog binding with two-way text on titleBonusProduct. setTitle
 * stores the string, sets bit 0x1 in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears the flags under the lock and pushes the text to the view. Bit 0x2, set by
 * invalidateAll during construction, also installs the listener that copies edits in the view back
 * through setTitle.
 */
package com.weltalix.prinomex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltalix.prinomex.R;

public class DialogBonusProductsOffersBindingImpl extends DialogBonusProductsOffersBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Values are slot indexes in the array mapBindings returns. The private constructor casts
        // slot 0 as the root and slot 1 as the title view.
        sViewsWithIds.put(R.id.bonus_products_offers_recycler, 2);
        sViewsWithIds.put(R.id.alert_message_quantity_dialog, 3);
        sViewsWithIds.put(R.id.close, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Pushes text typed into titleBonusProduct back into the title variable
    private androidx.databinding.InverseBindingListener titleBonusProductandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(titleBonusProduct);
            java.lang.String mTitleGet = mTitle;
            DialogBonusProductsOffersBindingImpl impl = DialogBonusProductsOffersBindingImpl.this;
            if (impl != null) {
                impl.setTitle(callbackArg_0);
            }
        }
    };

    /**
     * Starts with all bits set, so hasPendingBindings reports true even before invalidateAll
     * narrows the value to the full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public DialogBonusProductsOffersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots match indexes 0 to 4 read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogBonusProductsOffersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that view mapping read on the root and the title view. setRootTag then
        // tags the root with this binding.
        this.mboundView0.setTag(null);
        this.titleBonusProduct.setTag(null);
        setRootTag(root);
        // Forces a first pass that both sets the text and attaches the inverse listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, because the full-rebind bit alone already causes the
                // text to be set (executeBindings tests 0x3).
                mDirtyFlags = 2L;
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
        // 50: title
        if (50 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners for property 50 are told at once; the view's text changes only when the
        // requested rebind runs.
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields and this never asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and zeroing under the lock means a setTitle that arrives during this
            // pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mTitle = this.mTitle;

        // For example, after setTitle alone the snapshot is 0x1. 0x1 & 0x3 is nonzero, so the text
        // is set, but 0x1 & 0x2 is zero, so the watcher is not attached again. The snapshot 0x2
        // passes both tests.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleBonusProduct, mTitle);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleBonusProduct, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, titleBonusProductandroidTextAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): full rebind
    flag mapping end*/
}
