/*
 * Supplies the concrete binding for the special fragment layout. The layout has no variables and
 * no observed fields, so the class only maps views into the parent's fields and keeps the
 * dirty-flag protocol. Under that protocol, invalidateAll sets a flag and requests a rebind, and
 * executeBindings clears the flag without touching any view.
 */
package com.weltalix.prinomex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltalix.prinomex.R;

public class SpecialFragmentLayoutBindingImpl extends SpecialFragmentLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root
        // FrameLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rootLinearView, 1);
        sViewsWithIds.put(R.id.specialDetails, 2);
        sViewsWithIds.put(R.id.specialRefreshingState, 3);
        sViewsWithIds.put(R.id.notAvailable, 4);
        sViewsWithIds.put(R.id.specialList, 5);
        sViewsWithIds.put(R.id.opportunityDetails, 6);
        sViewsWithIds.put(R.id.opportunityFragmentContainer, 7);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SpecialFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size is 8 because the array holds the root plus seven id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SpecialFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots match the table above. For example, notAvailable was put at 4, so bindings[4]
        // becomes notAvailable.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.fragment.app.FragmentContainerView) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so that a later bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag, and it means "everything dirty", since the layout
                // declares no variables.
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
            // Returns true for any id without storing anything, because there are no variables to
            // assign.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist to evaluate, so a pending rebind just clears the flag and
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
