/*
 * Declares the holder for one day row of the fortnight report. It exposes seven text views as
 * final fields and keeps a presentation object that a subclass fills in. The static inflate and
 * bind methods create or attach an instance for the report_fortnight_day_by_day_item_layout
 * resource. The overloads without a component argument pass DataBindingUtil's default component to
 * the deprecated overloads, which call ViewDataBinding's internal inflate or bind with this layout
 * id.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalix.prinomex.R;
import com.weltalix.prinomex.domain.model.ReportFortnightDayItemPresentation;

public abstract class ReportFortnightDayByDayItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView billingAmountLabel;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView billingAmountValue;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView day;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView orderAmountLabel;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView orderAmountValue;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView orderTotalValue;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView orderTotalValueLabel;

  /**
   * Only the subclass setter writes this field, and the getter returns it as is, so it is null
   * until a presentation is set.
   */
  @Bindable
  protected ReportFortnightDayItemPresentation mReportFortnightDayItemPresentation;

  /**
   * Callers pass the views positionally in this parameter order. _localFieldCount is passed
   * unchanged to ViewDataBinding as the number of observed fields.
   */
  protected ReportFortnightDayByDayItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, androidx.appcompat.widget.AppCompatTextView billingAmountLabel,
      androidx.appcompat.widget.AppCompatTextView billingAmountValue,
      androidx.appcompat.widget.AppCompatTextView day,
      androidx.appcompat.widget.AppCompatTextView orderAmountLabel,
      androidx.appcompat.widget.AppCompatTextView orderAmountValue,
      androidx.appcompat.widget.AppCompatTextView orderTotalValue,
      androidx.appcompat.widget.AppCompatTextView orderTotalValueLabel) {
    // The superclass is initialised before the view references are stored; after that, each field
    // is final and holds the view the subclass passed in.
    super(_bindingComponent, _root, _localFieldCount);
    this.billingAmountLabel = billingAmountLabel;
    this.billingAmountValue = billingAmountValue;
    this.day = day;
    this.orderAmountLabel = orderAmountLabel;
    this.orderAmountValue = orderAmountValue;
    this.orderTotalValue = orderTotalValue;
    this.orderTotalValueLabel = orderTotalValueLabel;
  }

  /**
   * Abstract because the subclass has to both store the value and mark its binding as dirty. A
   * setter that only assigned the field would never refresh the views.
   */
  public abstract void setReportFortnightDayItemPresentation(
      @Nullable ReportFortnightDayItemPresentation reportFortnightDayItemPresentation);

  @Nullable
  public ReportFortnightDayItemPresentation getReportFortnightDayItemPresentation() {
    // Returns the stored field with no rebind or copy, so it can be null before the first set.
    return mReportFortnightDayItemPresentation;
  }

  @NonNull
  public static ReportFortnightDayByDayItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; attachToRoot decides whether the inflated row is
    // added to root or root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.report_fortnight_day_by_day_item_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ReportFortnightDayByDayItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here, with the layout id fixed to
    // report_fortnight_day_by_day_item_layout.
    return ViewDataBinding.<ReportFortnightDayByDayItemLayoutBinding>inflateInternal(inflater, R.layout.report_fortnight_day_by_day_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ReportFortnightDayByDayItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The version without a parent delegates with the default component, so the view is inflated
    // with no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.report_fortnight_day_by_day_item_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ReportFortnightDayByDayItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false flag mean the row is inflated without a parent.
    return ViewDataBinding.<ReportFortnightDayByDayItemLayoutBinding>inflateInternal(inflater, R.layout.report_fortnight_day_by_day_item_layout, null, false, component);
  }

  public static ReportFortnightDayByDayItemLayoutBinding bind(@NonNull View view) {
    // Attaches to a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ReportFortnightDayByDayItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type using the fixed layout id.
    return (ReportFortnightDayByDayItemLayoutBinding)bind(component, view, R.layout.report_fortnight_day_by_day_item_layout);
  }
}
