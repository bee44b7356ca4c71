/*
 * Keeps a company-selection screen's text views in step with two inputs: a presentation object
 * that supplies the seller info, the last full sync date and the version number, and a nullable
 * Boolean connection state. The constructor maps the inflated view tree into a 14-slot array,
 * passes the typed views to the superclass and schedules a first bind. Each setter stores its
 * value, raises one dirty bit (0x1 for the presentation, 0x2 for the connection state) and
 * requests a rebind. executeBindings later takes and clears those bits under a lock and refreshes
 * only the views whose inputs changed; bit 0x4 stands for a full refresh.
 */
package com.weltalix.prinomex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltalix.prinomex.R;

public class CompanySelectionFragmentLayoutBindingNormalHdpiImpl extends CompanySelectionFragmentLayoutBinding  {

    /**
     * Null because this layout pulls in no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slot in the bindings array for views that carry an id but no
        // binding expression; slots 0 to 4 are absent because they hold the root and the four text
        // views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dag_container, 5);
        sViewsWithIds.put(R.id.down, 6);
        sViewsWithIds.put(R.id.dag, 7);
        sViewsWithIds.put(R.id.up, 8);
        sViewsWithIds.put(R.id.merchant, 9);
        sViewsWithIds.put(R.id.full_sync_date_container, 10);
        sViewsWithIds.put(R.id.textView14, 11);
        sViewsWithIds.put(R.id.version_container, 12);
        sViewsWithIds.put(R.id.textView16, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public CompanySelectionFragmentLayoutBindingNormalHdpiImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is one more than the highest slot index, 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private CompanySelectionFragmentLayoutBindingNormalHdpiImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are watched, which is why
        // onFieldChange returns false; each cast index must match the slot of the view that the
        // superclass parameter expects, or the cast fails or a field points at the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Clears the tags that mapBindings read to locate these views, so they are left unset for
        // other code.
        this.companySelectionConnectionStatus.setTag(null);
        this.lastFullSyncDate.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sellerInfo.setTag(null);
        this.versionNumber.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills all four text views even
        // before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 on its own matches both masks used in executeBindings: 0x4 & 0x5 and 0x4 &
                // 0x6 are both nonzero, so a full invalidation refreshes every bound view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // 26 and 8 are the variable ids this layout declares; any other id returns false so the
        // caller knows the variable does not belong here.
        if (26 == variableId) {
            setPresentation((com.weltalix.prinomex.framework.presentation.presentation.CompanySelectionFragmentPresentation) variable);
        }
        else if (8 == variableId) {
            setConnectionState((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresentation(@Nullable com.weltalix.prinomex.framework.presentation.presentation.CompanySelectionFragmentPresentation Presentation) {
        // The field is written before the dirty bit is raised, so a bind pass that sees the bit
        // also sees the new value.
        this.mPresentation = Presentation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setConnectionState(@Nullable java.lang.Boolean ConnectionState) {
        this.mConnectionState = ConnectionState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step; a setter that runs after this raises a
        // fresh bit and triggers another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String presentationLastSyncFormattedDate = null;
        boolean connectionStateUnboxed = false;
        java.lang.String presentationUserIdentification = null;
        java.lang.String presentationFormattedVersionNumber = null;
        com.weltalix.prinomex.framework.presentation.presentation.CompanySelectionFragmentPresentation presentation = mPresentation;
        java.lang.Boolean connectionState = mConnectionState;

        // Runs for the presentation bit or a full refresh; with a null presentation the three
        // strings stay null and the text views receive null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (presentation != null) {
                    // read presentation.userIdentification
                    presentationUserIdentification = presentation.getUserIdentification();
                    // read presentation.lastSyncFormattedDate
                    presentationLastSyncFormattedDate = presentation.getLastSyncFormattedDate();
                    // read presentation.formattedVersionNumber
                    presentationFormattedVersionNumber = presentation.getFormattedVersionNumber();
                }
        }
        // safeUnbox turns a null Boolean into false, so an unset connection state is shown as
        // false.
        if ((dirtyFlags & 0x6L) != 0) {



                // read safeUnbox(connectionState)
                connectionStateUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(connectionState);
        }
        // Setting only the connection state leaves the flags at 0x2: 0x2 & 0x6 is nonzero and 0x2
        // & 0x5 is zero, so only the status view is updated and the three presentation texts are
        // left alone.
        if ((dirtyFlags & 0x6L) != 0) {

            com.weltalix.prinomex.framework.presentation.companySelectionFragment.CompanySelectionFragmentBindingAdapters.setConnectionStateText(this.companySelectionConnectionStatus, connectionStateUnboxed);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastFullSyncDate, presentationLastSyncFormattedDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sellerInfo, presentationUserIdentification);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionNumber, presentationFormattedVersionNumber);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
