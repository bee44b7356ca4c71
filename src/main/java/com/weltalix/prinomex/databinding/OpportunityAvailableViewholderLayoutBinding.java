/*
 * Declares the data-binding base for the opportunity row layout: eight final view fields, filled
 * once by the subclass constructor, plus the bound Opportunity in mOpportunity. The static inflate
 * and bind methods create the binding through ViewDataBinding with the
 * opportunity_available_viewholder_layout resource and return it as this type. setOpportunity is
 * left to the subclass, which stores the value and schedules a rebind; getOpportunity just reads
 * it back.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.weltalix.prinomex.R;
import com.weltalix.prinomex.domain.model.Opportunity;

/**
 * Binding base for an opportunity row: the card, its title, subtitle and goal texts, and the
 * progress and reached/not-reached marks, with the bound Opportunity.
 */
public abstract class OpportunityAvailableViewholderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardOpportunity;

  @NonNull
  public final ImageView notReached;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView reached;

  @NonNull
  public final TextView sinergyGoal;

  @NonNull
  public final TextView subtitleItem;

  @NonNull
  public final TextView titleComplete;

  @NonNull
  public final TextView titleItem;

  /**
   * Set by setOpportunity; null until that is first called, and null is also accepted.
   */
  @Bindable
  protected Opportunity mOpportunity;

  protected OpportunityAvailableViewholderLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCardView cardOpportunity, ImageView notReached,
      ProgressBar progress, ImageView reached, TextView sinergyGoal, TextView subtitleItem,
      TextView titleComplete, TextView titleItem) {
    // _localFieldCount tells the base how many observable fields the subclass tracks; the Impl
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardOpportunity = cardOpportunity;
    this.notReached = notReached;
    this.progress = progress;
    this.reached = reached;
    this.sinergyGoal = sinergyGoal;
    this.subtitleItem = subtitleItem;
    this.titleComplete = titleComplete;
    this.titleItem = titleItem;
  }

  /**
   * Implementations must store the value in mOpportunity so that getOpportunity returns it.
   */
  public abstract void setOpportunity(@Nullable Opportunity opportunity);

  @Nullable
  public Opportunity getOpportunity() {
    return mOpportunity;
  }

  @NonNull
  public static OpportunityAvailableViewholderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil; attachToRoot is passed on, not applied
    // here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OpportunityAvailableViewholderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OpportunityAvailableViewholderLayoutBinding>inflateInternal(inflater, R.layout.opportunity_available_viewholder_layout, root, attachToRoot, component);
  }

  @NonNull
  public static OpportunityAvailableViewholderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OpportunityAvailableViewholderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the returned binding's root is the detached layout root.
    return ViewDataBinding.<OpportunityAvailableViewholderLayoutBinding>inflateInternal(inflater, R.layout.opportunity_available_viewholder_layout, null, false, component);
  }

  @NonNull
  public static OpportunityAvailableViewholderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OpportunityAvailableViewholderLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of opportunity_available_viewholder_layout.
    return (OpportunityAvailableViewholderLayoutBinding)bind(component, view, R.layout.opportunity_available_viewholder_layout);
  }
}
