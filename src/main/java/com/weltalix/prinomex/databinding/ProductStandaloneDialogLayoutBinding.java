/*
 * Binds product_standalone_dialog_layout, whose root is itself a CatalogProductView, so that one
 * view is exposed both by getRoot and by productView. Inflate expands the layout without
 * attaching, adds it to the parent if asked, and hands it to bind.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltalix.prinomex.R;
import com.weltalix.prinomex.framework.presentation.product.CatalogProductView;

public final class ProductStandaloneDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final CatalogProductView rootView;

  @NonNull
  public final CatalogProductView productView;

  private ProductStandaloneDialogLayoutBinding(@NonNull CatalogProductView rootView,
      @NonNull CatalogProductView productView) {
    this.rootView = rootView;
    this.productView = productView;
  }

  @Override
  @NonNull
  public CatalogProductView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductStandaloneDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductStandaloneDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_standalone_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductStandaloneDialogLayoutBinding bind(@NonNull View rootView) {
    // A cast of null succeeds, so without this check a null root would be stored without error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findViewById here: the root is the product view, so rootView and productView are the same
    // object. A root of another type fails with ClassCastException.
    CatalogProductView productView = (CatalogProductView) rootView;

    return new ProductStandaloneDialogLayoutBinding((CatalogProductView) rootView, productView);
  }
}
