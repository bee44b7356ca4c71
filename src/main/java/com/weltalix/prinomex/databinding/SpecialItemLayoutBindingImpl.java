/*
 * Connects the item card layout to seven optional strings, each written into its own text view,
 * and rewrites only the views whose value has changed. A setter stores its value, sets that
 * value's bit in mDirtyFlags and requests a rebind. executeBindings later copies and clears the
 * flags, then calls setText for each view whose bit, or the full-refresh bit 0x800, is set.
 * setVariable passes a numeric variable id to the matching setter. mDirtyFlags is shared by all of
 * these methods and is read and written only inside synchronized(this).
 */
package com.weltalix.prinomex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltalix.prinomex.R;

public class SpecialItemLayoutBindingImpl extends SpecialItemLayoutBinding {

    /**
     * Null because this layout includes no other binding layouts.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no binding expression to slots 8 to 12 of the bindings
     * array. Slots 0 to 7 hold the root and the views that carry binding expressions; mapBindings
     * finds those through their binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.currentDiscount, 8);
        sViewsWithIds.put(R.id.discountToReach, 9);
        sViewsWithIds.put(R.id.sellingRestricted, 10);
        sViewsWithIds.put(R.id.goalReached, 11);
        sViewsWithIds.put(R.id.goalNotReached, 12);
    }
    // views
    private final com.google.android.material.card.MaterialCardView mboundView0;
    /**
     * Receives the current-discount text (mboundView6) and the discount-to-reach text
     * (mboundView7), according to executeBindings.
     */
    private final android.widget.TextView mboundView6;
    private final android.widget.TextView mboundView7;

    /**
     * mapBindings walks the view tree under root and fills an array of 13 slots, 0 to 12, which
     * the private constructor then unpacks.
     */
    public SpecialItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SpecialItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the parameter order of the superclass constructor. The 0 means no
        // observable fields are tracked, which is why onFieldChange is never needed.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        // Clears the binding tags that were used to find these views, so the tag strings do not
        // remain on them.
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.minimalValueToRelease.setTag(null);
        this.specialName.setTag(null);
        this.specialTrack.setTag(null);
        this.whatYouReached.setTag(null);
        this.whatYouWillReach.setTag(null);
        setRootTag(root);
        // Called last, once every view field has been assigned, so that the first executeBindings
        // pass writes all seven texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 11 (0x800) instead of OR-ing it in. Every mask in executeBindings
                // contains 0x800, so any individual bits this drops would have been redundant
                // anyway.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means some view has not yet received its newest value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids other than the eleven handled here return false. A value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (10 == variableId) {
            setCurrentDiscountStr((String) variable);
        }
        else if (15 == variableId) {
            setDiscountToReachStr((String) variable);
        }
        else if (42 == variableId) {
            setReachedValueStr((String) variable);
        }
        else if (24 == variableId) {
            setMinProgressInt((Integer) variable);
        }
        else if (52 == variableId) {
            setWhatYouWillReachStr((String) variable);
        }
        else if (47 == variableId) {
            setSpecialNameStr((String) variable);
        }
        else if (26 == variableId) {
            setMinimalValueToReleaseStr((String) variable);
        }
        else if (51 == variableId) {
            setWhatYouReachedStr((String) variable);
        }
        else if (12 == variableId) {
            setCurrentProgressInt((Integer) variable);
        }
        else if (25 == variableId) {
            setMinValueStr((String) variable);
        }
        else if (48 == variableId) {
            setSpecialTrackStr((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCurrentDiscountStr(@Nullable String CurrentDiscountStr) {
        // Each notifying setter follows the same order: store the field, mark its bit under the
        // lock, notify listeners with the same id that setVariable uses, then schedule the rebind.
        this.mCurrentDiscountStr = CurrentDiscountStr;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setDiscountToReachStr(@Nullable String DiscountToReachStr) {
        this.mDiscountToReachStr = DiscountToReachStr;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setReachedValueStr(@Nullable String ReachedValueStr) {
        // This setter and the setters for minProgressInt, currentProgressInt and minValueStr only
        // store the field. They set no dirty bit and send no notification, and executeBindings
        // reads none of these four fields.
        this.mReachedValueStr = ReachedValueStr;
    }
    @Override
    public void setMinProgressInt(@Nullable Integer MinProgressInt) {
        this.mMinProgressInt = MinProgressInt;
    }
    @Override
    public void setWhatYouWillReachStr(@Nullable String WhatYouWillReachStr) {
        this.mWhatYouWillReachStr = WhatYouWillReachStr;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Override
    public void setSpecialNameStr(@Nullable String SpecialNameStr) {
        this.mSpecialNameStr = SpecialNameStr;
        synchronized(this) {
            // For example, this sets 0x20. In executeBindings, 0x20 & 0x820 is non-zero, so only
            // specialName is rewritten, while 0x20 & 0x801 is zero, so mboundView6 is left alone.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setMinimalValueToReleaseStr(@Nullable String MinimalValueToReleaseStr) {
        this.mMinimalValueToReleaseStr = MinimalValueToReleaseStr;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setWhatYouReachedStr(@Nullable String WhatYouReachedStr) {
        this.mWhatYouReachedStr = WhatYouReachedStr;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setCurrentProgressInt(@Nullable Integer CurrentProgressInt) {
        this.mCurrentProgressInt = CurrentProgressInt;
    }
    @Override
    public void setMinValueStr(@Nullable String MinValueStr) {
        this.mMinValueStr = MinValueStr;
    }
    @Override
    public void setSpecialTrackStr(@Nullable String SpecialTrackStr) {
        this.mSpecialTrackStr = SpecialTrackStr;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A setter that runs during the view
        // writes below therefore sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read into locals once, so each view is written from a single snapshot of
        // its value.
        java.lang.String currentDiscountStr = mCurrentDiscountStr;
        java.lang.String discountToReachStr = mDiscountToReachStr;
        java.lang.String whatYouWillReachStr = mWhatYouWillReachStr;
        java.lang.String specialNameStr = mSpecialNameStr;
        java.lang.String minimalValueToReleaseStr = mMinimalValueToReleaseStr;
        java.lang.String whatYouReachedStr = mWhatYouReachedStr;
        java.lang.String specialTrackStr = mSpecialTrackStr;

        // Each mask is the value's own bit plus 0x800. For example, after invalidateAll,
        // dirtyFlags is 0x800, so every condition below is true. A null string is passed straight
        // to setText.
        if ((dirtyFlags & 0x801L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, currentDiscountStr);
        }
        if ((dirtyFlags & 0x802L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, discountToReachStr);
        }
        if ((dirtyFlags & 0x840L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.minimalValueToRelease, minimalValueToReleaseStr);
        }
        if ((dirtyFlags & 0x820L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.specialName, specialNameStr);
        }
        if ((dirtyFlags & 0xc00L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.specialTrack, specialTrackStr);
        }
        if ((dirtyFlags & 0x880L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.whatYouReached, whatYouReachedStr);
        }
        if ((dirtyFlags & 0x810L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.whatYouWillReach, whatYouWillReachStr);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): currentDiscountStr
        flag 1 (0x2L): discountToReachStr
        flag 2 (0x4L): reachedValueStr
        flag 3 (0x8L): minProgressInt
        flag 4 (0x10L): whatYouWillReachStr
        flag 5 (0x20L): specialNameStr
        flag 6 (0x40L): minimalValueToReleaseStr
        flag 7 (0x80L): whatYouReachedStr
        flag 8 (0x100L): currentProgressInt
        flag 9 (0x200L): minValueStr
        flag 10 (0x400L): specialTrackStr
        flag 11 (0x800L): null
    flag mapping end*/
}
