/*
 * Concrete binding for the header offer layout that copies an Offer's description and
 * descriptionAtiv into two text views. Calling setOffer or invalidateAll sets a bit in mDirtyFlags
 * under the instance lock and requests a rebind. executeBindings later takes and clears those
 * flags in one locked step, and it writes the texts only if either bit was set. Views are located
 * once at construction through sViewsWithIds and the mapped array. No observable fields are
 * watched, so a change inside an existing Offer does not show until setOffer or invalidateAll runs
 * again.
 */
package com.weltalix.prinomex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weltalix.prinomex.R;

public class HeaderOfferViewBindingImpl extends HeaderOfferViewBinding {

    /**
     * No included layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slots 0 to 2 hold the container and the
     * two description views, which have no id entry here; their tags are cleared after mapping.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.footer_shadow, 3);
        sViewsWithIds.put(R.id.offer_changing_state_progressbar, 4);
        sViewsWithIds.put(R.id.information_progress_container, 5);
        sViewsWithIds.put(R.id.modify_item_container, 6);
        sViewsWithIds.put(R.id.subtract_item_order_amount, 7);
        sViewsWithIds.put(R.id.amount, 8);
        sViewsWithIds.put(R.id.add_item_order_amount, 9);
        sViewsWithIds.put(R.id.view5, 10);
        sViewsWithIds.put(R.id.container_description_ativ, 11);
        sViewsWithIds.put(R.id.activation_percentage, 12);
        sViewsWithIds.put(R.id.progressBar, 13);
        sViewsWithIds.put(R.id.extra_info, 14);
        sViewsWithIds.put(R.id.activation_remaining, 15);
        sViewsWithIds.put(R.id.activation_amount, 16);
        sViewsWithIds.put(R.id.minimum_products_to_activate_an_offer, 17);
        sViewsWithIds.put(R.id.activations_this_client_in_other_orders, 18);
    }
    /**
     * Starts with every bit set, so a binding is pending from creation. Bit 0x1 marks a new offer
     * and bit 0x2 marks a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public HeaderOfferViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 19 slots, indexes 0 through 18, which covers the highest index, 18, used in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private HeaderOfferViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands the mapped views to the base constructor by slot. For example, slot 16 becomes
        // activationAmount and slot 0 becomes offerDataContainer.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (com.weltalix.prinomex.framework.presentation.commons.MyTextInputEditText) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (android.view.View) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.ProgressBar) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.view.View) bindings[10]
            );
        // Clears the tags on the three views that receive bound data, then records this binding on
        // the root view.
        this.offerDataContainer.setTag(null);
        this.offerDescription.setTag(null);
        this.offerDescriptionAtiv.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the description texts get set even if no offer is ever
        // supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is replaced. executeBindings
                // treats both bits alike through mask 0x3, so the replaced bit is not needed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 19 is accepted. Any other id returns false and changes nothing, and a
        // value that is not an Offer fails the cast.
        if (19 == variableId) {
            setOffer((com.weltalix.prinomex.domain.model.Offer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOffer(@Nullable com.weltalix.prinomex.domain.model.Offer Offer) {
        // Stores the offer before marking bit 0x1, so the next executeBindings reads the new
        // value.
        this.mOffer = Offer;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property 19's listeners before asking the base class to schedule the rebind.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step. A setOffer that arrives during
            // binding sets a fresh bit, which the next pass handles.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String offerDescriptionAtiv = null;
        // Reads the offer once into a local, so both texts come from the same object.
        com.weltalix.prinomex.domain.model.Offer offer = mOffer;
        java.lang.String offerDescription = null;

        // Mask 0x3 covers both the setOffer bit and the invalidateAll bit. For example, the value
        // 0x2 left by construction passes this test.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null offer both strings stay null, and the text views receive null text.
                if (offer != null) {
                    // read offer.descriptionAtiv
                    offerDescriptionAtiv = offer.getDescriptionAtiv();
                    // read offer.description
                    offerDescription = offer.getDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.offerDescription, offerDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.offerDescriptionAtiv, offerDescriptionAtiv);
        }
    }
}
