/*
 * Declares the abstract binding for the _header_offer_view layout. It holds a final reference to
 * each view in the layout and one bindable Offer variable, and it offers static factories that
 * either inflate the layout or attach to a view that already exists. Each inflate and bind
 * overload without a component forwards to its deprecated twin, passing DataBindingUtil's default
 * component. That twin then calls into ViewDataBinding with R.layout._header_offer_view. The
 * subclass implements setOffer and writes the offer's texts into the views, while callers reach
 * the widgets through the public fields.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalix.prinomex.R;
import com.weltalix.prinomex.domain.model.Offer;
import com.weltalix.prinomex.framework.presentation.commons.MyTextInputEditText;

/**
 * Every public view field is non-null and final and is set once by the constructor. The subclass
 * decides which slot of its mapped view array fills each parameter.
 */
public abstract class HeaderOfferViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView activationAmount;

  @NonNull
  public final AppCompatTextView activationPercentage;

  @NonNull
  public final AppCompatTextView activationRemaining;

  @NonNull
  public final AppCompatTextView activationsThisClientInOtherOrders;

  @NonNull
  public final AppCompatImageView addItemOrderAmount;

  @NonNull
  public final MyTextInputEditText amount;

  @NonNull
  public final LinearLayout containerDescriptionAtiv;

  @NonNull
  public final LinearLayoutCompat extraInfo;

  @NonNull
  public final View footerShadow;

  @NonNull
  public final RelativeLayout informationProgressContainer;

  @NonNull
  public final AppCompatTextView minimumProductsToActivateAnOffer;

  @NonNull
  public final LinearLayoutCompat modifyItemContainer;

  @NonNull
  public final ProgressBar offerChangingStateProgressbar;

  @NonNull
  public final RelativeLayout offerDataContainer;

  @NonNull
  public final AppCompatTextView offerDescription;

  @NonNull
  public final AppCompatTextView offerDescriptionAtiv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageView subtractItemOrderAmount;

  @NonNull
  public final View view5;

  /**
   * Holds the last offer passed to setOffer and may be null. getOffer returns it, and the subclass
   * reads it when bindings run.
   */
  @Bindable
  protected Offer mOffer;

  protected HeaderOfferViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView activationAmount, AppCompatTextView activationPercentage,
      AppCompatTextView activationRemaining,
      AppCompatTextView activationsThisClientInOtherOrders,
      AppCompatImageView addItemOrderAmount, MyTextInputEditText amount,
      LinearLayout containerDescriptionAtiv, LinearLayoutCompat extraInfo, View footerShadow,
      RelativeLayout informationProgressContainer,
      AppCompatTextView minimumProductsToActivateAnOffer,
      LinearLayoutCompat modifyItemContainer, ProgressBar offerChangingStateProgressbar,
      RelativeLayout offerDataContainer, AppCompatTextView offerDescription,
      AppCompatTextView offerDescriptionAtiv, ProgressBar progressBar,
      AppCompatImageView subtractItemOrderAmount, View view5) {
    // The subclass passes 0 as the local field count, so the base class watches no observable
    // fields for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.activationAmount = activationAmount;
    this.activationPercentage = activationPercentage;
    this.activationRemaining = activationRemaining;
    this.activationsThisClientInOtherOrders = activationsThisClientInOtherOrders;
    this.addItemOrderAmount = addItemOrderAmount;
    this.amount = amount;
    this.containerDescriptionAtiv = containerDescriptionAtiv;
    this.extraInfo = extraInfo;
    this.footerShadow = footerShadow;
    this.informationProgressContainer = informationProgressContainer;
    this.minimumProductsToActivateAnOffer = minimumProductsToActivateAnOffer;
    this.modifyItemContainer = modifyItemContainer;
    this.offerChangingStateProgressbar = offerChangingStateProgressbar;
    this.offerDataContainer = offerDataContainer;
    this.offerDescription = offerDescription;
    this.offerDescriptionAtiv = offerDescriptionAtiv;
    this.progressBar = progressBar;
    this.subtractItemOrderAmount = subtractItemOrderAmount;
    this.view5 = view5;
  }

  /**
   * The subclass stores the offer, marks the binding dirty, notifies listeners and schedules a
   * rebind. A null offer is accepted and leaves both description texts null.
   */
  public abstract void setOffer(@Nullable Offer offer);

  @Nullable
  public Offer getOffer() {
    return mOffer;
  }

  @NonNull
  public static HeaderOfferViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component. When attachToRoot is false, root only provides
    // layout params and the view stays unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderOfferViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this binding's own layout resource and returns it typed as this binding through the
    // generic call.
    return ViewDataBinding.<HeaderOfferViewBinding>inflateInternal(inflater, R.layout._header_offer_view, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderOfferViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderOfferViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false inflates the view detached, without parent layout params.
    return ViewDataBinding.<HeaderOfferViewBinding>inflateInternal(inflater, R.layout._header_offer_view, null, false, component);
  }

  public static HeaderOfferViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderOfferViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from R.layout._header_offer_view.
    return (HeaderOfferViewBinding)bind(component, view, R.layout._header_offer_view);
  }
}
