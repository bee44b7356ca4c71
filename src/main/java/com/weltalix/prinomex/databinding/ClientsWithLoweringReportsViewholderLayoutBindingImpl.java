/*
 * Fills the four text views of a client lowering report row from one
 * ClientWithLoweringReportPresentation. The setter stores the presentation, sets bit 0x1 and asks
 * for a rebind. executeBindings then takes the bits, reads the four formatted strings and writes
 * them. invalidateAll uses bit 0x2, and both bits go through the same 0x3 tests, so a full refresh
 * and a new presentation do the same work.
 */
package com.weltalix.prinomex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ClientsWithLoweringReportsViewholderLayoutBindingImpl extends ClientsWithLoweringReportsViewholderLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map is used, so every slot of the bindings array is filled by mapBindings from the
        // layout alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;

    public ClientsWithLoweringReportsViewholderLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects five views: the card root at slot 0 and the four texts at slots 1
        // to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ClientsWithLoweringReportsViewholderLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tag each view carried so mapBindings could find it.
        this.clientBusinessName.setTag(null);
        this.clientCnpj.setTag(null);
        this.loweredCharter.setTag(null);
        this.loweredChartersTotal.setTag(null);
        // The root card is kept only in this class, because the superclass receives no field for
        // it.
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones starting mask with 0x2, so the first pass binds once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than ORing it; since both bits share every test, dropping a
                // pending 0x1 changes nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, and again after each setter
        // call.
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
        // Only the id the setter announces is accepted; any other id returns false and the value
        // is ignored.
        if (6 == variableId) {
            setClientWithLoweringReportPresentation((com.weltalix.prinomex.domain.model.ClientWithLoweringReportPresentation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClientWithLoweringReportPresentation(@Nullable com.weltalix.prinomex.domain.model.ClientWithLoweringReportPresentation ClientWithLoweringReportPresentation) {
        // A null presentation is allowed, and it leaves all four texts null at the next pass.
        this.mClientWithLoweringReportPresentation = ClientWithLoweringReportPresentation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are tracked, the local field count being 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the bits together under the lock, so a setter running during this pass
        // keeps its bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String clientWithLoweringReportPresentationFormattedTotalOpen = null;
        com.weltalix.prinomex.domain.model.ClientWithLoweringReportPresentation clientWithLoweringReportPresentation = mClientWithLoweringReportPresentation;
        java.lang.String clientWithLoweringReportPresentationFormattedLoweredChartersValue = null;
        java.lang.String clientWithLoweringReportPresentationFormattedClientCnpj = null;
        java.lang.String clientWithLoweringReportPresentationClientIdentification = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null presentation all four strings stay null.
                if (clientWithLoweringReportPresentation != null) {
                    // read clientWithLoweringReportPresentation.formattedTotalOpen
                    clientWithLoweringReportPresentationFormattedTotalOpen = clientWithLoweringReportPresentation.getFormattedTotalOpen();
                    // read clientWithLoweringReportPresentation.formattedLoweredChartersValue
                    clientWithLoweringReportPresentationFormattedLoweredChartersValue = clientWithLoweringReportPresentation.getFormattedLoweredChartersValue();
                    // read clientWithLoweringReportPresentation.formattedClientCnpj
                    clientWithLoweringReportPresentationFormattedClientCnpj = clientWithLoweringReportPresentation.getFormattedClientCnpj();
                    // read clientWithLoweringReportPresentation.clientIdentification
                    clientWithLoweringReportPresentationClientIdentification = clientWithLoweringReportPresentation.getClientIdentification();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The pairing follows the getters: clientIdentification fills the business name view,
            // formattedTotalOpen fills loweredCharter, and formattedLoweredChartersValue fills
            // loweredChartersTotal.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.clientBusinessName, clientWithLoweringReportPresentationClientIdentification);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.clientCnpj, clientWithLoweringReportPresentationFormattedClientCnpj);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loweredCharter, clientWithLoweringReportPresentationFormattedTotalOpen);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loweredChartersTotal, clientWithLoweringReportPresentationFormattedLoweredChartersValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clientWithLoweringReportPresentation
        flag 1 (0x2L): null
    flag mapping end*/
}
