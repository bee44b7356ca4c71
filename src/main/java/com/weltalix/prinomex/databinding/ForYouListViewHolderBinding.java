/*
 * Gives typed access to the single ForYouProductView in the for_you_list_view_holder layout; no
 * variables are declared, so nothing is bound into it here. Every inflate overload ends in
 * inflateInternal with this layout, and each bind overload wraps a view already inflated from it.
 * The overloads without a component use DataBindingUtil's default component.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalix.prinomex.R;
import com.weltalix.prinomex.framework.presentation.product.ForYouProductView;

public abstract class ForYouListViewHolderBinding extends ViewDataBinding {
  /**
   * Final and assigned once by the constructor from the inflated tree.
   */
  @NonNull
  public final ForYouProductView forYouProductView;

  protected ForYouListViewHolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ForYouProductView forYouProductView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.forYouProductView = forYouProductView;
  }

  @NonNull
  public static ForYouListViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new view joins root or whether root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForYouListViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ForYouListViewHolderBinding>inflateInternal(inflater, R.layout.for_you_list_view_holder, root, attachToRoot, component);
  }

  @NonNull
  public static ForYouListViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForYouListViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller adds the root view.
    return ViewDataBinding.<ForYouListViewHolderBinding>inflateInternal(inflater, R.layout.for_you_list_view_holder, null, false, component);
  }

  public static ForYouListViewHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ForYouListViewHolderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (ForYouListViewHolderBinding)bind(component, view, R.layout.for_you_list_view_holder);
  }
}
