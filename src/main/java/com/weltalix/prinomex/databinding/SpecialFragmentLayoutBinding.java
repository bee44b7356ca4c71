/*
 * Declares the data-binding view holder for the special fragment layout. It exposes the layout's
 * seven id'd views as fields and routes every inflate or bind call to ViewDataBinding with
 * R.layout.special_fragment_layout. The short overloads fill in DataBindingUtil's default
 * component and delegate to the deprecated overloads that take an explicit component. The concrete
 * object comes from the data binding library's per-layout lookup, and
 * SpecialFragmentLayoutBindingImpl is the subclass that fills these fields.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.weltalix.prinomex.R;

public abstract class SpecialFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout notAvailable;

  @NonNull
  public final LinearLayout opportunityDetails;

  @NonNull
  public final FragmentContainerView opportunityFragmentContainer;

  @NonNull
  public final LinearLayoutCompat rootLinearView;

  @NonNull
  public final LinearLayout specialDetails;

  @NonNull
  public final RecyclerView specialList;

  @NonNull
  public final FrameLayout specialRefreshingState;

  /**
   * Subclasses pass the views in the same order as the fields. _localFieldCount is the number of
   * observable fields the binding watches.
   */
  protected SpecialFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout notAvailable, LinearLayout opportunityDetails,
      FragmentContainerView opportunityFragmentContainer, LinearLayoutCompat rootLinearView,
      LinearLayout specialDetails, RecyclerView specialList, FrameLayout specialRefreshingState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notAvailable = notAvailable;
    this.opportunityDetails = opportunityDetails;
    this.opportunityFragmentContainer = opportunityFragmentContainer;
    this.rootLinearView = rootLinearView;
    this.specialDetails = specialDetails;
    this.specialList = specialList;
    this.specialRefreshingState = specialRefreshingState;
  }

  @NonNull
  public static SpecialFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component was registered through DataBindingUtil.setDefaultComponent, which
    // may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpecialFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, optionally attaches it, and returns the binding the library
    // creates for that layout id.
    return ViewDataBinding.<SpecialFragmentLayoutBinding>inflateInternal(inflater, R.layout.special_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SpecialFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpecialFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the inflated view gets no parent layout params and is never attached.
    return ViewDataBinding.<SpecialFragmentLayoutBinding>inflateInternal(inflater, R.layout.special_fragment_layout, null, false, component);
  }

  @NonNull
  public static SpecialFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpecialFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of special_fragment_layout, because the library
    // picks the binding class from the layout id.
    return (SpecialFragmentLayoutBinding)bind(component, view, R.layout.special_fragment_layout);
  }
}
