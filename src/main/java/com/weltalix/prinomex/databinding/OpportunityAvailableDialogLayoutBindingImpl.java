/*
 * Concrete binding for the opportunity dialog layout. Its constructor maps the root's views into a
 * ten-slot array and passes slots one to nine to the abstract parent as its view fields. The
 * layout has no variables or observed fields, so the rebind cycle is only bookkeeping:
 * invalidateAll marks the binding dirty and requests a rebind, and executeBindings clears the
 * flag. mDirtyFlags is read and written only while holding the binding's lock.
 */
package com.weltalix.prinomex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltalix.prinomex.R;

public class OpportunityAvailableDialogLayoutBindingImpl extends OpportunityAvailableDialogLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its index in the bindings array that mapBindings builds. Index 0
        // holds the root, which is why the numbering starts at 1 and the array size below is 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mainView, 1);
        sViewsWithIds.put(R.id.title_text_opportunity, 2);
        sViewsWithIds.put(R.id.subtitle_text_opportunity, 3);
        sViewsWithIds.put(R.id.group_recycler_opportunity, 4);
        sViewsWithIds.put(R.id.progress_bar_opportunity, 5);
        sViewsWithIds.put(R.id.opportunity_list_recycler, 6);
        sViewsWithIds.put(R.id.close_button, 7);
        sViewsWithIds.put(R.id.back_button, 8);
        sViewsWithIds.put(R.id.busyView, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public OpportunityAvailableDialogLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the root slot plus the nine IDs in sViewsWithIds. sIncludes is null because the
        // layout includes no other binding layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private OpportunityAvailableDialogLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array indices follow sViewsWithIds: back_button was put at 8, so bindings[8] becomes
        // backButton. The argument order here follows the parent's constructor, not the index
        // order, and the leading 0 is the local field count.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag the root carried for mapping. setRootTag then records this binding
        // on the root, so it can be found again from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses, and it replaces the all-ones starting
                // value of mDirtyFlags.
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
        // No variable IDs are handled: nothing is stored, and true is returned for any ID.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, a rebind only resets the dirty flags, after which
        // hasPendingBindings reports false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
