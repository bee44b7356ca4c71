/*
 * Declares the views and the presentation variable exposed by the offer details row layout, plus
 * static factories that inflate that layout or attach to an already inflated view. The concrete
 * subclass receives the views from the layout, implements setOfferDetailsPresentation and fills
 * the text views. The getter here only returns the last value stored.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalix.prinomex.R;
import com.weltalix.prinomex.domain.model.OfferDescriptionPresentation;

/**
 * Fields hold views found in the layout; they are final and set once in the constructor.
 */
public abstract class OfferDetailsViewHolderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView offerActivationDescription;

  @NonNull
  public final LinearLayout offerActivatorsContainer;

  @NonNull
  public final TextView offerBonusProductsAndDescription;

  @NonNull
  public final TextView offerCod;

  @NonNull
  public final TextView offerDescription;

  @NonNull
  public final TextView offerLimitPerClient;

  @NonNull
  public final TextView offerValidPeriod;

  @Bindable
  protected OfferDescriptionPresentation mOfferDetailsPresentation;

  /**
   * _localFieldCount is the number of observable objects the subclass tracks; it is passed
   * straight to ViewDataBinding.
   */
  protected OfferDetailsViewHolderLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView offerActivationDescription,
      LinearLayout offerActivatorsContainer, TextView offerBonusProductsAndDescription,
      TextView offerCod, TextView offerDescription, TextView offerLimitPerClient,
      TextView offerValidPeriod) {
    super(_bindingComponent, _root, _localFieldCount);
    this.offerActivationDescription = offerActivationDescription;
    this.offerActivatorsContainer = offerActivatorsContainer;
    this.offerBonusProductsAndDescription = offerBonusProductsAndDescription;
    this.offerCod = offerCod;
    this.offerDescription = offerDescription;
    this.offerLimitPerClient = offerLimitPerClient;
    this.offerValidPeriod = offerValidPeriod;
  }

  public abstract void setOfferDetailsPresentation(@Nullable
      OfferDescriptionPresentation offerDetailsPresentation);

  @Nullable
  public OfferDescriptionPresentation getOfferDetailsPresentation() {
    return mOfferDetailsPresentation;
  }

  @NonNull
  public static OfferDetailsViewHolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which may be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.offer_details_view_holder_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static OfferDetailsViewHolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.offer_details_view_holder_layout and returns the binding
    // created for it. When attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<OfferDetailsViewHolderLayoutBinding>inflateInternal(inflater, R.layout.offer_details_view_holder_layout, root, attachToRoot, component);
  }

  @NonNull
  public static OfferDetailsViewHolderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is not attached and gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.offer_details_view_holder_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static OfferDetailsViewHolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OfferDetailsViewHolderLayoutBinding>inflateInternal(inflater, R.layout.offer_details_view_holder_layout, null, false, component);
  }

  @NonNull
  public static OfferDetailsViewHolderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static OfferDetailsViewHolderLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this layout. The result of the layout-based lookup is cast to this
    // type.
    return (OfferDetailsViewHolderLayoutBinding)bind(component, view, R.layout.offer_details_view_holder_layout);
  }
}
