/*
 * Binds one report-campaign card to a ReportCampaignsPresentation using the Android Data Binding
 * library. A setter stores the presentation and raises a dirty bit, and requestRebind leads the
 * library to call executeBindings. That method takes and clears the bits under this object's lock,
 * reads every value through the presentation and its client chain, and writes them all to the
 * views. The presentation bit 0x1 and the invalidate bit 0x2 both lead to the same full rewrite. A
 * null at any level of the chain leaves the texts null and the visibilities at 0, which is
 * View.VISIBLE.
 */
package com.weltalix.prinomex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltalix.prinomex.framework.presentation.clientView.ClientPresentation;

/**
 * Keeps the card root and four icon views beside the views held by the base class, plus one
 * dirty-flag field shared by the setter, invalidateAll, hasPendingBindings and executeBindings.
 * That field starts with every bit set, and after construction it is touched only inside
 * synchronized blocks.
 */
public class ReportCampaignsViewholderBindingImpl extends ReportCampaignsViewholderBinding  {

    /**
     * Both tables stay null, so mapBindings resolves no included layouts and no extra id-to-slot
     * entries when it fills the 13 slots.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView boundView0;
    /**
     * The icons in slots 6 and 7 follow the cob completed and not-completed visibilities, and
     * those in slots 10 and 11 follow the synergy ones; only their visibility is ever set.
     */
    @NonNull
    private final android.widget.ImageView boundView10;
    @NonNull
    private final android.widget.ImageView boundView11;
    @NonNull
    private final android.widget.ImageView boundView6;
    @NonNull
    private final android.widget.ImageView boundView7;

    /**
     * mapBindings walks the root and returns an array of 13 views indexed by binding slot, which
     * the private constructor then casts into fields.
     */
    public ReportCampaignsViewholderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ReportCampaignsViewholderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. Each slot index must keep naming a view of
        // the cast type in the layout, or construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            );
        // Tags on the bound views are cleared once their slots have been read; setRootTag then
        // stores this binding on the root so it can be looked up from the view.
        this.clientBusinessName.setTag(null);
        this.clientCnpj.setTag(null);
        this.clientFantasyName.setTag(null);
        this.clientId.setTag(null);
        this.cobStatus.setTag(null);
        this.cobView.setTag(null);
        this.boundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.boundView0.setTag(null);
        this.boundView10 = (android.widget.ImageView) bindings[10];
        this.boundView10.setTag(null);
        this.boundView11 = (android.widget.ImageView) bindings[11];
        this.boundView11.setTag(null);
        this.boundView6 = (android.widget.ImageView) bindings[6];
        this.boundView6.setTag(null);
        this.boundView7 = (android.widget.ImageView) bindings[7];
        this.boundView7.setTag(null);
        this.synergyStatus.setTag(null);
        this.synergyView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 0x2 and drops a pending 0x1, which is harmless because executeBindings treats
     * both bits alike.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from a setter or invalidateAll call until the next executeBindings clears the flags.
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
     * Only variable id 43 is accepted; any other id returns false and changes nothing, and an
     * object of another type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 43: variable id of reportCampaignPresentation
        if (43 == variableId) {
            setReportCampaignPresentation((com.weltalix.prinomex.framework.presentation.reportCampaigns.model.ReportCampaignsPresentation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before bit 0x1 is raised, so a pass that sees the bit also reads the
     * new value. null is accepted and binds every text to null.
     */
    @Override
    public void setReportCampaignPresentation(@Nullable com.weltalix.prinomex.framework.presentation.reportCampaigns.model.ReportCampaignsPresentation ReportCampaignPresentation) {
        this.mReportCampaignPresentation = ReportCampaignPresentation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    /**
     * Example: after setReportCampaignPresentation the flags are 0x1, and 0x1 & 0x3 is nonzero, so
     * every value is read and written. A pass run with the flags already at 0 touches nothing.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing in one locked step means a setter call made during the rest of this
        // pass raises a new bit and causes another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.weltalix.prinomex.framework.presentation.reportCampaigns.model.ReportCampaignsPresentation reportCampaignPresentation = mReportCampaignPresentation;
        // These defaults are kept when the presentation is null: 0 is View.VISIBLE and the texts
        // stay null.
        int cobViewVisibility = 0;
        java.lang.String synergyStatusSynergyStatusTextGetter = null;
        int cobStatusCobNotCompletedVisibilityGetter = 0;
        int cobStatusCobCompletedVisibilityGetter = 0;
        int synergyViewVisibility = 0;
        int synergyStatusSynergyCompletedVisibilityGetter = 0;
        int synergyStatusSynergyNotCompletedVisibilityGetter = 0;
        java.lang.String cobStatusStatus = null;
        java.lang.String clientDataClientDataFormattedCnpj = null;
        java.lang.String clientClientDataClientClientId = null;
        java.lang.String clientClientDataClientBusinessName = null;
        java.lang.String clientClientDataClientFantasyName = null;
        if ((dirtyFlags & 0x3L) != 0) {
            ClientPresentation clientPresentation;

            // The presentation's getters run only for a non-null presentation. clientPresentation,
            // clientData and client are then walked one level at a time, and a null at any level
            // leaves every deeper text null.
            if (reportCampaignPresentation != null) {
                // read reportCampaignPresentation.cobVisibility
                cobViewVisibility = reportCampaignPresentation.getCobVisibility();
                // read reportCampaignPresentation.synergyStatusText
                synergyStatusSynergyStatusTextGetter = reportCampaignPresentation.getSynergyStatusText();
                // read reportCampaignPresentation.clientPresentation
                clientPresentation = reportCampaignPresentation.getClientPresentation();
                // read reportCampaignPresentation.cobNotCompletedVisibility
                cobStatusCobNotCompletedVisibilityGetter = reportCampaignPresentation.getCobNotCompletedVisibility();
                // read reportCampaignPresentation.cobCompletedVisibility
                cobStatusCobCompletedVisibilityGetter = reportCampaignPresentation.getCobCompletedVisibility();
                // read reportCampaignPresentation.synergyVisibility
                synergyViewVisibility = reportCampaignPresentation.getSynergyVisibility();
                // read reportCampaignPresentation.synergyCompletedVisibility
                synergyStatusSynergyCompletedVisibilityGetter = reportCampaignPresentation.getSynergyCompletedVisibility();
                // read reportCampaignPresentation.synergyNotCompletedVisibility
                synergyStatusSynergyNotCompletedVisibilityGetter = reportCampaignPresentation.getSynergyNotCompletedVisibility();
                // read reportCampaignPresentation.cobStatusText
                cobStatusStatus = reportCampaignPresentation.getCobStatusText();
            } else {
                clientPresentation = null;
            }


                // read clientPresentation.clientData
                final com.weltalix.prinomex.domain.model.ClientData clientDataClientData = clientPresentation != null ? clientPresentation.getClientData() : null;

                        final com.weltalix.prinomex.domain.model.Client clientDataClient;
                        // formattedCnpj is read from clientData, so it still shows when
                        // getClient() returns null and the id and names stay null.
                        if (clientDataClientData != null) {
                            // read clientPresentation.clientData.client
                            clientDataClient = clientDataClientData.getClient();
                            // read clientPresentation.clientData.formattedCnpj
                            clientDataClientDataFormattedCnpj = clientDataClientData.getFormattedCnpj();
                        }
                        else {
                            clientDataClient = null;
                        }


                        if (clientDataClient  != null) {
                            // read clientPresentation.clientData.client.clientId
                            clientClientDataClientClientId = clientDataClient.getClientId();
                            // read clientPresentation.clientData.client.businessName
                            clientClientDataClientBusinessName = clientDataClient.getBusinessName();
                            // read clientPresentation.clientData.client.fantasyName
                            clientClientDataClientFantasyName = clientDataClient.getFantasyName();
                        }
                    }

        // This is the same test as the read block, so the twelve view writes happen exactly when
        // the values were read, whichever bit caused the pass.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.clientBusinessName, clientClientDataClientBusinessName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.clientCnpj, clientDataClientDataFormattedCnpj);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.clientFantasyName, clientClientDataClientFantasyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.clientId, clientClientDataClientClientId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cobStatus, cobStatusStatus);
            this.cobView.setVisibility(cobViewVisibility);
            this.boundView10.setVisibility(synergyStatusSynergyCompletedVisibilityGetter);
            this.boundView11.setVisibility(synergyStatusSynergyNotCompletedVisibilityGetter);
            this.boundView6.setVisibility(cobStatusCobCompletedVisibilityGetter);
            this.boundView7.setVisibility(cobStatusCobNotCompletedVisibilityGetter);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.synergyStatus, synergyStatusSynergyStatusTextGetter);
            this.synergyView.setVisibility(synergyViewVisibility);
        }
    }

    /**
     * Returning false means no field change ever triggers a rebind. Edits made inside an
     * already-set presentation reach the views only after the setter or invalidateAll is called
     * again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reportCampaignPresentation
        flag 1 (0x2L): null
    flag mapping end*/
}
