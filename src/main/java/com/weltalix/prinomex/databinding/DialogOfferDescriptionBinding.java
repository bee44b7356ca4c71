/*
 * Declares the typed view fields, the presentation variable and the inflate and bind entry points
 * for the offer description dialog layout, and leaves the variable setter to a concrete subclass.
 * Every inflate overload ends in inflateInternal with the dialog_offer_description layout, and the
 * bind overloads wrap a view already inflated from that layout. The overloads without a component
 * argument use DataBindingUtil's default component.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.weltalix.prinomex.R;
import com.weltalix.prinomex.domain.model.OfferDescriptionPresentation;

public abstract class DialogOfferDescriptionBinding extends ViewDataBinding {
  /**
   * The button has an id but no bound value; the TextViews receive the presentation's strings in
   * the subclass.
   */
  @NonNull
  public final MaterialButton dialogOfferMoreInformationClose;

  @NonNull
  public final TextView dialogOfferMoreInformationCod;

  @NonNull
  public final TextView dialogOfferMoreInformationDescription;

  @NonNull
  public final TextView dialogOfferMoreInformationDescriptionAcquire;

  @NonNull
  public final TextView dialogOfferMoreInformationDescriptionInBuying;

  @NonNull
  public final TextView dialogOfferMoreInformationDescriptionProductsInBuying;

  /**
   * Referenced by id only; no value is bound to it.
   */
  @NonNull
  public final ScrollView dialogOfferMoreInformationDescriptionScrollContainer;

  @NonNull
  public final TextView dialogOfferMoreInformationMaxPerClient;

  @NonNull
  public final TextView dialogOfferMoreInformationValidPeriod;

  @Bindable
  protected OfferDescriptionPresentation mDialogOfferDescriptionPresentation;

  /**
   * Receives views that the subclass has already pulled out of the inflated tree and keeps them in
   * final fields, so each view lookup happens once, at construction.
   */
  protected DialogOfferDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton dialogOfferMoreInformationClose, TextView dialogOfferMoreInformationCod,
      TextView dialogOfferMoreInformationDescription,
      TextView dialogOfferMoreInformationDescriptionAcquire,
      TextView dialogOfferMoreInformationDescriptionInBuying,
      TextView dialogOfferMoreInformationDescriptionProductsInBuying,
      ScrollView dialogOfferMoreInformationDescriptionScrollContainer,
      TextView dialogOfferMoreInformationMaxPerClient,
      TextView dialogOfferMoreInformationValidPeriod) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogOfferMoreInformationClose = dialogOfferMoreInformationClose;
    this.dialogOfferMoreInformationCod = dialogOfferMoreInformationCod;
    this.dialogOfferMoreInformationDescription = dialogOfferMoreInformationDescription;
    this.dialogOfferMoreInformationDescriptionAcquire = dialogOfferMoreInformationDescriptionAcquire;
    this.dialogOfferMoreInformationDescriptionInBuying = dialogOfferMoreInformationDescriptionInBuying;
    this.dialogOfferMoreInformationDescriptionProductsInBuying = dialogOfferMoreInformationDescriptionProductsInBuying;
    this.dialogOfferMoreInformationDescriptionScrollContainer = dialogOfferMoreInformationDescriptionScrollContainer;
    this.dialogOfferMoreInformationMaxPerClient = dialogOfferMoreInformationMaxPerClient;
    this.dialogOfferMoreInformationValidPeriod = dialogOfferMoreInformationValidPeriod;
  }

  /**
   * The implementation in this document stores the value, marks it dirty and requests a rebind;
   * null is accepted and results in every text view being set from null.
   */
  public abstract void setDialogOfferDescriptionPresentation(
      @Nullable OfferDescriptionPresentation dialogOfferDescriptionPresentation);

  @Nullable
  public OfferDescriptionPresentation getDialogOfferDescriptionPresentation() {
    return mDialogOfferDescriptionPresentation;
  }

  /**
   * Uses the default component; attachToRoot decides whether the new view is added to root or
   * whether root only supplies layout parameters.
   */
  @NonNull
  public static DialogOfferDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above, but with an explicit component passed through untyped.
   */
  @NonNull
  @Deprecated
  public static DialogOfferDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogOfferDescriptionBinding>inflateInternal(inflater, R.layout.dialog_offer_description, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view itself.
   */
  @NonNull
  public static DialogOfferDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOfferDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogOfferDescriptionBinding>inflateInternal(inflater, R.layout.dialog_offer_description, null, false, component);
  }

  /**
   * Binds to a view already inflated from dialog_offer_description, using the default component.
   */
  public static DialogOfferDescriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOfferDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the returned binding belonging to this layout.
    return (DialogOfferDescriptionBinding)bind(component, view, R.layout.dialog_offer_description);
  }
}
