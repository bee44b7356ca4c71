/*
 * Implements the special-product client dialog binding for a layout that has no binding variables.
 * Its role is only to locate the nine views and hand them to the superclass constructor. Dirty
 * tracking keeps a single bit, which is set on invalidation and cleared by executeBindings without
 * writing to any view.
 */
package com.weltalix.prinomex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltalix.prinomex.R;

public class SpecialProductClientDialogLayoutBindingImpl extends SpecialProductClientDialogLayoutBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Every child view is found by id in slots 1 to 8. Slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.textView26, 1);
        sViewsWithIds.put(R.id.progress_bar_important_product, 2);
        sViewsWithIds.put(R.id.products_not_added_list, 3);
        sViewsWithIds.put(R.id.pageBottomMockView, 4);
        sViewsWithIds.put(R.id.bottom_view_amount_multiple_important, 5);
        sViewsWithIds.put(R.id.bottom_view_more_information_important, 6);
        sViewsWithIds.put(R.id.dont_see_again_checkbox, 7);
        sViewsWithIds.put(R.id.continue_btn, 8);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public SpecialProductClientDialogLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SpecialProductClientDialogLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.weltalix.prinomex.framework.presentation.bottomViewBoxAmountMultiple.BottomViewBoxAmountMultiple) bindings[5]
            , (com.weltalix.prinomex.framework.presentation.bottomViewMoreInformation.BottomViewMoreInformation) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's binding tag once the root has been captured.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, and it stands for a full refresh.
                mDirtyFlags = 0x1L;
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
            // Returns true for any id without storing or checking the value, because there are no
            // variables to assign.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write, so the only effect is clearing the flag. After this,
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so this always reports no change.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
