/*
 * Fills a fortnight sales report screen from one presentation object: nine text views show the
 * period, order count, billing count and order total for the current and the previous fortnight,
 * plus a title line. The object comes in through setReportFortnightPresentation or setVariable,
 * which set a dirty bit and ask the data binding library for a rebind. executeBindings then reads
 * every getter once and writes the strings to the views. The mDirtyFlags field holds the pending
 * work and is read and written under the instance lock, because setters and the binding pass can
 * run at different times.
 */
package com.weltalix.prinomex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltalix.prinomex.R;

/**
 * Binds one variable to a RelativeLayout root, and nothing in it is observed field by field, so
 * each change comes from the setter.
 */
public class ReportFortnightsLayoutBindingImpl extends ReportFortnightsLayoutBinding {

    /**
     * With no included layouts, mapBindings has only the tagged views and the id table below to
     * resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 10 to 20 of the bindings array; these views have no expressions and
     * are found by id, while slots 1 to 9 hold the bound views and slot 0 the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.reportFortnightsFilterBar, 11);
        sViewsWithIds.put(R.id.current_fortnight_container, 12);
        sViewsWithIds.put(R.id.current_fortnight_label, 13);
        sViewsWithIds.put(R.id.order_amount_current_fortnight_label, 14);
        sViewsWithIds.put(R.id.billing_amount_current_fortnight_label, 15);
        sViewsWithIds.put(R.id.order_total_value_current_fortnight_label, 16);
        sViewsWithIds.put(R.id.previous_fortnight_label, 17);
        sViewsWithIds.put(R.id.order_amount_previous_fortnight_label, 18);
        sViewsWithIds.put(R.id.billing_amount_previous_fortnight_label, 19);
        sViewsWithIds.put(R.id.order_total_value_previous_fortnight_label, 20);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Walks the inflated tree once into an array of 21 slots (0 to 20), which must cover the
     * highest index used in the id table and in the casts below.
     */
    public ReportFortnightsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast slot has to line up with the superclass constructor's parameter order, so
     * bindings[15] is the first view argument; the 0 tells the base class that no observable
     * fields are tracked.
     */
    private ReportFortnightsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (com.weltalix.prinomex.framework.presentation.filterBar.FilterBar) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            );
        // The bound views are found by their tags while mapping, and these calls then clear the
        // tags on the mapped views.
        this.billingAmountCurrentFortnightValue.setTag(null);
        this.billingAmountPreviousFortnightValue.setTag(null);
        this.currentFortnightPeriod.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.orderAmountCurrentFortnightValue.setTag(null);
        this.orderAmountPreviousFortnightValue.setTag(null);
        this.orderTotalValueCurrentFortnightValue.setTag(null);
        this.orderTotalValuePreviousFortnightValue.setTag(null);
        this.previousFortnightPeriod.setTag(null);
        this.screenTitle.setTag(null);
        // Tags the root with this binding, then marks everything dirty so the first frame fills
        // every view even before a presentation is set.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x2 instead of OR-ing, which drops a pending 0x1 bit, but executeBindings tests both
     * bits through the same 0x3 mask, so every view is refreshed either way.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is set, including the all-ones start value, until executeBindings
     * clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 32 is accepted; any other id returns false and leaves the state alone. A value of
     * the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (32 == variableId) {
            setReportFortnightPresentation((com.weltalix.prinomex.domain.model.ReportFortnightPresentation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the object before setting bit 0, notifies listeners of id 32, then schedules a
     * rebind; the views change only when executeBindings runs later.
     */
    @Override
    public void setReportFortnightPresentation(@Nullable com.weltalix.prinomex.domain.model.ReportFortnightPresentation ReportFortnightPresentation) {
        this.mReportFortnightPresentation = ReportFortnightPresentation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so there is never a field change that could mark
     * anything dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the flags in one locked step, so a setter that runs during this pass sets
     * its bit again and gets its own rebind rather than being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String reportFortnightPresentationPreviousFortnightOrderCount = null;
        java.lang.String reportFortnightPresentationPreviousFortnightOrderTotal = null;
        java.lang.String reportFortnightPresentationAmountAndValueForAllOrders = null;
        java.lang.String reportFortnightPresentationCurrentFortnightPeriod = null;
        java.lang.String reportFortnightPresentationCurrentFortnightBillingCount = null;
        java.lang.String reportFortnightPresentationPreviousFortnightPeriod = null;
        java.lang.String reportFortnightPresentationPreviousFortnightBillingCount = null;
        java.lang.String reportFortnightPresentationCurrentFortnightOrderCount = null;
        java.lang.String reportFortnightPresentationCurrentFortnightOrderTotal = null;
        com.weltalix.prinomex.domain.model.ReportFortnightPresentation reportFortnightPresentation = mReportFortnightPresentation;

        // Either bit passes: after the setter the flags are 0x1, and 0x1 & 0x3 = 1; after
        // invalidateAll they are 0x2, and 0x2 & 0x3 = 2.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null presentation leaves all nine strings null, so the next block clears every
                // text view rather than keeping old numbers.
                if (reportFortnightPresentation != null) {
                    // read reportFortnightPresentation.previousFortnightOrderCount
                    reportFortnightPresentationPreviousFortnightOrderCount = reportFortnightPresentation.getPreviousFortnightOrderCount();
                    // read reportFortnightPresentation.previousFortnightOrderTotal
                    reportFortnightPresentationPreviousFortnightOrderTotal = reportFortnightPresentation.getPreviousFortnightOrderTotal();
                    // read reportFortnightPresentation.amountAndValueForAllOrders
                    reportFortnightPresentationAmountAndValueForAllOrders = reportFortnightPresentation.getAmountAndValueForAllOrders();
                    // read reportFortnightPresentation.currentFortnightPeriod
                    reportFortnightPresentationCurrentFortnightPeriod = reportFortnightPresentation.getCurrentFortnightPeriod();
                    // read reportFortnightPresentation.currentFortnightBillingCount
                    reportFortnightPresentationCurrentFortnightBillingCount = reportFortnightPresentation.getCurrentFortnightBillingCount();
                    // read reportFortnightPresentation.previousFortnightPeriod
                    reportFortnightPresentationPreviousFortnightPeriod = reportFortnightPresentation.getPreviousFortnightPeriod();
                    // read reportFortnightPresentation.previousFortnightBillingCount
                    reportFortnightPresentationPreviousFortnightBillingCount = reportFortnightPresentation.getPreviousFortnightBillingCount();
                    // read reportFortnightPresentation.currentFortnightOrderCount
                    reportFortnightPresentationCurrentFortnightOrderCount = reportFortnightPresentation.getCurrentFortnightOrderCount();
                    // read reportFortnightPresentation.currentFortnightOrderTotal
                    reportFortnightPresentationCurrentFortnightOrderTotal = reportFortnightPresentation.getCurrentFortnightOrderTotal();
                }
        }
        // screenTitle receives amountAndValueForAllOrders, not a title string. The library adapter
        // skips the write when the new text matches the current one.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.billingAmountCurrentFortnightValue, reportFortnightPresentationCurrentFortnightBillingCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.billingAmountPreviousFortnightValue, reportFortnightPresentationPreviousFortnightBillingCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentFortnightPeriod, reportFortnightPresentationCurrentFortnightPeriod);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderAmountCurrentFortnightValue, reportFortnightPresentationCurrentFortnightOrderCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderAmountPreviousFortnightValue, reportFortnightPresentationPreviousFortnightOrderCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderTotalValueCurrentFortnightValue, reportFortnightPresentationCurrentFortnightOrderTotal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderTotalValuePreviousFortnightValue, reportFortnightPresentationPreviousFortnightOrderTotal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.previousFortnightPeriod, reportFortnightPresentationPreviousFortnightPeriod);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.screenTitle, reportFortnightPresentationAmountAndValueForAllOrders);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reportFortnightPresentation
        flag 1 (0x2L): null
    flag mapping end*/
}
