/*
 * Declares the container of a close-order bottom sheet: a FrameLayout plus the binding of an
 * included content layout, with two bindable variables, the presentation data and a presenter. A
 * subclass supplies both views through the constructor and implements the two setters, and the
 * getters return the stored fields. The static factories inflate or bind
 * R.layout.close_order_bottomsheet_container. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalix.prinomex.R;
import com.weltalix.prinomex.domain.model.CloseOrderPresentation;
import com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder.CloseOrderBottomSheetPresenter;

public abstract class CloseOrderBottomsheetContainerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bottomSheetCardView;

  /**
   * Binding of the included content layout, exposed so its own views and variables can be reached
   * through this one.
   */
  @NonNull
  public final CloseOrderBottomsheetContentLayoutBinding includedView;

  /**
   * Assigned only through the abstract setter and null until then.
   */
  @Bindable
  protected CloseOrderPresentation mCloseOrderPresentation;

  /**
   * Assigned only through the abstract setter and null until then.
   */
  @Bindable
  protected CloseOrderBottomSheetPresenter mPresenter;

  protected CloseOrderBottomsheetContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout bottomSheetCardView,
      CloseOrderBottomsheetContentLayoutBinding includedView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetCardView = bottomSheetCardView;
    this.includedView = includedView;
  }

  public abstract void setCloseOrderPresentation(
      @Nullable CloseOrderPresentation closeOrderPresentation);

  @Nullable
  public CloseOrderPresentation getCloseOrderPresentation() {
    return mCloseOrderPresentation;
  }

  public abstract void setPresenter(
      @Nullable CloseOrderBottomSheetPresenter presenter);

  @Nullable
  public CloseOrderBottomSheetPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static CloseOrderBottomsheetContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CloseOrderBottomsheetContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated container is added to root right away.
    return ViewDataBinding.<CloseOrderBottomsheetContainerBinding>inflateInternal(inflater, R.layout.close_order_bottomsheet_container, root, attachToRoot, component);
  }

  @NonNull
  public static CloseOrderBottomsheetContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CloseOrderBottomsheetContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view gets no layout parameters from a container.
    return ViewDataBinding.<CloseOrderBottomsheetContainerBinding>inflateInternal(inflater, R.layout.close_order_bottomsheet_container, null, false, component);
  }

  public static CloseOrderBottomsheetContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CloseOrderBottomsheetContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Gets the binding for a view already inflated from this layout and casts it to this type.
    return (CloseOrderBottomsheetContainerBinding)bind(component, view, R.layout.close_order_bottomsheet_container);
  }
}
