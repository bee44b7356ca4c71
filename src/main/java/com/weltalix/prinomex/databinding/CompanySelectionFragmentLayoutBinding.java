/*
 * Declares the company-selection screen's binding: it holds final references to 13 views of the
 * layout and two bindable variables, a presentation object and a Boolean connection state. The
 * setters are abstract, so storing values and scheduling view updates belong to the implementing
 * class. The static inflate and bind methods build an instance for
 * R.layout.company_selection_fragment_layout. The overloads without a component use
 * DataBindingUtil's default component.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.weltalix.prinomex.R;
import com.weltalix.prinomex.framework.presentation.presentation.CompanySelectionFragmentPresentation;

public abstract class CompanySelectionFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView companySelectionConnectionStatus;

  @NonNull
  public final AppCompatImageView dag;

  @NonNull
  public final MaterialCardView dagCard;

  @NonNull
  public final LinearLayout fullSyncDateContainer;

  @NonNull
  public final AppCompatTextView lastFullSyncDate;

  @NonNull
  public final AppCompatImageView merchant;

  @NonNull
  public final MaterialCardView merchantCard;

  @NonNull
  public final AppCompatTextView sellerInfo;

  @NonNull
  public final AppCompatTextView textView14;

  @NonNull
  public final AppCompatTextView textView16;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout versionContainer;

  @NonNull
  public final AppCompatTextView versionNumber;

  /**
   * Read by the implementing class when it updates views. The getter returns the last value set,
   * or null before any set.
   */
  @Bindable
  protected CompanySelectionFragmentPresentation mPresentation;

  @Bindable
  protected Boolean mConnectionState;

  /**
   * The view arguments are assigned to the public fields in this order, so callers must pass them
   * in the same order.
   */
  protected CompanySelectionFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView companySelectionConnectionStatus, AppCompatImageView dag,
      MaterialCardView dagCard, LinearLayout fullSyncDateContainer,
      AppCompatTextView lastFullSyncDate, AppCompatImageView merchant,
      MaterialCardView merchantCard, AppCompatTextView sellerInfo, AppCompatTextView textView14,
      AppCompatTextView textView16, Toolbar toolbar, LinearLayout versionContainer,
      AppCompatTextView versionNumber) {
    // _localFieldCount sizes the parent's tracking of observable local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.companySelectionConnectionStatus = companySelectionConnectionStatus;
    this.dag = dag;
    this.dagCard = dagCard;
    this.fullSyncDateContainer = fullSyncDateContainer;
    this.lastFullSyncDate = lastFullSyncDate;
    this.merchant = merchant;
    this.merchantCard = merchantCard;
    this.sellerInfo = sellerInfo;
    this.textView14 = textView14;
    this.textView16 = textView16;
    this.toolbar = toolbar;
    this.versionContainer = versionContainer;
    this.versionNumber = versionNumber;
  }

  /**
   * Implementations are expected to store the value and request a rebind rather than update views
   * here.
   */
  public abstract void setPresentation(@Nullable CompanySelectionFragmentPresentation presentation);

  @Nullable
  public CompanySelectionFragmentPresentation getPresentation() {
    return mPresentation;
  }

  public abstract void setConnectionState(@Nullable Boolean connectionState);

  @Nullable
  public Boolean getConnectionState() {
    return mConnectionState;
  }

  @NonNull
  public static CompanySelectionFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component. attachToRoot decides whether
    // the inflated root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CompanySelectionFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout resource and returns its binding typed as this
    // class.
    return ViewDataBinding.<CompanySelectionFragmentLayoutBinding>inflateInternal(inflater, R.layout.company_selection_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CompanySelectionFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CompanySelectionFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<CompanySelectionFragmentLayoutBinding>inflateInternal(inflater, R.layout.company_selection_fragment_layout, null, false, component);
  }

  @NonNull
  public static CompanySelectionFragmentLayoutBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CompanySelectionFragmentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of the untyped bind is cast to this class, so the view must come from this
    // layout.
    return (CompanySelectionFragmentLayoutBinding)bind(component, view, R.layout.company_selection_fragment_layout);
  }
}
