/*
 * Binds a ClientData and a nullable Boolean flag to a client detail layout: client fields go into
 * text views, and six inner rows are shown or hidden. Each setter stores its variable, sets a bit
 * in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits and
 * recomputes only the view groups whose bits are set. Bit 0x1 tracks the Boolean, 0x2 the client
 * data and 0x4 a full refresh, so every block tested against 0x5, 0x6 or 0x7 runs after
 * invalidateAll. The Boolean also chooses which of two identification strings clientIdentification
 * shows, so that view depends on both variables.
 */
package com.weltalix.prinomex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltalix.prinomex.framework.presentation.clientView.ClientViewBindingAdapters;
import com.weltalix.prinomex.framework.presentation.commons.CommonBindAdapters;

public class ClientViewLayoutBindingImpl extends ClientViewLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry sends the view found under that key to a fixed slot from 21 to 31 of the
        // array mapBindings fills; slots 0 to 20 are filled without this map, which is why the
        // array size passed below is 32.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296558, 21);
        sViewsWithIds.put(2131296281, 22);
        sViewsWithIds.put(2131296570, 23);
        sViewsWithIds.put(2131296744, 24);
        sViewsWithIds.put(2131296618, 25);
        sViewsWithIds.put(2131296279, 26);
        sViewsWithIds.put(2131296277, 27);
        sViewsWithIds.put(2131296813, 28);
        sViewsWithIds.put(2131296589, 29);
        sViewsWithIds.put(2131297089, 30);
        sViewsWithIds.put(2131296910, 31);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    @NonNull
    private final android.widget.LinearLayout mboundView8;

    /**
     * mapBindings walks root and gathers its views into a 32-slot array, which the private
     * constructor then casts into fields.
     */
    public ClientViewLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its widget type and hands most of them to the superclass fields; slot 0,
     * the root LinearLayout, becomes clientContainer. A slot holding a different widget type would
     * fail here with a ClassCastException.
     */
    private ClientViewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        // Clears the tag each bound view carried so mapBindings could find it; the six rows from
        // slots 8, 10, 12, 14, 16 and 18 are kept only in this class, because the superclass
        // receives no field for them.
        this.ClientViewCreditAvailableLimitValue.setTag(null);
        this.ClientViewCreditLimitValue.setTag(null);
        this.ClientViewFantasyName.setTag(null);
        this.clientBilledTotal.setTag(null);
        this.clientContainer.setTag(null);
        this.clientIdentification.setTag(null);
        this.cnpj.setTag(null);
        this.contact.setTag(null);
        this.dataLastPurchase.setTag(null);
        this.fullAddress.setTag(null);
        this.hasOpenOrderIndicator.setTag(null);
        this.inscription.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.phone.setTag(null);
        this.status.setTag(null);
        this.statusClientHasBilledOrder.setTag(null);
        // Links this binding to root so the binding can be looked up from the view later.
        setRootTag(root);
        // Replaces the all-ones starting mask with 0x4, so the first pass refreshes every view
        // once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings for later instead of running it now, so several setter calls
        // made together are applied in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, and again after any setter call.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a value by variable id, the same ids the setters pass to notifyPropertyChanged.
        // An unknown id returns false and the value is ignored; a value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (13 == variableId) {
            setHasAdditionalInformation((java.lang.Boolean) variable);
        }
        else if (5 == variableId) {
            setClientData((com.weltalix.prinomex.domain.model.ClientData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHasAdditionalInformation(@Nullable java.lang.Boolean HasAdditionalInformation) {
        // Only the dirty bit is written under the lock; executeBindings reads this field after it
        // has taken the bits.
        this.mHasAdditionalInformation = HasAdditionalInformation;
        synchronized(this) {
            // Bit 0x1 alone reruns the blocks tested against 0x5 and 0x7 but skips the 0x6 block,
            // so the client getters are not re-read apart from the one identification getter.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setClientData(@Nullable com.weltalix.prinomex.domain.model.ClientData ClientData) {
        this.mClientData = ClientData;
        synchronized(this) {
            // Bit 0x2 reruns the 0x6 and 0x7 blocks, but the six row visibilities tied to 0x5 are
            // left as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are watched; the constructor registers none
        // and passes 0 as the local field count.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the bits in one locked step, so a setter that runs during this pass
        // keeps its bit for the next pass instead of having it cleared here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.weltalix.prinomex.domain.model.Client clientDataClient = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxHasAdditionalInformation = false;
        java.lang.String clientDataFormattedCnpj = null;
        java.lang.String clientDataClientFantasyName = null;
        int clientDataClientHasOpenOrderViewVISIBLEViewGONE = 0;
        boolean clientDataClientHasOpenOrder = false;
        int hasAdditionalInformationViewVISIBLEViewGONE = 0;
        boolean clientDataClientHasBilledOrdersInTheLast15Days = false;
        java.lang.String clientDataFormattedIdentificationWithCreditLimitAvailable = null;
        java.lang.Boolean hasAdditionalInformation = mHasAdditionalInformation;
        java.lang.String clientDataClientContactName = null;
        java.lang.String clientDataFormattedCreditLimitValue = null;
        java.lang.String clientDataCompleteAddress = null;
        java.lang.String clientDataFormattedLastPurchase = null;
        double clientDataOpenChartersValue = 0.0;
        java.lang.String clientDataFormattedPhoneNumber = null;
        java.lang.String clientDataFormattedClientIdentification = null;
        com.weltalix.prinomex.domain.model.ClientData clientData = mClientData;
        java.lang.String clientDataClientInscription = null;
        boolean clientDataClientHasBilledOrdersInTheLast30Days = false;
        java.lang.String clientDataFormattedCreditLimitAvailable = null;
        java.lang.String hasAdditionalInformationClientDataFormattedClientIdentificationClientDataFormattedIdentificationWithCreditLimitAvailable = null;

        // Unboxes the Boolean whenever either variable or a full refresh is flagged, because the
        // identification text below needs it in all those cases; a null Boolean unboxes to false.
        if ((dirtyFlags & 0x7L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(hasAdditionalInformation)
                androidxDatabindingViewDataBindingSafeUnboxHasAdditionalInformation = androidx.databinding.ViewDataBinding.safeUnbox(hasAdditionalInformation);
                if((dirtyFlags & 0x5L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxHasAdditionalInformation) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // Sets 0x100 when true or 0x80 when false, so the later block calls only the
                // getter for the identification string that will be shown. For example, true sets
                // 0x100 and only formattedClientIdentification is read.
                if((dirtyFlags & 0x7L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxHasAdditionalInformation) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // A null or false Boolean gives View.GONE and true gives View.VISIBLE; the result
                // is used for the six rows at the end.
                if((dirtyFlags & 0x5L) != 0) {

                        // read hasAdditionalInformation ? View.VISIBLE : View.GONE
                        hasAdditionalInformationViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxHasAdditionalInformation) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // With null clientData every value keeps its default (strings null, flags false,
                // charter value 0.0), so the texts are cleared and the open-order indicator is set
                // to GONE.
                if (clientData != null) {
                    // read clientData.client
                    clientDataClient = clientData.getClient();
                    // read clientData.formattedCnpj
                    clientDataFormattedCnpj = clientData.getFormattedCnpj();
                    // read clientData.clientHasOpenOrder
                    clientDataClientHasOpenOrder = clientData.getClientHasOpenOrder();
                    // read clientData.clientHasBilledOrdersInTheLast15Days
                    clientDataClientHasBilledOrdersInTheLast15Days = clientData.getClientHasBilledOrdersInTheLast15Days();
                    // read clientData.formattedCreditLimitValue
                    clientDataFormattedCreditLimitValue = clientData.getFormattedCreditLimitValue();
                    // read clientData.completeAddress
                    clientDataCompleteAddress = clientData.getCompleteAddress();
                    // read clientData.formattedLastPurchase
                    clientDataFormattedLastPurchase = clientData.getFormattedLastPurchase();
                    // read clientData.openChartersValue
                    clientDataOpenChartersValue = clientData.getOpenChartersValue();
                    // read clientData.formattedPhoneNumber
                    clientDataFormattedPhoneNumber = clientData.getFormattedPhoneNumber();
                    // read clientData.clientHasBilledOrdersInTheLast30Days
                    clientDataClientHasBilledOrdersInTheLast30Days = clientData.getClientHasBilledOrdersInTheLast30Days();
                    // read clientData.formattedCreditLimitAvailable
                    clientDataFormattedCreditLimitAvailable = clientData.getFormattedCreditLimitAvailable();
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(clientDataClientHasOpenOrder) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // The nested client is checked on its own, since clientData can be present while
                // getClient returns null; in that case name, contact and inscription stay null.
                if (clientDataClient != null) {
                    // read clientData.client.fantasyName
                    clientDataClientFantasyName = clientDataClient.getFantasyName();
                    // read clientData.client.contactName
                    clientDataClientContactName = clientDataClient.getContactName();
                    // read clientData.client.inscription
                    clientDataClientInscription = clientDataClient.getInscription();
                }

                // read clientData.clientHasOpenOrder ? View.VISIBLE : View.GONE
                clientDataClientHasOpenOrderViewVISIBLEViewGONE = ((clientDataClientHasOpenOrder) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Runs whenever 0x80 or 0x100 was set above, which happens each time the 0x7 block ran.
        if ((dirtyFlags & 0x180L) != 0) {

                if ((dirtyFlags & 0x80L) != 0) {

                        if (clientData != null) {
                            // read clientData.formattedIdentificationWithCreditLimitAvailable
                            clientDataFormattedIdentificationWithCreditLimitAvailable = clientData.getFormattedIdentificationWithCreditLimitAvailable();
                        }
                }
                if ((dirtyFlags & 0x100L) != 0) {

                        if (clientData != null) {
                            // read clientData.formattedClientIdentification
                            clientDataFormattedClientIdentification = clientData.getFormattedClientIdentification();
                        }
                }
        }
        // Chooses by the unboxed flag: true shows formattedClientIdentification, while false or
        // null shows formattedIdentificationWithCreditLimitAvailable. With null clientData both
        // are null.
        if ((dirtyFlags & 0x7L) != 0) {

            // read hasAdditionalInformation ? clientData.formattedClientIdentification : clientData.formattedIdentificationWithCreditLimitAvailable
            hasAdditionalInformationClientDataFormattedClientIdentificationClientDataFormattedIdentificationWithCreditLimitAvailable = ((androidxDatabindingViewDataBindingSafeUnboxHasAdditionalInformation) ? (clientDataFormattedClientIdentification) : (clientDataFormattedIdentificationWithCreditLimitAvailable));
        }
        // Writes every view that depends on clientData; the custom adapters receive the whole
        // ClientData or raw values, and receive null or defaults when clientData is null.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ClientViewCreditAvailableLimitValue, clientDataFormattedCreditLimitAvailable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ClientViewCreditLimitValue, clientDataFormattedCreditLimitValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ClientViewFantasyName, clientDataClientFantasyName);
            // The raw double goes to the currency adapter, so 0.0 reaches it when clientData is
            // null.
            CommonBindAdapters.currencyValueFormat(this.clientBilledTotal, clientDataOpenChartersValue);
            // Passes clientData to the identification view's adapter; when both blocks run in a
            // pass, this happens before that view's text is written further down.
            ClientViewBindingAdapters.setIndicatorViewSpannableColorCustom(this.clientIdentification, clientData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cnpj, clientDataFormattedCnpj);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contact, clientDataClientContactName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dataLastPurchase, clientDataFormattedLastPurchase);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fullAddress, clientDataCompleteAddress);
            this.hasOpenOrderIndicator.setVisibility(clientDataClientHasOpenOrderViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inscription, clientDataClientInscription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phone, clientDataFormattedPhoneNumber);
            ClientViewBindingAdapters.setStatusView(this.status, clientData);
            // Both recency flags are passed together; with null clientData both are false.
            ClientViewBindingAdapters.setStatusBilledOrder(this.statusClientHasBilledOrder, clientDataClientHasBilledOrdersInTheLast15Days, clientDataClientHasBilledOrdersInTheLast30Days);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.clientIdentification, hasAdditionalInformationClientDataFormattedClientIdentificationClientDataFormattedIdentificationWithCreditLimitAvailable);
        }
        // Only bits 0x1 and 0x4 reach this block, so a clientData change alone never touches these
        // six rows.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView10.setVisibility(hasAdditionalInformationViewVISIBLEViewGONE);
            this.mboundView12.setVisibility(hasAdditionalInformationViewVISIBLEViewGONE);
            this.mboundView14.setVisibility(hasAdditionalInformationViewVISIBLEViewGONE);
            this.mboundView16.setVisibility(hasAdditionalInformationViewVISIBLEViewGONE);
            this.mboundView18.setVisibility(hasAdditionalInformationViewVISIBLEViewGONE);
            this.mboundView8.setVisibility(hasAdditionalInformationViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hasAdditionalInformation
        flag 1 (0x2L): clientData
        flag 2 (0x4L): null
        flag 3 (0x8L): clientData.clientHasOpenOrder ? View.VISIBLE : View.GONE
        flag 4 (0x10L): clientData.clientHasOpenOrder ? View.VISIBLE : View.GONE
        flag 5 (0x20L): hasAdditionalInformation ? View.VISIBLE : View.GONE
        flag 6 (0x40L): hasAdditionalInformation ? View.VISIBLE : View.GONE
        flag 7 (0x80L): hasAdditionalInformation ? clientData.formattedClientIdentification : clientData.formattedIdentificationWithCreditLimitAvailable
        flag 8 (0x100L): hasAdditionalInformation ? clientData.formattedClientIdentification : clientData.formattedIdentificationWithCreditLimitAvailable
    flag mapping end*/
}
