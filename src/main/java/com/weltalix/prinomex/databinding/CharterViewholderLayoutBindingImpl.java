/*
 * Fills the charter row from a CharterPresentation. Its formatted strings go to text views, and
 * the nested CharterData and Charter supply the state, delayed days, payment form and subsidiary
 * name. The state sets the background through CharterBindingAdapters.applyCharterStatusBackground.
 * The constructor maps 23 view slots, resets tags and calls invalidateAll, while the setter and
 * invalidateAll set dirty bits and request a rebind. executeBindings takes the flags and zeroes
 * them under the lock, then reads the object chain with a null check at each level. It then writes
 * all twelve bound views in one block.
 */
package com.weltalix.prinomex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weltalix.prinomex.R;
import com.weltalix.prinomex.domain.model.CharterPresentation;

public class CharterViewholderLayoutBindingImpl extends CharterViewholderLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 13 to 22 are located by id because they carry no bound data. They hold the label
        // container and the nine labels.
        sViewsWithIds.put(R.id.lbl_client_name_container, 13);
        sViewsWithIds.put(R.id.lbl_client_name, 14);
        sViewsWithIds.put(R.id.lbl_subsidiary, 15);
        sViewsWithIds.put(R.id.lbl_client_cnpj, 16);
        sViewsWithIds.put(R.id.lbl_expiration_date, 17);
        sViewsWithIds.put(R.id.lbl_payment_date, 18);
        sViewsWithIds.put(R.id.lbl_payment_form, 19);
        sViewsWithIds.put(R.id.lbl_delayed_days, 20);
        sViewsWithIds.put(R.id.lbl_charter_value, 21);
        sViewsWithIds.put(R.id.lbl_charter_balance, 22);
    }
    /**
     * The root RelativeLayout from slot 0. It receives no data; only its tag is reset.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    public CharterViewholderLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: slot 0 is the root, slots 1 to 12 are the bound views, and slots 13 to 22 are
        // the container and labels.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private CharterViewholderLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not in parameter order. For example, charterBalance comes from slot 12 and
        // charterId from slot 2. Every pairing must stay exact, because the casts cannot catch a
        // mix-up between text views.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Only the bound views and the root have their tags reset. The label views in slots 13 to
        // 22 are left untouched.
        this.background.setTag(null);
        this.charterBalance.setTag(null);
        this.charterId.setTag(null);
        this.charterInstallmentTitle.setTag(null);
        this.charterValue.setTag(null);
        this.clientBusinessName.setTag(null);
        this.clientCnpj.setTag(null);
        this.delayedDays.setTag(null);
        this.expirationDate.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.paymentDate.setTag(null);
        this.paymentForm.setTag(null);
        this.subsidiary.setTag(null);
        // Stores this binding on the root view so a later bind of the same view can return it,
        // then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means invalidate everything, and 0x1 means a new presentation. Assigning
                // 0x2 replaces the initial all-ones value, and 0x2 alone passes the 0x3 mask, so
                // every view is rewritten even with no presentation set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag bit is set, that is, until executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 4 is handled here; any other id returns false. A non-null value of the wrong
        // type for id 4 fails the cast with ClassCastException.
        if (4 == variableId) {
            setCharterPresentation((com.weltalix.prinomex.domain.model.CharterPresentation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCharterPresentation(@Nullable CharterPresentation CharterPresentation) {
        this.mCharterPresentation = CharterPresentation;
        synchronized(this) {
            // ORing keeps any pending 0x2, so both bits together make 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Fires the change under id 4, the same id setVariable accepts.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so a field change never leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing under the lock means a set call during this pass adds a new bit
            // and schedules another pass. That bit is not cleared by this pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String charterPresentationCharterDataCharterDelayedDays = null;
        java.lang.String charterPresentationFormattedInstalmentLabel = null;
        java.lang.String charterPresentationCharterDataCharterPaymentFormDescription = null;
        com.weltalix.prinomex.sealedClasses.CharterStates charterPresentationCharterDataCharterState = null;
        java.lang.String charterPresentationCharterDataCharterSubsidiaryName = null;
        java.lang.String charterPresentationFormattedExpirationDate = null;
        java.lang.String charterPresentationFormattedCharterCod = null;
        com.weltalix.prinomex.domain.model.Charter charterPresentationCharterDataCharter = null;
        java.lang.String charterPresentationFormattedCharterBalance = null;
        // A local copy, so the pass reads a single presentation even if the field is replaced
        // meanwhile.
        com.weltalix.prinomex.domain.model.CharterPresentation charterPresentation = mCharterPresentation;
        java.lang.String charterPresentationFormattedPaymentDate = null;
        java.lang.String charterPresentationFormattedCharterValue = null;
        com.weltalix.prinomex.domain.model.CharterData charterPresentationCharterData = null;
        java.lang.String charterPresentationFormattedClientName = null;
        java.lang.String charterPresentationFormattedClientCnpj = null;

        // Either bit, a new presentation or invalidateAll, recomputes every value. Nothing is
        // updated selectively.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null presentation leaves every local null. The later null checks then skip the
                // nested reads.
                if (charterPresentation != null) {
                    // read charterPresentation.formattedInstalmentLabel
                    charterPresentationFormattedInstalmentLabel = charterPresentation.getFormattedInstalmentLabel();
                    // read charterPresentation.formattedExpirationDate
                    charterPresentationFormattedExpirationDate = charterPresentation.getFormattedExpirationDate();
                    // read charterPresentation.formattedCharterCod
                    charterPresentationFormattedCharterCod = charterPresentation.getFormattedCharterCod();
                    // read charterPresentation.formattedCharterBalance
                    charterPresentationFormattedCharterBalance = charterPresentation.getFormattedCharterBalance();
                    // read charterPresentation.formattedPaymentDate
                    charterPresentationFormattedPaymentDate = charterPresentation.getFormattedPaymentDate();
                    // read charterPresentation.formattedCharterValue
                    charterPresentationFormattedCharterValue = charterPresentation.getFormattedCharterValue();
                    // read charterPresentation.charterData
                    charterPresentationCharterData = charterPresentation.getCharterData();
                    // read charterPresentation.formattedClientName
                    charterPresentationFormattedClientName = charterPresentation.getFormattedClientName();
                    // read charterPresentation.formattedClientCnpj
                    charterPresentationFormattedClientCnpj = charterPresentation.getFormattedClientCnpj();
                }


                // Second level. A presentation without CharterData still shows its formatted
                // strings, while the state, delayed days, payment form and subsidiary stay null.
                if (charterPresentationCharterData != null) {
                    // read charterPresentation.charterData.charterState
                    charterPresentationCharterDataCharterState = charterPresentationCharterData.getCharterState();
                    // read charterPresentation.charterData.charter
                    charterPresentationCharterDataCharter = charterPresentationCharterData.getCharter();
                }


                // Third level. Only a non-null Charter supplies delayed days, payment form and
                // subsidiary name. Example: with presentation and CharterData present but Charter
                // null, the background gets a state while those three texts get null.
                if (charterPresentationCharterDataCharter != null) {
                    // read charterPresentation.charterData.charter.delayedDays
                    charterPresentationCharterDataCharterDelayedDays = charterPresentationCharterDataCharter.getDelayedDays();
                    // read charterPresentation.charterData.charter.paymentFormDescription
                    charterPresentationCharterDataCharterPaymentFormDescription = charterPresentationCharterDataCharter.getPaymentFormDescription();
                    // read charterPresentation.charterData.charter.subsidiaryName
                    charterPresentationCharterDataCharterSubsidiaryName = charterPresentationCharterDataCharter.getSubsidiaryName();
                }
        }
        // Uses the same mask as the read step, so each view is written from the values just
        // computed, nulls included.
        if ((dirtyFlags & 0x3L) != 0) {

            // The background is the only view set through a custom adapter. It receives the
            // charter state, which may be null.
            com.weltalix.prinomex.framework.presentation.financialFragment.CharterBindingAdapters.applyCharterStatusBackground(this.background, charterPresentationCharterDataCharterState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.charterBalance, charterPresentationFormattedCharterBalance);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.charterId, charterPresentationFormattedCharterCod);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.charterInstallmentTitle, charterPresentationFormattedInstalmentLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.charterValue, charterPresentationFormattedCharterValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.clientBusinessName, charterPresentationFormattedClientName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.clientCnpj, charterPresentationFormattedClientCnpj);
            // delayedDays, paymentForm and subsidiary take raw values from the nested Charter. The
            // other texts use the presentation's formatted getters.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.delayedDays, charterPresentationCharterDataCharterDelayedDays);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expirationDate, charterPresentationFormattedExpirationDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paymentDate, charterPresentationFormattedPaymentDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paymentForm, charterPresentationCharterDataCharterPaymentFormDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subsidiary, charterPresentationCharterDataCharterSubsidiaryName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): charterPresentation
        flag 1 (0x2L): null
    flag mapping end*/
}
