/*
 * Declares the abstract binding for bottom_view_more_information_layout: seven view references set
 * once by the constructor, and one bindable ProductDetailsPresentation variable whose setter a
 * subclass supplies. Every static inflate and bind method funnels into
 * ViewDataBinding.inflateInternal or bind with that layout id. The forms without a component pass
 * DataBindingUtil's default component.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalix.prinomex.R;
import com.weltalix.prinomex.domain.model.ProductDetailsPresentation;

public abstract class BottomViewMoreInformationLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView bottomViewMoreInformationSellerPriceUnit;

  @NonNull
  public final AppCompatTextView lblCommissionTypeBottomViewMoreInformation;

  @NonNull
  public final LinearLayout lblCommissionTypeBottomViewMoreInformationContainer;

  @NonNull
  public final AppCompatTextView lblLastOrder;

  @NonNull
  public final AppCompatTextView lblStatusHasBilledProductBottomViewMoreInformation;

  @NonNull
  public final AppCompatTextView lblStatusHasBilledProductBottomViewMoreInformationOtherClient;

  @NonNull
  public final AppCompatTextView lblStatusPromotionOrOfferProductBottomViewMoreInformation;

  /**
   * Returned as is by getProductDetailsPresentation. Nothing in this class assigns it, so it stays
   * null until a subclass setter does.
   */
  @Bindable
  protected ProductDetailsPresentation mProductDetailsPresentation;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The views are stored as given, so a caller
   * must pass them in this parameter order; swapping two of the same type would silently bind the
   * wrong view.
   */
  protected BottomViewMoreInformationLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView bottomViewMoreInformationSellerPriceUnit,
      AppCompatTextView lblCommissionTypeBottomViewMoreInformation,
      LinearLayout lblCommissionTypeBottomViewMoreInformationContainer,
      AppCompatTextView lblLastOrder, AppCompatTextView lblStatusHasBilledProductBottomViewMoreInformation,
      AppCompatTextView lblStatusHasBilledProductBottomViewMoreInformationOtherClient,
      AppCompatTextView lblStatusPromotionOrOfferProductBottomViewMoreInformation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomViewMoreInformationSellerPriceUnit = bottomViewMoreInformationSellerPriceUnit;
    this.lblCommissionTypeBottomViewMoreInformation = lblCommissionTypeBottomViewMoreInformation;
    this.lblCommissionTypeBottomViewMoreInformationContainer = lblCommissionTypeBottomViewMoreInformationContainer;
    this.lblLastOrder = lblLastOrder;
    this.lblStatusHasBilledProductBottomViewMoreInformation = lblStatusHasBilledProductBottomViewMoreInformation;
    this.lblStatusHasBilledProductBottomViewMoreInformationOtherClient = lblStatusHasBilledProductBottomViewMoreInformationOtherClient;
    this.lblStatusPromotionOrOfferProductBottomViewMoreInformation = lblStatusPromotionOrOfferProductBottomViewMoreInformation;
  }

  /**
   * Left to the concrete subclass; this class only declares the setter and exposes the getter.
   */
  public abstract void setProductDetailsPresentation(
      @Nullable ProductDetailsPresentation productDetailsPresentation);

  @Nullable
  public ProductDetailsPresentation getProductDetailsPresentation() {
    return mProductDetailsPresentation;
  }

  @NonNull
  public static BottomViewMoreInformationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomViewMoreInformationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.bottom_view_more_information_layout under root and returns
    // its binding; attachToRoot decides whether the tree is added to root.
    return ViewDataBinding.<BottomViewMoreInformationLayoutBinding>inflateInternal(inflater, R.layout.bottom_view_more_information_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BottomViewMoreInformationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomViewMoreInformationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and does not attach, so the root view gets no layout params from a parent.
    return ViewDataBinding.<BottomViewMoreInformationLayoutBinding>inflateInternal(inflater, R.layout.bottom_view_more_information_layout, null, false, component);
  }

  public static BottomViewMoreInformationLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomViewMoreInformationLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id on a view that is already inflated. The cast assumes
    // the view was inflated from bottom_view_more_information_layout.
    return (BottomViewMoreInformationLayoutBinding)bind(component, view, R.layout.bottom_view_more_information_layout);
  }
}
