/*
 * Declares eighteen view fields and two bindable values for the offer bonus grid item layout,
 * along with factories that inflate or bind that layout. A subclass resolves the views and hands
 * them to the constructor, which stores each one in its final field. The two abstract setters and
 * the binding pass live in that subclass. Factory overloads without a component fall through to
 * the deprecated ones, using DataBindingUtil's default component.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.weltalix.prinomex.R;
import com.weltalix.prinomex.domain.model.OfferDescriptionPresentation;

public abstract class OfferBonusItemGridLayoutBinding extends ViewDataBinding {
  /**
   * Every view field is public, final and annotated non-null, so callers may read them directly
   * once the binding exists.
   */
  @NonNull
  public final MaterialButton buttonActiveOffer;

  @NonNull
  public final AppCompatTextView offerActivation;

  @NonNull
  public final AppCompatTextView offerAmountForActivation;

  @NonNull
  public final AppCompatTextView offerDescription;

  @NonNull
  public final AppCompatImageView offerImage;

  @NonNull
  public final FrameLayout offerImageContainer;

  @NonNull
  public final FrameLayout offerListContainerOffers;

  @NonNull
  public final LinearLayout offerListLabelPerDiscountContainer;

  @NonNull
  public final TextView offerListLabelPerDiscountTotalDiscount;

  @NonNull
  public final TextView offerListLabelPerDiscountTotalSellingPrice;

  @NonNull
  public final TextView offerListLabelPerDiscountTotalTablePriceWithPaymentCondition;

  @NonNull
  public final RelativeLayout offerListPerBonusContainer;

  @NonNull
  public final RelativeLayout offerListProgressBarContainer;

  /**
   * Two ProgressBar views are held, offerListProgressbar and progressBarOffer; both are separate
   * from the mProgressBar variable below.
   */
  @NonNull
  public final ProgressBar offerListProgressbar;

  @NonNull
  public final AppCompatTextView offerMsgReward;

  @NonNull
  public final AppCompatTextView offerPercentageActivated;

  @NonNull
  public final AppCompatTextView offerQuantityShoppingCart;

  @NonNull
  public final ProgressBar progressBarOffer;

  /**
   * Holds the last value given to setPresentation; getPresentation returns it unchanged, null
   * included.
   */
  @Bindable
  protected OfferDescriptionPresentation mPresentation;

  /**
   * A ProgressBar supplied through a setter as a bindable variable, distinct from the
   * progressBarOffer and offerListProgressbar view fields.
   */
  @Bindable
  protected ProgressBar mProgressBar;

  /**
   * The view arguments follow the field order one for one, and _localFieldCount goes straight to
   * the base class together with the component and root.
   */
  protected OfferBonusItemGridLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton buttonActiveOffer, AppCompatTextView offerActivation,
      AppCompatTextView offerAmountForActivation, AppCompatTextView offerDescription,
      AppCompatImageView offerImage, FrameLayout offerImageContainer,
      FrameLayout offerListContainerOffers, LinearLayout offerListLabelPerDiscountContainer,
      TextView offerListLabelPerDiscountTotalDiscount,
      TextView offerListLabelPerDiscountTotalSellingPrice,
      TextView offerListLabelPerDiscountTotalTablePriceWithPaymentCondition,
      RelativeLayout offerListPerBonusContainer, RelativeLayout offerListProgressBarContainer,
      ProgressBar offerListProgressbar, AppCompatTextView offerMsgReward,
      AppCompatTextView offerPercentageActivated, AppCompatTextView offerQuantityShoppingCart,
      ProgressBar progressBarOffer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonActiveOffer = buttonActiveOffer;
    this.offerActivation = offerActivation;
    this.offerAmountForActivation = offerAmountForActivation;
    this.offerDescription = offerDescription;
    this.offerImage = offerImage;
    this.offerImageContainer = offerImageContainer;
    this.offerListContainerOffers = offerListContainerOffers;
    this.offerListLabelPerDiscountContainer = offerListLabelPerDiscountContainer;
    this.offerListLabelPerDiscountTotalDiscount = offerListLabelPerDiscountTotalDiscount;
    this.offerListLabelPerDiscountTotalSellingPrice = offerListLabelPerDiscountTotalSellingPrice;
    this.offerListLabelPerDiscountTotalTablePriceWithPaymentCondition = offerListLabelPerDiscountTotalTablePriceWithPaymentCondition;
    this.offerListPerBonusContainer = offerListPerBonusContainer;
    this.offerListProgressBarContainer = offerListProgressBarContainer;
    this.offerListProgressbar = offerListProgressbar;
    this.offerMsgReward = offerMsgReward;
    this.offerPercentageActivated = offerPercentageActivated;
    this.offerQuantityShoppingCart = offerQuantityShoppingCart;
    this.progressBarOffer = progressBarOffer;
  }

  /**
   * The subclass stores the value and decides when the views reflect it; this class only exposes
   * the getter.
   */
  public abstract void setPresentation(@Nullable OfferDescriptionPresentation presentation);

  @Nullable
  public OfferDescriptionPresentation getPresentation() {
    return mPresentation;
  }

  /**
   * Like setPresentation, this is implemented by the subclass, and getProgressBar returns whatever
   * was last stored, possibly null.
   */
  public abstract void setProgressBar(@Nullable ProgressBar progressBar);

  @Nullable
  public ProgressBar getProgressBar() {
    return mProgressBar;
  }

  @NonNull
  public static OfferBonusItemGridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience overload that uses the default component from DataBindingUtil in place of an
    // explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OfferBonusItemGridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Each inflate path ends here or in the parentless overload below, and both name
    // offer_bonus_item_grid_layout.
    return ViewDataBinding.<OfferBonusItemGridLayoutBinding>inflateInternal(inflater, R.layout.offer_bonus_item_grid_layout, root, attachToRoot, component);
  }

  @NonNull
  public static OfferBonusItemGridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OfferBonusItemGridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the inflated item unattached, leaving the
    // caller to add it.
    return ViewDataBinding.<OfferBonusItemGridLayoutBinding>inflateInternal(inflater, R.layout.offer_bonus_item_grid_layout, null, false, component);
  }

  @NonNull
  public static OfferBonusItemGridLayoutBinding bind(@NonNull View view) {
    // bind wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OfferBonusItemGridLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call is tied to the same layout id, and its result is cast to this type.
    return (OfferBonusItemGridLayoutBinding)bind(component, view, R.layout.offer_bonus_item_grid_layout);
  }
}
