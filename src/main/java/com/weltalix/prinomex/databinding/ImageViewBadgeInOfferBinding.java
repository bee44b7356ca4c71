/*
 * Binds a layout consisting of one AppCompatImageView, the in-offer badge, which serves as both
 * the root and the badgeInOffer field. Both inflate overloads lead to bind, which checks only that
 * the root is non-null and then casts it.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.weltalix.prinomex.R;

public final class ImageViewBadgeInOfferBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView badgeInOffer;

  private ImageViewBadgeInOfferBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView badgeInOffer) {
    this.rootView = rootView;
    this.badgeInOffer = badgeInOffer;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageViewBadgeInOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageViewBadgeInOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the image itself; the optional parent only
    // supplies its layout params.
    View root = inflater.inflate(R.layout._image_view_badge_in_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageViewBadgeInOfferBinding bind(@NonNull View rootView) {
    // With nothing to look up, a null root is the only case checked before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A cast, not a lookup: a root that is not an AppCompatImageView throws ClassCastException,
    // and badgeInOffer and getRoot() return the same object.
    AppCompatImageView badgeInOffer = (AppCompatImageView) rootView;

    return new ImageViewBadgeInOfferBinding((AppCompatImageView) rootView, badgeInOffer);
  }
}
