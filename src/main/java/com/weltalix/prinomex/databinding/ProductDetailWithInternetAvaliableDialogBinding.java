/*
 * Binds the product detail dialog layout, whose RelativeLayout root holds a WebView and a
 * MaterialButton. bind takes the root itself as the container field and looks up only the two
 * children by id, so the container can never be the view reported missing. When both children are
 * found it builds the instance; otherwise the first one absent is named in a NullPointerException.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.weltalix.prinomex.R;

public final class ProductDetailWithInternetAvaliableDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind assigns the root to both, so getRoot() and container always
   * refer to one view.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final WebView productDetailHtml;

  @NonNull
  public final MaterialButton productDetailWithInternetClose;

  private ProductDetailWithInternetAvaliableDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull WebView productDetailHtml,
      @NonNull MaterialButton productDetailWithInternetClose) {
    this.rootView = rootView;
    this.container = container;
    this.productDetailHtml = productDetailHtml;
    this.productDetailWithInternetClose = productDetailWithInternetClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailWithInternetAvaliableDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailWithInternetAvaliableDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params; adding the root to it is left to the flag check
    // below.
    View root = inflater.inflate(R.layout.product_detail_with_internet_avaliable_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailWithInternetAvaliableDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Taken from the root by a cast rather than a lookup, so no id is set before it, and a root
      // that is not a RelativeLayout throws ClassCastException here, before any child is checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.product_detail_html;
      WebView productDetailHtml = rootView.findViewById(id);
      if (productDetailHtml == null) {
        break missingId;
      }

      id = R.id.product_detail_with_internet_close;
      MaterialButton productDetailWithInternetClose = rootView.findViewById(id);
      if (productDetailWithInternetClose == null) {
        break missingId;
      }

      // rootView is cast again here and is the same object as container.
      return new ProductDetailWithInternetAvaliableDialogBinding((RelativeLayout) rootView, container,
          productDetailHtml, productDetailWithInternetClose);
    }
    // id holds product_detail_html or product_detail_with_internet_close, whichever lookup broke
    // out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
