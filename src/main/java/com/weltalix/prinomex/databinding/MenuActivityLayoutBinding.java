/*
 * Gives typed access to the views of the menu_activity_layout resource through the data-binding
 * framework. Each static factory either inflates that layout or binds an existing view to it, and
 * hands the work to ViewDataBinding together with the layout id. The overloads that take no
 * component pass DataBindingUtil's default component. A concrete subclass gathers the views and
 * passes them to the protected constructor, which stores each one in a final field so the
 * references stay fixed for the life of the binding.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.weltalix.prinomex.R;
import com.weltalix.prinomex.framework.presentation.bottomViewBoxAmountMultiple.BottomViewBoxAmountMultiple;
import com.weltalix.prinomex.framework.presentation.bottomViewMoreInformation.BottomViewMoreInformation;
import com.weltalix.prinomex.framework.presentation.breadCrumbs.BreadCrumbs;
import com.weltalix.prinomex.framework.presentation.filterBar.FilterBar;
import com.weltalix.prinomex.framework.presentation.syncIndicatorView.SyncIndicatorView;

/**
 * Abstract, so callers only get instances through the static inflate and bind methods, which
 * return the concrete subclass built by the framework.
 */
public abstract class MenuActivityLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout Appbar;

  @NonNull
  public final BottomNavigationView bottomNavigationMenu;

  @NonNull
  public final BottomViewBoxAmountMultiple bottomViewAmountMultiple;

  @NonNull
  public final BottomViewMoreInformation bottomViewMoreInformation;

  @NonNull
  public final BreadCrumbs breadCrumbs;

  @NonNull
  public final CoordinatorLayout collapsingLayout;

  @NonNull
  public final AppCompatTextView connectionStateInfo;

  @NonNull
  public final FrameLayout containerBottomView;

  @NonNull
  public final FilterBar filterBar;

  /**
   * Typed as a plain View, so only the base View API is available without a cast.
   */
  @NonNull
  public final View focusView;

  /**
   * Receives the root view, taken from slot 0 of the subclass's bindings array, which is the one
   * slot with no entry in its id table.
   */
  @NonNull
  public final RelativeLayout menuActivityContainer;

  @NonNull
  public final FrameLayout pageBottomMockView;

  @NonNull
  public final LinearLayout pageUpperMockView;

  @NonNull
  public final SyncIndicatorView syncIndicatorView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LinearLayout topContainer;

  /**
   * Parameter order must match the order in which the subclass passes its cast views; two
   * parameters of the same type, such as the two FrameLayouts, would be swapped without any
   * compile error.
   */
  protected MenuActivityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout Appbar, BottomNavigationView bottomNavigationMenu,
      BottomViewBoxAmountMultiple bottomViewAmountMultiple,
      BottomViewMoreInformation bottomViewMoreInformation, BreadCrumbs breadCrumbs,
      CoordinatorLayout collapsingLayout, AppCompatTextView connectionStateInfo,
      FrameLayout containerBottomView, FilterBar filterBar, View focusView,
      RelativeLayout menuActivityContainer, FrameLayout pageBottomMockView,
      LinearLayout pageUpperMockView, SyncIndicatorView syncIndicatorView,
      MaterialToolbar toolbar, LinearLayout topContainer) {
    // _localFieldCount tells the base class how many observable fields to track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.Appbar = Appbar;
    this.bottomNavigationMenu = bottomNavigationMenu;
    this.bottomViewAmountMultiple = bottomViewAmountMultiple;
    this.bottomViewMoreInformation = bottomViewMoreInformation;
    this.breadCrumbs = breadCrumbs;
    this.collapsingLayout = collapsingLayout;
    this.connectionStateInfo = connectionStateInfo;
    this.containerBottomView = containerBottomView;
    this.filterBar = filterBar;
    this.focusView = focusView;
    this.menuActivityContainer = menuActivityContainer;
    this.pageBottomMockView = pageBottomMockView;
    this.pageUpperMockView = pageUpperMockView;
    this.syncIndicatorView = syncIndicatorView;
    this.toolbar = toolbar;
    this.topContainer = topContainer;
  }

  @NonNull
  public static MenuActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component so that callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout, attaching it to root only when attachToRoot is true, and returns the
    // binding that was created for it.
    return ViewDataBinding.<MenuActivityLayoutBinding>inflateInternal(inflater, R.layout.menu_activity_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MenuActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attaching, so the returned root has no parent and the caller must
    // add it to a hierarchy.
    return ViewDataBinding.<MenuActivityLayoutBinding>inflateInternal(inflater, R.layout.menu_activity_layout, null, false, component);
  }

  public static MenuActivityLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MenuActivityLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the base class bind with this layout id and casts the result to this type.
    return (MenuActivityLayoutBinding)bind(component, view, R.layout.menu_activity_layout);
  }
}
