/*
 * Fills one fortnight day row from a ReportFortnightDayItemPresentation. The constructor resolves
 * eight view slots, keeps the root card in a private field and calls invalidateAll, which
 * schedules a first pass. setReportFortnightDayItemPresentation stores the object, sets bit 0x1
 * and requests a rebind. executeBindings then copies day, order amount, billing amount and order
 * total into four text views. The three label views are only looked up by id and never written.
 */
package com.weltalix.prinomex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltalix.prinomex.R;

public class ReportFortnightDayByDayItemLayoutBindingImpl extends ReportFortnightDayByDayItemLayoutBinding {

    /**
     * Null means there are no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The three labels sit in slots 5 to 7 and are found by id; the root card and the four value
     * views occupy slots 0 to 4.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.order_amount_label, 5);
        sViewsWithIds.put(R.id.billing_amount_label, 6);
        sViewsWithIds.put(R.id.order_total_value_label, 7);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;

    public ReportFortnightDayByDayItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array length, one more than the highest slot index (7).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ReportFortnightDayByDayItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are positional and follow the superclass constructor's parameter order; for
        // example, slot 6 becomes billingAmountLabel and slot 3 becomes billingAmountValue. The 0
        // is the count of observed fields.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // Tags are cleared only on the five slots that receive values or form the root (0 to 4);
        // the labels in slots 5 to 7 are left alone.
        this.billingAmountValue.setTag(null);
        this.day.setTag(null);
        // Slot 0 is the root card. The superclass has no field for it, so it is held privately
        // here.
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.orderAmountValue.setTag(null);
        this.orderTotalValue.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x2, so the first pass writes
        // all four texts, or nulls if no presentation is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR; 0x2 alone still passes the 0x3 mask, so
                // dropping a pending 0x1 loses no update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 31 must match the id passed to notifyPropertyChanged in the setter; any other id returns
        // false and leaves state unchanged.
        if (31 == variableId) {
            setReportFortnightDayItemPresentation((com.weltalix.prinomex.domain.model.ReportFortnightDayItemPresentation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setReportFortnightDayItemPresentation(@Nullable com.weltalix.prinomex.domain.model.ReportFortnightDayItemPresentation ReportFortnightDayItemPresentation) {
        // Stored before the bit is raised, so the pass that follows reads this object.
        this.mReportFortnightDayItemPresentation = ReportFortnightDayItemPresentation;
        synchronized(this) {
            // The OR keeps any pending bit; right after construction the flags go from 0x2 to 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, no change callback can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a set that arrives mid-pass raises a new bit
        // for the next pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ReportFortnightDayItemPresentationOrderAmount = null;
        java.lang.String ReportFortnightDayItemPresentationBillingAmount = null;
        java.lang.String ReportFortnightDayItemPresentationOrderTotal = null;
        java.lang.String ReportFortnightDayItemPresentationDay = null;
        com.weltalix.prinomex.domain.model.ReportFortnightDayItemPresentation ReportFortnightDayItemPresentation = mReportFortnightDayItemPresentation;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null presentation leaves all four locals null, and each value view then
                // receives null instead of keeping the previous row's text.
                if (ReportFortnightDayItemPresentation != null) {
                    // read ReportFortnightDayItemPresentation.orderAmount
                    ReportFortnightDayItemPresentationOrderAmount = ReportFortnightDayItemPresentation.getOrderAmount();
                    // read ReportFortnightDayItemPresentation.billingAmount
                    ReportFortnightDayItemPresentationBillingAmount = ReportFortnightDayItemPresentation.getBillingAmount();
                    // read ReportFortnightDayItemPresentation.orderTotal
                    ReportFortnightDayItemPresentationOrderTotal = ReportFortnightDayItemPresentation.getOrderTotal();
                    // read ReportFortnightDayItemPresentation.day
                    ReportFortnightDayItemPresentationDay = ReportFortnightDayItemPresentation.getDay();
                }
        }
        // The four writes share one mask test, so they always update together.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.billingAmountValue, ReportFortnightDayItemPresentationBillingAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.day, ReportFortnightDayItemPresentationDay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderAmountValue, ReportFortnightDayItemPresentationOrderAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderTotalValue, ReportFortnightDayItemPresentationOrderTotal);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reportFortnightDayItemPresentation
        flag 1 (0x2L): null
    flag mapping end*/
}
