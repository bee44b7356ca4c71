/*
 * Declares the abstract data binding type for the opportunity dialog layout, exposing nine views
 * as final fields, among them buttons, a progress bar, a RecyclerView and title texts. It does not
 * find views itself. The static inflate and bind methods hand the layout ID to the data binding
 * library, which creates the concrete subclass and passes the views into the protected
 * constructor. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the overloads that take one.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weltalix.prinomex.R;

public abstract class OpportunityAvailableDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton backButton;

  @NonNull
  public final FrameLayout busyView;

  @NonNull
  public final AppCompatButton closeButton;

  @NonNull
  public final RelativeLayout groupRecyclerOpportunity;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final RecyclerView opportunityListRecycler;

  @NonNull
  public final ProgressBar progressBarOpportunity;

  @NonNull
  public final AppCompatTextView subtitleTextOpportunity;

  @NonNull
  public final AppCompatTextView titleTextOpportunity;

  /**
   * _localFieldCount is handed straight to ViewDataBinding along with the root view and the
   * component. OpportunityAvailableDialogLayoutBindingImpl passes 0 here.
   */
  protected OpportunityAvailableDialogLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton backButton, FrameLayout busyView,
      AppCompatButton closeButton, RelativeLayout groupRecyclerOpportunity,
      LinearLayout mainView, RecyclerView opportunityListRecycler,
      ProgressBar progressBarOpportunity, AppCompatTextView subtitleTextOpportunity,
      AppCompatTextView titleTextOpportunity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.busyView = busyView;
    this.closeButton = closeButton;
    this.groupRecyclerOpportunity = groupRecyclerOpportunity;
    this.mainView = mainView;
    this.opportunityListRecycler = opportunityListRecycler;
    this.progressBarOpportunity = progressBarOpportunity;
    this.subtitleTextOpportunity = subtitleTextOpportunity;
    this.titleTextOpportunity = titleTextOpportunity;
  }

  @NonNull
  public static OpportunityAvailableDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read on each call, so one set through
    // DataBindingUtil.setDefaultComponent before inflating is used here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * annotation processor step.
   */
  @Deprecated
  @NonNull
  public static OpportunityAvailableDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.opportunity_available_dialog_layout and binds the result.
    // The explicit type argument gives the call its return type without a cast.
    return ViewDataBinding.<OpportunityAvailableDialogLayoutBinding>inflateInternal(inflater, R.layout.opportunity_available_dialog_layout, root, attachToRoot, component);
  }

  @NonNull
  public static OpportunityAvailableDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * annotation processor step.
   */
  @Deprecated
  @NonNull
  public static OpportunityAvailableDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with no parent and no attaching.
    return ViewDataBinding.<OpportunityAvailableDialogLayoutBinding>inflateInternal(inflater, R.layout.opportunity_available_dialog_layout, null, false, component);
  }

  @NonNull
  public static OpportunityAvailableDialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * annotation processor step.
   */
  @Deprecated
  @NonNull
  public static OpportunityAvailableDialogLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout ID lets the library choose which binding class to create for view. The result
    // comes back as a ViewDataBinding and is cast down to this type.
    return (OpportunityAvailableDialogLayoutBinding)bind(component, view, R.layout.opportunity_available_dialog_layout);
  }
}
