/*
 * Connects a coordinator-layout screen to a close-order presenter and order presentation. It does
 * not write to views itself; it passes both values into an included content binding. Each setter
 * stores its value, sets a dirty bit and asks for a rebind. executeBindings later reads and clears
 * those bits under the instance lock and pushes only the changed values down. invalidateAll,
 * hasPendingBindings and setLifecycleOwner also pass through to the included binding, so the two
 * act as one unit.
 */
package com.weltalix.prinomex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weltalix.prinomex.R;

public class CloseOrderBottomsheetContainerBindingImpl extends CloseOrderBottomsheetContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are three binding slots: the root coordinator (0), the frame holding the include
        // (1) and the included content binding (2). setIncludes says that the layout included
        // inside slot 1 becomes the binding object stored at slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(1, 
            new String[] {"close_order_bottomsheet_content_layout"},
            new int[] {2},
            new int[] {R.layout.close_order_bottomsheet_content_layout});
        // Null means no views are mapped by id alone, apart from the root, the frame and the
        // include.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public CloseOrderBottomsheetContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CloseOrderBottomsheetContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields. That single field, id 0, is the included
        // binding, and its changes arrive through onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (com.weltalix.prinomex.databinding.CloseOrderBottomsheetContentLayoutBinding) bindings[2]
            );
        // Clears the tag that the mapping pass read from this view.
        this.bottomSheetCardView.setTag(null);
        // Registers the included binding, so its own changes are reported back here as local field
        // 0.
        setContainedBinding(this.includedView);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the bit needed for a first full pass, replacing the all-ones starting value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x8 alone is enough, because both masks tested
                // in executeBindings include it.
                mDirtyFlags = 0x8L;
        }
        includedView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too, so a caller waiting for
        // a settled layout also waits for the content.
        if (includedView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 and 7 are the same ids the two setters pass to notifyPropertyChanged. Any other id
        // leaves all state untouched and returns false, so the caller can tell the variable was
        // not accepted.
        if (27 == variableId) {
            setPresenter((com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder.CloseOrderBottomSheetPresenter) variable);
        }
        else if (7 == variableId) {
            setCloseOrderPresentation((com.weltalix.prinomex.domain.model.CloseOrderPresentation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder.CloseOrderBottomSheetPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers are notified only after the field and the dirty bit are set, so a listener
        // that reads the presenter sees the new value.
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setCloseOrderPresentation(@Nullable com.weltalix.prinomex.domain.model.CloseOrderPresentation CloseOrderPresentation) {
        this.mCloseOrderPresentation = CloseOrderPresentation;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedView((com.weltalix.prinomex.databinding.CloseOrderBottomsheetContentLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedView(com.weltalix.prinomex.databinding.CloseOrderBottomsheetContentLayoutBinding IncludedView, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only field id 0 of the included binding sets bit 0; any other field id
                        // returns false and schedules nothing.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and resetting under the lock means a setter that runs during binding sets a
        // fresh bit for the next pass. Without the lock, that bit would be wiped by the reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder.CloseOrderBottomSheetPresenter presenter = mPresenter;
        com.weltalix.prinomex.domain.model.CloseOrderPresentation closeOrderPresentation = mCloseOrderPresentation;
        // 0xc is 0x4 | 0x8. After only setCloseOrderPresentation, the flags are 0x4: 0x4 & 0xc =
        // 0x4, so the presentation is forwarded, while 0x4 & 0xa = 0, so the presenter is skipped.
        if ((dirtyFlags & 0xcL) != 0) {
            includedView.setCurrentOrderPresentation(closeOrderPresentation);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            includedView.setPresenter(presenter);
        }
        // Runs the included binding's pending work in this same pass, whichever bits were dirty.
        executeBindingsOn(includedView);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedView
        flag 1 (0x2L): Presenter
        flag 2 (0x4L): CloseOrderPresentation
        flag 3 (0x8L): null
    flag mapping end*/
}
