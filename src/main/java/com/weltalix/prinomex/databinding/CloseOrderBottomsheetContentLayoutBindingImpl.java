/*
 * Binds the close-order bottom sheet layout to two variables, a presenter and a
 * CloseOrderPresentation, and copies the presentation's formatted strings into the sheet's text
 * views. Each setter stores its value, sets a bit in mDirtyFlags under a lock on the binding and
 * requests a rebind. executeBindings later takes and clears those bits, then updates only the
 * views whose inputs changed. The billing-observation checkbox gets one listener object, attached
 * on a full invalidation. That listener forwards each checked-state change to whatever presenter
 * is current when the change happens.
 */
package com.weltalix.prinomex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.weltalix.prinomex.R;
import com.weltalix.prinomex.framework.presentation.commons.MyTextInputEditText;
import com.weltalix.prinomex.generated.callback.OnCheckedChangeListener;

public class CloseOrderBottomsheetContentLayoutBindingImpl extends CloseOrderBottomsheetContentLayoutBinding implements OnCheckedChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the IDs of views that have no bound expression to their slot in the bindings array.
     * Each number here must match the index cast in the private constructor; for example,
     * send_order_btn at 36 is read there as bindings[36], a MaterialButton.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created once in the constructor and never replaced, so attaching it one time is enough.
     * Source id 1 is handed back to _internalCallbackOnCheckedChanged when the box is toggled.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback1;

    static {
        // There are no included layouts, so mapBindings gets null for them.
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_finish, 13);
        sViewsWithIds.put(R.id.order_number_label, 14);
        sViewsWithIds.put(R.id.gradient_shadow_1, 15);
        sViewsWithIds.put(R.id.payment_container, 16);
        sViewsWithIds.put(R.id.textView4, 17);
        sViewsWithIds.put(R.id.payment_form_spinner, 18);
        sViewsWithIds.put(R.id.payment_condition_spinner, 19);
        sViewsWithIds.put(R.id.gradient_shadow_2, 20);
        sViewsWithIds.put(R.id.values_container, 21);
        sViewsWithIds.put(R.id.textView2, 22);
        sViewsWithIds.put(R.id.textView7, 23);
        sViewsWithIds.put(R.id.textView9, 24);
        sViewsWithIds.put(R.id.textView11, 25);
        sViewsWithIds.put(R.id.gradient_shadow_3, 26);
        sViewsWithIds.put(R.id.bonus_container, 27);
        sViewsWithIds.put(R.id.total_subsidized_label, 28);
        sViewsWithIds.put(R.id.total_subsidized_with_discount_label, 29);
        sViewsWithIds.put(R.id.gradient_shadow_4, 30);
        sViewsWithIds.put(R.id.order_date_container, 31);
        sViewsWithIds.put(R.id.prevision_shipping_date, 32);
        sViewsWithIds.put(R.id.gradient_shadow_5, 33);
        sViewsWithIds.put(R.id.order_observation_container, 34);
        sViewsWithIds.put(R.id.order_priority_value, 35);
        sViewsWithIds.put(R.id.send_order_btn, 36);
        sViewsWithIds.put(R.id.share_order, 37);
    }


    public CloseOrderBottomsheetContentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 is the length of the bindings array, indexes 0 to 37; the highest slot in
        // sViewsWithIds is 37.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private CloseOrderBottomsheetContentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields, which is why onFieldChange handles none. The
        // casts must stay in the parent constructor's parameter order, since each one is assigned
        // to the public view field at that position.
        super(bindingComponent, root, 0
            , (AppCompatCheckBox) bindings[12]
            , (android.widget.LinearLayout) bindings[27]
            , (AppCompatTextView) bindings[7]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[33]
            , (AppCompatTextView) bindings[13]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[11]
            , (android.widget.LinearLayout) bindings[31]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[14]
            , (MyTextInputEditText) bindings[35]
            , (android.widget.LinearLayout) bindings[34]
            , (AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[19]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[18]
            , (AppCompatTextView) bindings[32]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (com.google.android.material.button.MaterialButton) bindings[36]
            , (AppCompatImageView) bindings[37]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[25]
            , (AppCompatTextView) bindings[22]
            , (AppCompatTextView) bindings[17]
            , (AppCompatTextView) bindings[23]
            , (AppCompatTextView) bindings[24]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[28]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[29]
            , (AppCompatTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[21]
            );
        // Bound views have their tags cleared, while the root close-order view gets a fixed string
        // tag instead.
        this.billingObservation.setTag(null);
        this.discountValue.setTag(null);
        this.itemsTotalPrice.setTag(null);
        this.lblClientName.setTag(null);
        this.lblFantasyName.setTag(null);
        this.orderDate.setTag(null);
        this.orderNumber.setTag(null);
        this.paymentConditionLabel.setTag(null);
        this.rootCloseOrderView.setTag("root_close_order_view");
        this.shippingValue.setTag(null);
        this.totalSubsidized.setTag(null);
        this.totalSubsidizedWithDiscount.setTag(null);
        this.totalValue.setTag(null);
        // Associates the root view with this binding so the binding can be found again from the
        // view.
        setRootTag(root);
        // listeners
        mCallback1 = new OnCheckedChangeListener(this, 1);
        // Sets only the 0x4 bit and schedules the first pass, which fills every text view and
        // attaches the checkbox listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs because 0x4 is inside the 0x6 mask that guards the
                // text updates. For example, pending flags 0x2 become 0x4, and 0x4 & 0x6 is still
                // nonzero, so the presentation texts are rebound anyway.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 and 9 are the variable ids also passed to notifyPropertyChanged by the two setters.
        // An object of the wrong type fails at the cast. An unknown id returns false and changes
        // nothing.
        if (27 == variableId) {
            setPresenter((com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder.CloseOrderBottomSheetPresenter) variable);
        }
        else if (9 == variableId) {
            setCurrentOrderPresentation((com.weltalix.prinomex.domain.model.CloseOrderPresentation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder.CloseOrderBottomSheetPresenter Presenter) {
        // Sets bit 0x1, but executeBindings only tests the masks 0x6 and 0x4, so a presenter
        // change alone updates no view. The checkbox callback reads mPresenter at event time
        // instead.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setCurrentOrderPresentation(@Nullable com.weltalix.prinomex.domain.model.CloseOrderPresentation CurrentOrderPresentation) {
        // Bit 0x2 falls inside the 0x6 mask, so a new presentation rewrites every text view and
        // the checkbox visibility.
        this.mCurrentOrderPresentation = CurrentOrderPresentation;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change notice is reported as unhandled.
        switch (localFieldId) {
            default :
                return false;
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset while holding the lock. A setter that runs during
            // this pass sets its bit again and causes another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Field value parsing zone
        java.lang.String currentOrderPresentationFormattedItemsTotalPrice = null;
        java.lang.String currentOrderPresentationFormattedDeliverOrderDate = null;
        java.lang.String currentOrderPresentationClientFantasyName = null;
        // Both variables are read once into locals, so a setter running mid-pass cannot mix values
        // from two objects.
        com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder.CloseOrderBottomSheetPresenter presenter = mPresenter;
        java.lang.String currentOrderPresentationClientBusinessName = null;
        java.lang.String currentOrderPresentationPaymentConditionLabel = null;
        java.lang.String currentOrderPresentationFormattedDiscountValue = null;
        com.weltalix.prinomex.domain.model.CloseOrderPresentation currentOrderPresentation = mCurrentOrderPresentation;
        java.lang.String currentOrderPresentationFormattedOrderBillingValue = null;
        java.lang.String currentOrderPresentationOrderNumber = null;
        java.lang.String currentOrderPresentationFormattedTotalDiscountValue = null;
        java.lang.String currentOrderPresentationFormattedTotalSubsidizedValue = null;
        java.lang.String currentOrderPresentationFormattedShippingValue = null;

        // The getters are read only for a non-null presentation. With null, every local stays
        // null, and the block below passes null to each text setter and to the visibility adapter.
        if ((dirtyFlags & 0x6L) != 0 && currentOrderPresentation != null) {
            // read currentOrderPresentation.formattedItemsTotalPrice
            currentOrderPresentationFormattedItemsTotalPrice = currentOrderPresentation.getFormattedItemsTotalPrice();
            // read currentOrderPresentation.formattedDeliverOrderDate
            currentOrderPresentationFormattedDeliverOrderDate = currentOrderPresentation.getFormattedDeliverOrderDate();
            // read currentOrderPresentation.clientFantasyName
            currentOrderPresentationClientFantasyName = currentOrderPresentation.getClientFantasyName();
            // read currentOrderPresentation.clientBusinessName
            currentOrderPresentationClientBusinessName = currentOrderPresentation.getClientBusinessName();
            // read currentOrderPresentation.paymentConditionLabel
            currentOrderPresentationPaymentConditionLabel = currentOrderPresentation.getPaymentConditionLabel();
            // read currentOrderPresentation.formattedDiscountValue
            currentOrderPresentationFormattedDiscountValue = currentOrderPresentation.getFormattedDiscountValue();
            // read currentOrderPresentation.formattedOrderBillingValue
            currentOrderPresentationFormattedOrderBillingValue = currentOrderPresentation.getFormattedOrderBillingValue();
            // read currentOrderPresentation.orderNumber
            currentOrderPresentationOrderNumber = currentOrderPresentation.getOrderNumber();
            // read currentOrderPresentation.formattedTotalDiscountValue
            currentOrderPresentationFormattedTotalDiscountValue = currentOrderPresentation.getFormattedTotalDiscountValue();
            // read currentOrderPresentation.formattedTotalSubsidizedValue
            currentOrderPresentationFormattedTotalSubsidizedValue = currentOrderPresentation.getFormattedTotalSubsidizedValue();
            // read currentOrderPresentation.formattedShippingValue
            currentOrderPresentationFormattedShippingValue = currentOrderPresentation.getFormattedShippingValue();
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // This adapter receives the whole presentation object, or null, rather than one
            // derived string.
            com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder.CloseOrderBindingAdapter.setHasBillingObservationVisibility(this.billingObservation, currentOrderPresentation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountValue, currentOrderPresentationFormattedDiscountValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemsTotalPrice, currentOrderPresentationFormattedItemsTotalPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblClientName, currentOrderPresentationClientBusinessName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblFantasyName, currentOrderPresentationClientFantasyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderDate, currentOrderPresentationFormattedDeliverOrderDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderNumber, currentOrderPresentationOrderNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paymentConditionLabel, currentOrderPresentationPaymentConditionLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shippingValue, currentOrderPresentationFormattedShippingValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalSubsidized, currentOrderPresentationFormattedTotalSubsidizedValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalSubsidizedWithDiscount, currentOrderPresentationFormattedTotalDiscountValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalValue, currentOrderPresentationFormattedOrderBillingValue);
        }
        // The listener is attached only on a full invalidation. The inverse listener is null, so
        // the checked state is not written back into any variable.
        if ((dirtyFlags & 0x4L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.billingObservation, (android.widget.CompoundButton.OnCheckedChangeListener)mCallback1, (androidx.databinding.InverseBindingListener)null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // presenter
        com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder.CloseOrderBottomSheetPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // The presenter is read once at event time. If none has been set, toggles are dropped.
        // sourceId is not checked because mCallback1, with id 1, is the only callback.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {





            // callbackArg_1 is the box's new checked state.
            presenter.updateHasBillingObservation(callbackArg_1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): currentOrderPresentation
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
