/*
 * Builds the binding for menu_activity_layout by mapping each view id to a fixed slot in an array
 * and casting every slot into the matching field of the abstract parent. The static table assigns
 * slots 1 to 15, and slot 0 holds the root. After the fields are set, the constructor clears the
 * root's tag, links the binding to the root and calls invalidateAll, which sets one dirty bit and
 * requests a rebind. The layout declares no variables or observed fields, so executeBindings only
 * reads and clears that bit.
 */
package com.weltalix.prinomex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltalix.prinomex.R;

public class MenuActivityLayoutBindingImpl extends MenuActivityLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the layout has no included layouts to map.
        sIncludes = null;
        // The value stored for each id is its slot in the bindings array; for example, R.id.Appbar
        // maps to 2, and the constructor reads it as bindings[2].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.collapsingLayout, 1);
        sViewsWithIds.put(R.id.Appbar, 2);
        sViewsWithIds.put(R.id.top_container, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.focus_view, 5);
        sViewsWithIds.put(R.id.filterBar, 6);
        sViewsWithIds.put(R.id.pageUpperMockView, 7);
        sViewsWithIds.put(R.id.breadCrumbs, 8);
        sViewsWithIds.put(R.id.pageBottomMockView, 9);
        sViewsWithIds.put(R.id.container_bottom_view, 10);
        sViewsWithIds.put(R.id.bottom_view_amount_multiple, 11);
        sViewsWithIds.put(R.id.bottom_view_more_information, 12);
        sViewsWithIds.put(R.id.bottomNavigationMenu, 13);
        sViewsWithIds.put(R.id.syncIndicatorView, 14);
        sViewsWithIds.put(R.id.connection_state_info, 15);
    }

    public MenuActivityLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots, one per table entry plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private MenuActivityLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must agree with the slot given in sViewsWithIds; a mismatch would fail at
        // runtime with a ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[13]
            , (com.weltalix.prinomex.framework.presentation.bottomViewBoxAmountMultiple.BottomViewBoxAmountMultiple) bindings[11]
            , (com.weltalix.prinomex.framework.presentation.bottomViewMoreInformation.BottomViewMoreInformation) bindings[12]
            , (com.weltalix.prinomex.framework.presentation.breadCrumbs.BreadCrumbs) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.widget.FrameLayout) bindings[10]
            , (com.weltalix.prinomex.framework.presentation.filterBar.FilterBar) bindings[6]
            , (android.view.View) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (com.weltalix.prinomex.framework.presentation.syncIndicatorView.SyncIndicatorView) bindings[14]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            );
        // Clears the tag that the inflated root carried, before setRootTag links the root to this
        // binding.
        this.menuActivityContainer.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a first binding pass gets scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0, the single flag in the mapping below.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, which matches the local field count of 0, so every change
        // falls through and returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, so an invalidateAll that comes after this
        // point leaves a new flag for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
