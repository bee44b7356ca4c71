/*
 * Abstract binding for image_pager_adapter_item_layout. It exposes the layout's banner image view
 * and a bindable Offer, whose banner the subclass loads into that view. The inflate and bind
 * factories without a component forward to the deprecated overloads, passing DataBindingUtil's
 * default component. Those overloads call into ViewDataBinding with this layout's resource id.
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
import com.weltalix.prinomex.domain.model.Offer;

public abstract class ImagePagerAdapterItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView offerBannerImage;

  /**
   * Last offer given to setOffer, possibly null. getOffer returns it, and the subclass reads it
   * when bindings run.
   */
  @Bindable
  protected Offer mOffer;

  protected ImagePagerAdapterItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView offerBannerImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.offerBannerImage = offerBannerImage;
  }

  /**
   * The subclass stores the offer, marks it dirty and schedules the image reload.
   */
  public abstract void setOffer(@Nullable Offer offer);

  @Nullable
  public Offer getOffer() {
    return mOffer;
  }

  @NonNull
  public static ImagePagerAdapterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImagePagerAdapterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImagePagerAdapterItemLayoutBinding>inflateInternal(inflater, R.layout.image_pager_adapter_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ImagePagerAdapterItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImagePagerAdapterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false creates the view detached, with no parent layout params.
    return ViewDataBinding.<ImagePagerAdapterItemLayoutBinding>inflateInternal(inflater, R.layout.image_pager_adapter_item_layout, null, false, component);
  }

  public static ImagePagerAdapterItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImagePagerAdapterItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from image_pager_adapter_item_layout.
    return (ImagePagerAdapterItemLayoutBinding)bind(component, view, R.layout.image_pager_adapter_item_layout);
  }
}
