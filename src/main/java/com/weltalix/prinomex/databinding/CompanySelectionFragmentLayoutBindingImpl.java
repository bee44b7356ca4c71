/*
 * Implements the company-selection binding: it shows the seller identification, last full-sync
 * date and version number from the presentation, and sets the status text from the connection
 * state through a custom adapter. Each setter sets its own dirty bit, 0x1 or 0x2, and requests a
 * rebind. executeBindings updates the three presentation texts only when 0x1 or 0x4 is set, and
 * the status view only when 0x2 or 0x4 is set. As a result, a connection-state change leaves the
 * presentation texts untouched.
 */
package com.weltalix.prinomex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.weltalix.prinomex.R;
import com.weltalix.prinomex.framework.presentation.presentation.CompanySelectionFragmentPresentation;

public class CompanySelectionFragmentLayoutBindingImpl extends CompanySelectionFragmentLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Slots 5 to 13 for views without bound expressions; each index must match the cast at that
   * position in the private constructor.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;

    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 5);
    sViewsWithIds.put(R.id.dag_card, 6);
    sViewsWithIds.put(R.id.dag, 7);
    sViewsWithIds.put(R.id.merchant_card, 8);
    sViewsWithIds.put(R.id.merchant, 9);
    sViewsWithIds.put(R.id.full_sync_date_container, 10);
    sViewsWithIds.put(R.id.textView14, 11);
    sViewsWithIds.put(R.id.version_container, 12);
    sViewsWithIds.put(R.id.textView16, 13);
  }

  /**
   * The root RelativeLayout at index 0 is not a public field of the parent. It is kept here so its
   * tag can be cleared.
   */
  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * Starts with all bits set, so hasPendingBindings reports true even before the constructor's
   * invalidateAll replaces the value with 0x4.
   */
  private long mDirtyFlags = -1L;

  public CompanySelectionFragmentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 14 is the bindings array length, indexes 0 to 13.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private CompanySelectionFragmentLayoutBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The 0 means no observable local fields, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (TextView) bindings[4]
        , (AppCompatImageView) bindings[7]
        , (MaterialCardView) bindings[6]
        , (LinearLayout) bindings[10]
        , (AppCompatTextView) bindings[2]
        , (AppCompatImageView) bindings[9]
        , (MaterialCardView) bindings[8]
        , (AppCompatTextView) bindings[1]
        , (AppCompatTextView) bindings[11]
        , (AppCompatTextView) bindings[13]
        , (Toolbar) bindings[5]
        , (LinearLayout) bindings[12]
        , (AppCompatTextView) bindings[3]
        );
    // The bound views, indexes 0 to 4, have their tags cleared.
    this.companySelectionConnectionStatus.setTag(null);
    this.lastFullSyncDate.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.sellerInfo.setTag(null);
    this.versionNumber.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 lies in both masks, 0x5 and 0x6, so a full invalidation refreshes every bound view.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 26 and 8 match the ids the setters pass to notifyPropertyChanged. An unknown id returns
    // false, and a value of the wrong type fails at the cast.
    if (26 == variableId) {
      setPresentation((CompanySelectionFragmentPresentation) variable);
    }
    else if (8 == variableId) {
      setConnectionState((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPresentation(@Nullable CompanySelectionFragmentPresentation Presentation) {
    this.mPresentation = Presentation;
    synchronized(this) {
      // Bit 0x1 is tested only by the 0x5 mask, so the status view is not rewritten.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(26);
    super.requestRebind();
  }

  @Override
  public void setConnectionState(@Nullable Boolean ConnectionState) {
    this.mConnectionState = ConnectionState;
    synchronized(this) {
      // Bit 0x2 is tested only by the 0x6 mask, so only the status view is updated.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The flags are taken and cleared under the lock; a setter that runs mid-pass sets its bit
      // again for another pass.
      mDirtyFlags = 0;
    }
    // Keeps false unless the 0x6 test below succeeds; it is only used under that same mask.
    boolean androidxDatabindingViewDataBindingSafeUnboxConnectionState = false;
    com.weltalix.prinomex.framework.presentation.presentation.CompanySelectionFragmentPresentation presentation = mPresentation;
    java.lang.Boolean connectionState = mConnectionState;
    java.lang.String presentationUserIdentification = null;
    java.lang.String presentationLastSyncFormattedDate = null;
    java.lang.String presentationFormattedVersionNumber = null;

    // A null presentation leaves all three strings null, and the 0x5 block then passes null to
    // each text view.
    if ((dirtyFlags & 0x5L) != 0 && presentation != null) {
      // read presentation.userIdentification
      presentationUserIdentification = presentation.getUserIdentification();
      // read presentation.lastSyncFormattedDate
      presentationLastSyncFormattedDate = presentation.getLastSyncFormattedDate();
      // read presentation.formattedVersionNumber
      presentationFormattedVersionNumber = presentation.getFormattedVersionNumber();
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // read androidx.databinding.ViewDataBinding.safeUnbox(connectionState)
      androidxDatabindingViewDataBindingSafeUnboxConnectionState = androidx.databinding.ViewDataBinding.safeUnbox(connectionState);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      com.weltalix.prinomex.framework.presentation.companySelectionFragment.CompanySelectionFragmentBindingAdapters.setConnectionStateText(this.companySelectionConnectionStatus, androidxDatabindingViewDataBindingSafeUnboxConnectionState);
    }
    // Runs under the same 0x5 mask as the reads above, so these texts change only with the
    // presentation or on a full invalidation.
    if ((dirtyFlags & 0x5L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastFullSyncDate, presentationLastSyncFormattedDate);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sellerInfo, presentationUserIdentification);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionNumber, presentationFormattedVersionNumber);
    }
  }
  /* flag mapping
      flag 0 (0x1L): presentation
      flag 1 (0x2L): connectionState
      flag 2 (0x4L): invalidateAll
  flag mapping end*/
}
