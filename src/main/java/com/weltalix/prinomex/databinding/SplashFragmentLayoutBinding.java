/*
 * Gives typed access to the splash_fragment_layout tree. Its root is a TextureView and is the only
 * view exposed. inflate builds the tree and passes it to bind, which wraps the root without
 * searching for any children.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltalix.prinomex.R;

public final class SplashFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final TextureView rootView;

  /**
   * This is the same object as rootView, because bind casts the root once and passes it for both
   * constructor arguments.
   */
  @NonNull
  public final TextureView splashVideo;

  private SplashFragmentLayoutBinding(@NonNull TextureView rootView,
      @NonNull TextureView splashVideo) {
    this.rootView = rootView;
    this.splashVideo = splashVideo;
  }

  @Override
  @NonNull
  public TextureView getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.splash_fragment_layout, parent, false);
    if (attachToParent) {
      // Adding the view here, instead of inside the inflater call, needs a non-null parent
      // whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashFragmentLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextureView splashVideo = (TextureView) rootView;

    return new SplashFragmentLayoutBinding((TextureView) rootView, splashVideo);
  }
}
