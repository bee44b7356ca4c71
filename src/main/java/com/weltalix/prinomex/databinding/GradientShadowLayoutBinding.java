/*
 * Binds a layout made of a single view, the gradient shadow, which is both the root and the only
 * field. Both inflate overloads end in bind, which checks for a null root and stores the same view
 * twice.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltalix.prinomex.R;

public final class GradientShadowLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View gradientShadow;

  private GradientShadowLayoutBinding(@NonNull View rootView, @NonNull View gradientShadow) {
    this.rootView = rootView;
    this.gradientShadow = gradientShadow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GradientShadowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradientShadowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gradient_shadow_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradientShadowLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so a null root is the only case checked
    // and is reported by name here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The shadow view is the root itself, so gradientShadow and getRoot() return one object.
    View gradientShadow = rootView;

    return new GradientShadowLayoutBinding(rootView, gradientShadow);
  }
}
