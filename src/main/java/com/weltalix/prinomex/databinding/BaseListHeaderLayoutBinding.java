/*
 * Declares the typed binding for the base list header layout: two text view references, a bindable
 * ListHeaderPresentation and static factories. Every inflate overload ends in inflateInternal with
 * R.layout.base_list_header_layout, and every bind overload ends in the parent's bind with the
 * same layout. The forms without a component argument supply
 * DataBindingUtil.getDefaultComponent(). A concrete subclass provides setListHeaderPresentation.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalix.prinomex.R;
import com.weltalix.prinomex.domain.model.ListHeaderPresentation;

public abstract class BaseListHeaderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Starts as null, since the constructor does not assign it; getListHeaderPresentation returns it
   * as stored.
   */
  @Bindable
  protected ListHeaderPresentation mListHeaderPresentation;

  protected BaseListHeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView subtitle, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitle = subtitle;
    this.title = title;
  }

  /**
   * The implementation in this package stores the value, marks it dirty and requests a rebind, so
   * title and subtitle are refreshed from it.
   */
  public abstract void setListHeaderPresentation(@Nullable ListHeaderPresentation listHeaderPresentation);

  @Nullable
  public ListHeaderPresentation getListHeaderPresentation() {
    return mListHeaderPresentation;
  }

  @NonNull
  public static BaseListHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default component at call time, so the result follows whatever component
    // DataBindingUtil holds as default when this runs.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.base_list_header_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static BaseListHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseListHeaderLayoutBinding>inflateInternal(inflater, R.layout.base_list_header_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BaseListHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in inflateInternal with a null parent and attachToRoot false, so the returned root is
    // not attached and the caller must add it to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.base_list_header_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static BaseListHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BaseListHeaderLayoutBinding>inflateInternal(inflater, R.layout.base_list_header_layout, null, false, component);
  }

  public static BaseListHeaderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static BaseListHeaderLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding found for the view is of another class; a
    // null result passes through the cast unchanged.
    return (BaseListHeaderLayoutBinding)bind(component, view, R.layout.base_list_header_layout);
  }
}
