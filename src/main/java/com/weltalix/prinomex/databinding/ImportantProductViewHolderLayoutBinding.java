/*
 * Wraps the product view holder layout, whose root is itself an ImportantProductView, so the
 * holder has no child fields and getRoot returns that custom view directly. Inflating without
 * attaching and adding the root to the parent only on request both end in bind.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltalix.prinomex.R;
import com.weltalix.prinomex.framework.presentation.product.ImportantProductView;

public final class ImportantProductViewHolderLayoutBinding implements ViewBinding {
  @NonNull
  private final ImportantProductView rootView;

  private ImportantProductViewHolderLayoutBinding(@NonNull ImportantProductView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImportantProductView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImportantProductViewHolderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImportantProductViewHolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.important_product_view_holder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImportantProductViewHolderLayoutBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message rootView; the cast below would let null
    // through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not an ImportantProductView throws ClassCastException.
    return new ImportantProductViewHolderLayoutBinding((ImportantProductView) rootView);
  }
}
