/*
 * Abstract data binding type for the opportunity list layout, exposing a FrameLayout container, an
 * empty-list message, a RecyclerView and a SwipeRefreshLayout as final fields. Finding the views
 * and building the concrete subclass are left to the data binding library. Each inflate or bind
 * overload passes R.layout.opportunity_available_list_layout to ViewDataBinding, and the overloads
 * without a component supply DataBindingUtil.getDefaultComponent().
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weltalix.prinomex.R;

public abstract class OpportunityAvailableListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout containerOpportunityAvailable;

  @NonNull
  public final AppCompatTextView emptyListMsg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Protected, so only a subclass created by the library supplies the four views. The first three
   * arguments go unchanged to ViewDataBinding.
   */
  protected OpportunityAvailableListLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout containerOpportunityAvailable,
      AppCompatTextView emptyListMsg, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerOpportunityAvailable = containerOpportunityAvailable;
    this.emptyListMsg = emptyListMsg;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static OpportunityAvailableListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component is fetched at call time, so changing the default component affects only later
    // inflations.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * annotation processor step.
   */
  @Deprecated
  @NonNull
  public static OpportunityAvailableListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflation paths end in inflateInternal with the same layout ID, so they give the same
    // binding type and differ only in their parent and attach settings.
    return ViewDataBinding.<OpportunityAvailableListLayoutBinding>inflateInternal(inflater, R.layout.opportunity_available_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static OpportunityAvailableListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * annotation processor step.
   */
  @Deprecated
  @NonNull
  public static OpportunityAvailableListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Shorthand for inflating with no parent and no attaching.
    return ViewDataBinding.<OpportunityAvailableListLayoutBinding>inflateInternal(inflater, R.layout.opportunity_available_list_layout, null, false, component);
  }

  @NonNull
  public static OpportunityAvailableListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * annotation processor step.
   */
  @Deprecated
  @NonNull
  public static OpportunityAvailableListLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout ID tells the library which binding class to build for view. The returned
    // ViewDataBinding is cast to this type.
    return (OpportunityAvailableListLayoutBinding)bind(component, view, R.layout.opportunity_available_list_layout);
  }
}
