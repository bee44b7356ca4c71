/*
 * Declares the data-binding class for the header list view layout, exposing its title TextView and
 * show-more ImageView. The class is abstract, and every inflate and bind overload defers to
 * ViewDataBinding's inflateInternal or bind with the _header_list_view layout id. Overloads
 * without a component argument pass DataBindingUtil's default component.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalix.prinomex.R;

public abstract class HeaderListViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerListViewTitle;

  @NonNull
  public final ImageView showMoreStockProduct;

  /**
   * Used by a subclass; the root, the component and _localFieldCount go unchanged to
   * ViewDataBinding.
   */
  protected HeaderListViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerListViewTitle, ImageView showMoreStockProduct) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerListViewTitle = headerListViewTitle;
    this.showMoreStockProduct = showMoreStockProduct;
  }

  @NonNull
  public static HeaderListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes here, attaching is left to inflateInternal, so attachToRoot
    // is passed on as given.
    return ViewDataBinding.<HeaderListViewBinding>inflateInternal(inflater, R.layout._header_list_view, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<HeaderListViewBinding>inflateInternal(inflater, R.layout._header_list_view, null, false, component);
  }

  public static HeaderListViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderListViewBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's bind is given this layout id and returns a general ViewDataBinding, which
    // the cast narrows to this type.
    return (HeaderListViewBinding)bind(component, view, R.layout._header_list_view);
  }
}
