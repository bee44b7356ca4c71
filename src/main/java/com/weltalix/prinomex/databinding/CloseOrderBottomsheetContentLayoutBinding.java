/*
 * Describes the close-order content layout and keeps final references to its check box, spinners,
 * text views, edit field, containers, button, image and shadow views. It also holds two bindable
 * variables, the order presentation and the bottom-sheet presenter. The class is abstract: a
 * subclass implements the two setters and decides how the variables reach the views, while this
 * class only stores what its constructor receives. Instances come from the static inflate
 * overloads, which inflate close_order_bottomsheet_content_layout, or from bind on a view already
 * inflated from it. The container binding in this document keeps one as its included view and
 * feeds it through the setters.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.weltalix.prinomex.R;
import com.weltalix.prinomex.domain.model.CloseOrderPresentation;
import com.weltalix.prinomex.framework.presentation.commons.MyTextInputEditText;
import com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder.CloseOrderBottomSheetPresenter;

public abstract class CloseOrderBottomsheetContentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox billingObservation;

  @NonNull
  public final LinearLayout bonusContainer;

  @NonNull
  public final AppCompatTextView discountValue;

  /**
   * gradientShadow1 through gradientShadow5 are typed only as View, so callers get no
   * widget-specific methods on them.
   */
  @NonNull
  public final View gradientShadow1;

  @NonNull
  public final View gradientShadow2;

  @NonNull
  public final View gradientShadow3;

  @NonNull
  public final View gradientShadow4;

  @NonNull
  public final View gradientShadow5;

  @NonNull
  public final AppCompatTextView headerFinish;

  @NonNull
  public final AppCompatTextView itemsTotalPrice;

  @NonNull
  public final AppCompatTextView lblClientName;

  @NonNull
  public final AppCompatTextView lblFantasyName;

  @NonNull
  public final AppCompatTextView orderDate;

  @NonNull
  public final LinearLayout orderDateContainer;

  @NonNull
  public final AppCompatTextView orderNumber;

  @NonNull
  public final AppCompatTextView orderNumberLabel;

  /**
   * Typed as the app's MyTextInputEditText, so callers can use that class's own methods on the
   * observation field.
   */
  @NonNull
  public final MyTextInputEditText orderObservation;

  @NonNull
  public final LinearLayout orderObservationContainer;

  @NonNull
  public final AppCompatTextView paymentConditionLabel;

  /**
   * Both the payment condition spinner and the payment form spinner are exposed directly. Nothing
   * in this class fills their adapters or listens for selections.
   */
  @NonNull
  public final AppCompatSpinner paymentConditionSpinner;

  @NonNull
  public final LinearLayout paymentContainer;

  @NonNull
  public final AppCompatSpinner paymentFormSpinner;

  @NonNull
  public final AppCompatTextView previsionShippingDate;

  /**
   * Typed as NestedScrollView, so callers can scroll the content directly through this reference.
   */
  @NonNull
  public final NestedScrollView rootCloseOrderView;

  @NonNull
  public final MaterialButton sendOrderBtn;

  @NonNull
  public final AppCompatImageView shareOrder;

  @NonNull
  public final AppCompatTextView shippingValue;

  @NonNull
  public final AppCompatTextView textView11;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final AppCompatTextView textView4;

  @NonNull
  public final AppCompatTextView textView7;

  @NonNull
  public final AppCompatTextView textView9;

  @NonNull
  public final AppCompatTextView totalSubsidized;

  @NonNull
  public final AppCompatTextView totalSubsidizedLabel;

  @NonNull
  public final AppCompatTextView totalSubsidizedWithDiscount;

  @NonNull
  public final AppCompatTextView totalSubsidizedWithDiscountLabel;

  @NonNull
  public final AppCompatTextView totalValue;

  @NonNull
  public final LinearLayout valuesContainer;

  @Bindable
  protected CloseOrderPresentation mCurrentOrderPresentation;

  /**
   * Uses the same pattern for the presenter. It is protected so the subclass setter can assign it.
   */
  @Bindable
  protected CloseOrderBottomSheetPresenter mPresenter;

  /**
   * Views are matched by position, so the subclass must pass each one in exactly this order.
   * _localFieldCount is the number of observable fields the subclass tracks, and it goes straight
   * to ViewDataBinding.
   */
  protected CloseOrderBottomsheetContentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatCheckBox billingObservation, LinearLayout bonusContainer,
      AppCompatTextView discountValue, View gradientShadow1, View gradientShadow2,
      View gradientShadow3, View gradientShadow4, View gradientShadow5,
      AppCompatTextView headerFinish, AppCompatTextView itemsTotalPrice,
      AppCompatTextView lblClientName, AppCompatTextView lblFantasyName,
      AppCompatTextView orderDate, LinearLayout orderDateContainer, AppCompatTextView orderNumber,
      AppCompatTextView orderNumberLabel, MyTextInputEditText orderObservation,
      LinearLayout orderObservationContainer, AppCompatTextView paymentConditionLabel,
      AppCompatSpinner paymentConditionSpinner, LinearLayout paymentContainer,
      AppCompatSpinner paymentFormSpinner, AppCompatTextView previsionShippingDate,
      NestedScrollView rootCloseOrderView, MaterialButton sendOrderBtn,
      AppCompatImageView shareOrder, AppCompatTextView shippingValue,
      AppCompatTextView textView11, AppCompatTextView textView2, AppCompatTextView textView4,
      AppCompatTextView textView7, AppCompatTextView textView9,
      AppCompatTextView totalSubsidized, AppCompatTextView totalSubsidizedLabel,
      AppCompatTextView totalSubsidizedWithDiscount,
      AppCompatTextView totalSubsidizedWithDiscountLabel, AppCompatTextView totalValue,
      LinearLayout valuesContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.billingObservation = billingObservation;
    this.bonusContainer = bonusContainer;
    this.discountValue = discountValue;
    this.gradientShadow1 = gradientShadow1;
    this.gradientShadow2 = gradientShadow2;
    this.gradientShadow3 = gradientShadow3;
    this.gradientShadow4 = gradientShadow4;
    this.gradientShadow5 = gradientShadow5;
    this.headerFinish = headerFinish;
    this.itemsTotalPrice = itemsTotalPrice;
    this.lblClientName = lblClientName;
    this.lblFantasyName = lblFantasyName;
    this.orderDate = orderDate;
    this.orderDateContainer = orderDateContainer;
    this.orderNumber = orderNumber;
    this.orderNumberLabel = orderNumberLabel;
    this.orderObservation = orderObservation;
    this.orderObservationContainer = orderObservationContainer;
    this.paymentConditionLabel = paymentConditionLabel;
    this.paymentConditionSpinner = paymentConditionSpinner;
    this.paymentContainer = paymentContainer;
    this.paymentFormSpinner = paymentFormSpinner;
    this.previsionShippingDate = previsionShippingDate;
    this.rootCloseOrderView = rootCloseOrderView;
    this.sendOrderBtn = sendOrderBtn;
    this.shareOrder = shareOrder;
    this.shippingValue = shippingValue;
    this.textView11 = textView11;
    this.textView2 = textView2;
    this.textView4 = textView4;
    this.textView7 = textView7;
    this.textView9 = textView9;
    this.totalSubsidized = totalSubsidized;
    this.totalSubsidizedLabel = totalSubsidizedLabel;
    this.totalSubsidizedWithDiscount = totalSubsidizedWithDiscount;
    this.totalSubsidizedWithDiscountLabel = totalSubsidizedWithDiscountLabel;
    this.totalValue = totalValue;
    this.valuesContainer = valuesContainer;
  }

  /**
   * Returns the last value stored by the subclass, or null if none has been set.
   */
  @Nullable
  public CloseOrderPresentation getCurrentOrderPresentation() {
    return mCurrentOrderPresentation;
  }

  /**
   * The container binding calls this whenever its presentation bit 0x4 or its full-invalidate bit
   * 0x8 is dirty. Implementations may therefore receive the same value more than once.
   */
  public abstract void setCurrentOrderPresentation(@Nullable CloseOrderPresentation currentOrderPresentation);

  @Nullable
  public CloseOrderBottomSheetPresenter getPresenter() {
    return mPresenter;
  }

  /**
   * The container's executeBindings calls this when its presenter bit 0x2 or bit 0x8 is dirty. The
   * annotation allows a null presenter.
   */
  public abstract void setPresenter(@Nullable CloseOrderBottomSheetPresenter presenter);

  @NonNull
  public static CloseOrderBottomsheetContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default binding component, so this behaves like the deprecated
    // overload given getDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CloseOrderBottomsheetContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates by layout id. As with LayoutInflater, root supplies layout parameters and
    // attachToRoot decides whether the new view is added to it.
    return ViewDataBinding.<CloseOrderBottomsheetContentLayoutBinding>inflateInternal(inflater, R.layout.close_order_bottomsheet_content_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CloseOrderBottomsheetContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, passing the default component to the overload that uses a null
    // root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CloseOrderBottomsheetContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the new view unattached, so the caller must add
    // it to a parent.
    return ViewDataBinding.<CloseOrderBottomsheetContentLayoutBinding>inflateInternal(inflater, R.layout.close_order_bottomsheet_content_layout, null, false, component);
  }

  public static CloseOrderBottomsheetContentLayoutBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CloseOrderBottomsheetContentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from
    // close_order_bottomsheet_content_layout, the layout id passed to bind.
    return (CloseOrderBottomsheetContentLayoutBinding)bind(component, view, R.layout.close_order_bottomsheet_content_layout);
  }
}
