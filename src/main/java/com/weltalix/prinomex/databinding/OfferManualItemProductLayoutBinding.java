/*
 * Binds a layout whose root is itself a CatalogProductView and which has no child views with IDs,
 * so the binding holds only that root. inflate creates the view from
 * R.layout.offer_manual_item_product_layout, and bind wraps it after a null check and a cast.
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

public final class OfferManualItemProductLayoutBinding implements ViewBinding {
  @NonNull
  private final CatalogProductView rootView;

  private OfferManualItemProductLayoutBinding(@NonNull CatalogProductView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CatalogProductView getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferManualItemProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferManualItemProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.offer_manual_item_product_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferManualItemProductLayoutBinding bind(@NonNull View rootView) {
    // Without this check, a null rootView would pass the cast below and give a binding whose
    // getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the view is not a CatalogProductView.
    return new OfferManualItemProductLayoutBinding((CatalogProductView) rootView);
  }
}
