/*
 * Fills the list header's two text views from a ListHeaderPresentation. The constructor maps three
 * views without an id table: the root at slot 0, title at 1 and subtitle at 2. It then clears
 * their tags and calls invalidateAll so that a first pass runs. setListHeaderPresentation stores
 * the value, sets bit 0 of the dirty mask, notifies observers of property 15 and requests a
 * rebind. executeBindings then takes and clears the mask under the lock and writes title and
 * subtitle.
 */
package com.weltalix.prinomex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class BaseListHeaderLayoutBindingImpl extends BaseListHeaderLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public BaseListHeaderLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are reserved, and with sViewsWithIds null no view is looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BaseListHeaderLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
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
        if (15 == variableId) {
            setListHeaderPresentation((com.weltalix.prinomex.domain.model.ListHeaderPresentation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListHeaderPresentation(@Nullable com.weltalix.prinomex.domain.model.ListHeaderPresentation ListHeaderPresentation) {
        this.mListHeaderPresentation = ListHeaderPresentation;
        // The mask is changed under the same lock that executeBindings uses to take and clear it.
        // A set that arrives during a rebind is therefore either seen by that pass or left for the
        // next one.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.weltalix.prinomex.domain.model.ListHeaderPresentation listHeaderPresentation = mListHeaderPresentation;
        java.lang.String listHeaderPresentationSubtitle = null;
        java.lang.String listHeaderPresentationTitle = null;

        // Mask 0x3 covers both bits. After construction the mask is 0x2, and 0x2 & 0x3 = 2, so the
        // texts are written even if no presentation was ever set.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null presentation both strings stay null, so both text views are given
                // null text rather than keeping their old values.
                if (listHeaderPresentation != null) {
                    // read listHeaderPresentation.subtitle
                    listHeaderPresentationSubtitle = listHeaderPresentation.getSubtitle();
                    // read listHeaderPresentation.title
                    listHeaderPresentationTitle = listHeaderPresentation.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, listHeaderPresentationSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, listHeaderPresentationTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listHeaderPresentation
        flag 1 (0x2L): null
    flag mapping end*/
}
