/*
 * Declares the holder for the fortnight report screen. It exposes the toolbar, title, filter bar
 * and, for the current and the previous fortnight, a label and value for order amount, billing
 * amount and order total, plus a period text. It keeps a ReportFortnightPresentation that a
 * subclass fills in through the abstract setter. The static inflate and bind methods create or
 * attach an instance for the report_fortnights_layout resource. The overloads without a component
 * argument pass DataBindingUtil's default component to the deprecated overloads.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalix.prinomex.R;
import com.weltalix.prinomex.domain.model.ReportFortnightPresentation;
import com.weltalix.prinomex.framework.presentation.filterBar.FilterBar;

public abstract class ReportFortnightsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView billingAmountCurrentFortnightLabel;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView billingAmountCurrentFortnightValue;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView billingAmountPreviousFortnightLabel;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView billingAmountPreviousFortnightValue;

  /**
   * This card is the only view of the current-fortnight block typed as a MaterialCardView; the
   * other fields are text views, a FilterBar or a Toolbar.
   */
  @NonNull
  public final com.google.android.material.card.MaterialCardView currentFortnightContainer;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView currentFortnightLabel;

  /**
   * Unlike the other text fields, this one is typed as a plain TextView. Code that calls
   * AppCompatTextView methods on it needs a cast that fails if the layout view type changes.
   */
  @NonNull
  public final TextView currentFortnightPeriod;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView orderAmountCurrentFortnightLabel;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView orderAmountCurrentFortnightValue;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView orderAmountPreviousFortnightLabel;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView orderAmountPreviousFortnightValue;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView orderTotalValueCurrentFortnightLabel;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView orderTotalValueCurrentFortnightValue;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView orderTotalValuePreviousFortnightLabel;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView orderTotalValuePreviousFortnightValue;

  /**
   * The previous-fortnight label, period and values mirror the current-fortnight fields one to
   * one, but there is no card field for the previous block.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView previousFortnightLabel;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView previousFortnightPeriod;

  /**
   * This is the app's own FilterBar view; its behaviour is set up elsewhere, and this class only
   * holds the reference.
   */
  @NonNull
  public final FilterBar reportFortnightsFilterBar;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView screenTitle;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Only the subclass setter writes this field, and the getter returns it directly, so it is null
   * until a presentation is set.
   */
  @Bindable
  protected ReportFortnightPresentation mReportFortnightPresentation;

  /**
   * The views arrive positionally in this alphabetical order. A subclass passing them out of order
   * would put the wrong view in a field whenever the types match, with no compile error for
   * same-typed text views.
   */
  protected ReportFortnightsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView billingAmountCurrentFortnightLabel,
      androidx.appcompat.widget.AppCompatTextView billingAmountCurrentFortnightValue,
      androidx.appcompat.widget.AppCompatTextView billingAmountPreviousFortnightLabel,
      androidx.appcompat.widget.AppCompatTextView billingAmountPreviousFortnightValue,
      com.google.android.material.card.MaterialCardView currentFortnightContainer,
      androidx.appcompat.widget.AppCompatTextView currentFortnightLabel,
      TextView currentFortnightPeriod,
      androidx.appcompat.widget.AppCompatTextView orderAmountCurrentFortnightLabel,
      androidx.appcompat.widget.AppCompatTextView orderAmountCurrentFortnightValue,
      androidx.appcompat.widget.AppCompatTextView orderAmountPreviousFortnightLabel,
      androidx.appcompat.widget.AppCompatTextView orderAmountPreviousFortnightValue,
      androidx.appcompat.widget.AppCompatTextView orderTotalValueCurrentFortnightLabel,
      androidx.appcompat.widget.AppCompatTextView orderTotalValueCurrentFortnightValue,
      androidx.appcompat.widget.AppCompatTextView orderTotalValuePreviousFortnightLabel,
      androidx.appcompat.widget.AppCompatTextView orderTotalValuePreviousFortnightValue,
      androidx.appcompat.widget.AppCompatTextView previousFortnightLabel,
      androidx.appcompat.widget.AppCompatTextView previousFortnightPeriod,
      FilterBar reportFortnightsFilterBar, androidx.appcompat.widget.AppCompatTextView screenTitle,
      androidx.appcompat.widget.Toolbar toolbar) {
    // _localFieldCount is passed unchanged to ViewDataBinding before the twenty view references
    // are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.billingAmountCurrentFortnightLabel = billingAmountCurrentFortnightLabel;
    this.billingAmountCurrentFortnightValue = billingAmountCurrentFortnightValue;
    this.billingAmountPreviousFortnightLabel = billingAmountPreviousFortnightLabel;
    this.billingAmountPreviousFortnightValue = billingAmountPreviousFortnightValue;
    this.currentFortnightContainer = currentFortnightContainer;
    this.currentFortnightLabel = currentFortnightLabel;
    this.currentFortnightPeriod = currentFortnightPeriod;
    this.orderAmountCurrentFortnightLabel = orderAmountCurrentFortnightLabel;
    this.orderAmountCurrentFortnightValue = orderAmountCurrentFortnightValue;
    this.orderAmountPreviousFortnightLabel = orderAmountPreviousFortnightLabel;
    this.orderAmountPreviousFortnightValue = orderAmountPreviousFortnightValue;
    this.orderTotalValueCurrentFortnightLabel = orderTotalValueCurrentFortnightLabel;
    this.orderTotalValueCurrentFortnightValue = orderTotalValueCurrentFortnightValue;
    this.orderTotalValuePreviousFortnightLabel = orderTotalValuePreviousFortnightLabel;
    this.orderTotalValuePreviousFortnightValue = orderTotalValuePreviousFortnightValue;
    this.previousFortnightLabel = previousFortnightLabel;
    this.previousFortnightPeriod = previousFortnightPeriod;
    this.reportFortnightsFilterBar = reportFortnightsFilterBar;
    this.screenTitle = screenTitle;
    this.toolbar = toolbar;
  }

  /**
   * Abstract so the subclass can store the value and also trigger its own rebind; the getter
   * reflects only what that setter stores.
   */
  public abstract void setReportFortnightPresentation(
      @Nullable ReportFortnightPresentation reportFortnightPresentation);

  @Nullable
  public ReportFortnightPresentation getReportFortnightPresentation() {
    // Returns the stored reference as is, with no copy.
    return mReportFortnightPresentation;
  }

  @NonNull
  public static ReportFortnightsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the screen is added to root or root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.report_fortnights_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ReportFortnightsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflate paths that take a parent end here with the layout id fixed to
    // report_fortnights_layout.
    return ViewDataBinding.<ReportFortnightsLayoutBinding>inflateInternal(inflater, R.layout.report_fortnights_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ReportFortnightsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.report_fortnights_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ReportFortnightsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false flag mean the view is inflated without a parent.
    return ViewDataBinding.<ReportFortnightsLayoutBinding>inflateInternal(inflater, R.layout.report_fortnights_layout, null, false, component);
  }

  public static ReportFortnightsLayoutBinding bind(@NonNull View view) {
    // Attaches to a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ReportFortnightsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type using the fixed
    // report_fortnights_layout id.
    return (ReportFortnightsLayoutBinding)bind(component, view, R.layout.report_fortnights_layout);
  }
}
