/*
 * Declares the typed binding for the offer_manual_multiple_bonus_fragment_layout resource. It
 * exposes ten non-null view references and one bindable OfferDataPagePresentation slot. The
 * concrete subclass supplies the setter and the rebinding logic. Callers get an instance in one of
 * two ways: they inflate the resource through the static inflate overloads, or they attach to an
 * already-inflated view through bind. Both paths go through ViewDataBinding, which returns the
 * binding registered for that layout id.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weltalix.prinomex.R;
import com.weltalix.prinomex.domain.model.OfferDataPagePresentation;

public abstract class OfferManualMultipleBonusFragmentLayoutBinding extends ViewDataBinding {
  /**
   * Each view reference is final and set once by the constructor, so it stays the same object for
   * the whole life of this binding.
   */
  @NonNull
  public final AppCompatTextView activationAmount;

  @NonNull
  public final AppCompatTextView activationPercentage;

  @NonNull
  public final AppCompatTextView activationRemaining;

  @NonNull
  public final LinearLayout extraInfo;

  @NonNull
  public final RelativeLayout offerDataContainer;

  @NonNull
  public final AppCompatTextView offerDescription;

  @NonNull
  public final AppCompatTextView offerTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView selectBonus;

  @NonNull
  public final RecyclerView suggestedProductList;

  /**
   * Holds the value last passed to the setter. The getter reads it back, and the subclass reads it
   * when it refreshes the views. Null is allowed and leaves the bound views empty.
   */
  @Bindable
  protected OfferDataPagePresentation mOfferDescriptionPresentation;

  /**
   * _localFieldCount is forwarded to ViewDataBinding, where it sizes the table of observed fields.
   * The subclass passes 0 because it observes none.
   */
  protected OfferManualMultipleBonusFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView activationAmount,
      AppCompatTextView activationPercentage, AppCompatTextView activationRemaining,
      LinearLayout extraInfo, RelativeLayout offerDataContainer,
      AppCompatTextView offerDescription, AppCompatTextView offerTitle, ProgressBar progressBar,
      AppCompatTextView selectBonus, RecyclerView suggestedProductList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activationAmount = activationAmount;
    this.activationPercentage = activationPercentage;
    this.activationRemaining = activationRemaining;
    this.extraInfo = extraInfo;
    this.offerDataContainer = offerDataContainer;
    this.offerDescription = offerDescription;
    this.offerTitle = offerTitle;
    this.progressBar = progressBar;
    this.selectBonus = selectBonus;
    this.suggestedProductList = suggestedProductList;
  }

  /**
   * The subclass stores the value, marks it dirty and schedules a rebind, so views are not updated
   * inside this call.
   */
  public abstract void setOfferDescriptionPresentation(
      @Nullable OfferDataPagePresentation OfferDescriptionPresentation);

  @Nullable
  public OfferDataPagePresentation getOfferDescriptionPresentation() {
    return mOfferDescriptionPresentation;
  }

  @NonNull
  public static OfferManualMultipleBonusFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the process-wide default component, so binding
    // adapters resolve the same way as elsewhere.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OfferManualMultipleBonusFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout parameters and the returned root is
    // not added to it. With true, the root is added to the parent immediately.
    return ViewDataBinding.<OfferManualMultipleBonusFragmentLayoutBinding>inflateInternal(inflater, R.layout.offer_manual_multiple_bonus_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static OfferManualMultipleBonusFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root gets no parent layout parameters
    // until it is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OfferManualMultipleBonusFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OfferManualMultipleBonusFragmentLayoutBinding>inflateInternal(inflater, R.layout.offer_manual_multiple_bonus_fragment_layout, null, false, component);
  }

  /**
   * Uses the default component, the same one the inflate overloads use when none is given.
   */
  public static OfferManualMultipleBonusFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OfferManualMultipleBonusFragmentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the base lookup returning the binding registered for this layout id.
    return (OfferManualMultipleBonusFragmentLayoutBinding)bind(component, view, R.layout.offer_manual_multiple_bonus_fragment_layout);
  }
}
