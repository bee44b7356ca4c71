/*
 * Declares the single image view and the image URL variable of the offer list row layout, plus
 * static factories that inflate the layout or attach to an already inflated view. The concrete
 * subclass implements setImageUrl and loads the image. The getter here returns the last URL
 * stored.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalix.prinomex.R;

public abstract class OfferListViewHolderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView offerImage;

  /**
   * Written by the subclass setter. Null is allowed and is passed on to the image loader.
   */
  @Bindable
  protected String mImageUrl;

  /**
   * The image view is the only view the subclass hands in.
   */
  protected OfferListViewHolderLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView offerImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.offerImage = offerImage;
  }

  public abstract void setImageUrl(@Nullable String imageUrl);

  @Nullable
  public String getImageUrl() {
    return mImageUrl;
  }

  @NonNull
  public static OfferListViewHolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.offer_list_view_holder_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static OfferListViewHolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OfferListViewHolderLayoutBinding>inflateInternal(inflater, R.layout.offer_list_view_holder_layout, root, attachToRoot, component);
  }

  @NonNull
  public static OfferListViewHolderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.offer_list_view_holder_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static OfferListViewHolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OfferListViewHolderLayoutBinding>inflateInternal(inflater, R.layout.offer_list_view_holder_layout, null, false, component);
  }

  @NonNull
  public static OfferListViewHolderLayoutBinding bind(@NonNull View view) {
    // Meant for a view already inflated from offer_list_view_holder_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static OfferListViewHolderLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (OfferListViewHolderLayoutBinding)bind(component, view, R.layout.offer_list_view_holder_layout);
  }
}
