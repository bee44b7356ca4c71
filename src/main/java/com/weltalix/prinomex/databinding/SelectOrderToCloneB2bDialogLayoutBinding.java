/*
 * Declares the data-binding holder for R.layout.select_order_to_clone_b2b_dialog_layout, exposing
 * its list, title and progress bar. Unlike the view bindings beside it, it extends ViewDataBinding
 * and leaves inflation and binding to that library. Every inflate overload ends in inflateInternal
 * with this layout id, and every bind overload ends in ViewDataBinding.bind. The binding component
 * defaults to DataBindingUtil.getDefaultComponent() when none is given. The class is abstract with
 * a protected constructor, so it is never created with new directly.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.weltalix.prinomex.R;

public abstract class SelectOrderToCloneB2bDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView orderToCloneB2bList;

  @NonNull
  public final MaterialTextView selectOrderToCloneB2bDialogTitle;

  @NonNull
  public final ProgressBar working;

  protected SelectOrderToCloneB2bDialogLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView orderToCloneB2bList,
      MaterialTextView selectOrderToCloneB2bDialogTitle, ProgressBar working) {
    // _localFieldCount goes to ViewDataBinding, which sizes its tracking of observable fields by
    // it. The three views are stored after super returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.orderToCloneB2bList = orderToCloneB2bList;
    this.selectOrderToCloneB2bDialogTitle = selectOrderToCloneB2bDialogTitle;
    this.working = working;
  }

  @NonNull
  public static SelectOrderToCloneB2bDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectOrderToCloneB2bDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectOrderToCloneB2bDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SelectOrderToCloneB2bDialogLayoutBinding>inflateInternal(inflater, R.layout.select_order_to_clone_b2b_dialog_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SelectOrderToCloneB2bDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SelectOrderToCloneB2bDialogLayoutBinding>inflateInternal(inflater, R.layout.select_order_to_clone_b2b_dialog_layout, null, false, component);
  }

  public static SelectOrderToCloneB2bDialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectOrderToCloneB2bDialogLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the library result to this class; the layout id tells the data-binding mapper which
    // binding to create for the view.
    return (SelectOrderToCloneB2bDialogLayoutBinding)bind(component, view, R.layout.select_order_to_clone_b2b_dialog_layout);
  }
}
