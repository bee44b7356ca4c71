/*
 * Wraps the order quality indicator layout: inflate builds the view tree, and bind checks that its
 * one child, an image view, is present before storing it beside the FrameLayout root. A missing
 * child ends in a NullPointerException that names its resource.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.weltalix.prinomex.R;

public final class OrderQualityIndicatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView orderStatusFace;

  private OrderQualityIndicatorBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView orderStatusFace) {
    this.rootView = rootView;
    this.orderStatusFace = orderStatusFace;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderQualityIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderQualityIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; adding to it happens below when
    // requested, and then the parent must not be null.
    View root = inflater.inflate(R.layout.order_quality_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderQualityIndicatorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.order_status_face;
      AppCompatImageView orderStatusFace = rootView.findViewById(id);
      if (orderStatusFace == null) {
        break missingId;
      }

      // ClassCastException if rootView is not a FrameLayout.
      return new OrderQualityIndicatorBinding((FrameLayout) rootView, orderStatusFace);
    }
    // For a missing order_status_face, the message is the fixed prefix followed by the name
    // getResourceName returns for that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
