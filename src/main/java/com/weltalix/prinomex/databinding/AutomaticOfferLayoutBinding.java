package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalix.prinomex.R;
import com.weltalix.prinomex.domain.model.Offer;
import com.weltalix.prinomex.framework.presentation.commons.headerOffer.HeaderOfferView;
import com.weltalix.prinomex.framework.presentation.product.AutomaticOfferProductView;

/**
 * Binding for the automatic_offer layout: holds non-null references to the offer container, its
 * header, the products row and the activator and bonus product views, plus one bindable Offer
 * variable.
 */
public abstract class AutomaticOfferLayoutBinding extends ViewDataBinding {
  /**
   * The ViewContainer of the Activator Product View
   */
  @NonNull
  public final AutomaticOfferProductView activatorProductViewContainer;

  /**
   * The Container of the Automatic Offer Products Container
   */
  @NonNull
  public final LinearLayout automaticOfferProductsContainer;

  /**
   * The ViewContainer of the Bonus Product View
   */
  @NonNull
  public final AutomaticOfferProductView bonusProductViewContainer;

  /**
   * The Container of the Automatic Offer Container
   */
  @NonNull
  public final NestedScrollView offerAutomaticContainer;

  /**
   * The ViewContainer of the Automatic Offer Header Section
   */
  @NonNull
  public final HeaderOfferView offerAutomaticHeaderContainer;

  /**
   * The current Offer, read back by getOffer(); stays null until setOffer is called.
   */
  @Bindable
  protected Offer mOffer;

  /**
   * The view arguments must come in this order and already hold the matching views from the
   * inflated layout; the fields are final, so they cannot be swapped after construction.
   */
  protected AutomaticOfferLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutomaticOfferProductView activatorProductViewContainer,
      LinearLayout automaticOfferProductsContainer,
      AutomaticOfferProductView bonusProductViewContainer,
      NestedScrollView offerAutomaticContainer,
      HeaderOfferView offerAutomaticHeaderContainer) {
    // The base constructor must run first so the root and binding component are registered before
    // any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.activatorProductViewContainer = activatorProductViewContainer;
    this.automaticOfferProductsContainer = automaticOfferProductsContainer;
    this.bonusProductViewContainer = bonusProductViewContainer;
    this.offerAutomaticContainer = offerAutomaticContainer;
    this.offerAutomaticHeaderContainer = offerAutomaticHeaderContainer;
  }

  /**
   * Passing null is allowed and clears the current offer.
   */
  public abstract void setOffer(@Nullable Offer offer);

  @Nullable
  public Offer getOffer() {
    return mOffer;
  }

  /**
   * Uses the default binding component; with attachToRoot true the root is added to the given
   * parent, which must then be non-null.
   */
  @NonNull
  public static AutomaticOfferLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component can be null when the app never installed one; this overload passes it
    // on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.automatic_offer_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static AutomaticOfferLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Always inflates R.layout.automatic_offer_layout; the result is cast to this type, so the
    // layout must bind to AutomaticOfferLayoutBinding.
    return ViewDataBinding.<AutomaticOfferLayoutBinding>inflateInternal(inflater, R.layout.automatic_offer_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AutomaticOfferLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.automatic_offer_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static AutomaticOfferLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach mean layout params from the XML root are not applied until the
    // view is added somewhere.
    return ViewDataBinding.<AutomaticOfferLayoutBinding>inflateInternal(inflater, R.layout.automatic_offer_layout, null, false, component);
  }

  /**
   * The view must be the root of an automatic_offer_layout inflation; any other layout gives a
   * wrong binding or a cast failure.
   */
  public static AutomaticOfferLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static AutomaticOfferLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the view's layout id maps to this binding class.
    return (AutomaticOfferLayoutBinding)bind(component, view, R.layout.automatic_offer_layout);
  }
}
