/*
 * Declares the data-binding holder for one special item row. It exposes ten views (discount
 * frames, goal icons, a selling-restriction icon and several texts) and eleven bindable values
 * that the layout's expressions read. Every value has a public getter and an abstract setter. The
 * subclass the library creates for special_item_layout is expected to store the value and schedule
 * a rebind, but that subclass is not part of what is shown, so the exact refresh behaviour cannot
 * be confirmed here. The static inflate and bind overloads all resolve to
 * R.layout.special_item_layout, and the short forms supply DataBindingUtil's default component.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalix.prinomex.R;

public abstract class SpecialItemLayoutBinding extends ViewDataBinding {
  /**
   * The view fields are final and filled once by the constructor. Subclasses supply them in the
   * same order as the constructor parameters.
   */
  @NonNull
  public final FrameLayout currentDiscount;

  @NonNull
  public final FrameLayout discountToReach;

  @NonNull
  public final ImageView goalNotReached;

  @NonNull
  public final ImageView goalReached;

  @NonNull
  public final TextView minimalValueToRelease;

  @NonNull
  public final ImageView sellingRestricted;

  @NonNull
  public final TextView specialName;

  @NonNull
  public final TextView specialTrack;

  @NonNull
  public final TextView whatYouReached;

  @NonNull
  public final TextView whatYouWillReach;

  /**
   * Every bindable value below starts as null until its setter runs, so a layout expression
   * reading it sees null on the first pass.
   */
  @Bindable
  protected String mCurrentDiscountStr;

  @Bindable
  protected String mDiscountToReachStr;

  /**
   * The progress values are boxed Integer rather than int, so null is a possible state distinct
   * from zero.
   */
  @Bindable
  protected Integer mMinProgressInt;

  @Bindable
  protected Integer mCurrentProgressInt;

  @Bindable
  protected String mSpecialNameStr;

  @Bindable
  protected String mMinValueStr;

  @Bindable
  protected String mReachedValueStr;

  @Bindable
  protected String mMinimalValueToReleaseStr;

  @Bindable
  protected String mWhatYouReachedStr;

  @Bindable
  protected String mWhatYouWillReachStr;

  @Bindable
  protected String mSpecialTrackStr;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track. The ten views
   * follow in a fixed order that a subclass must keep matched to the fields.
   */
  protected SpecialItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout currentDiscount, FrameLayout discountToReach, ImageView goalNotReached,
      ImageView goalReached, TextView minimalValueToRelease, ImageView sellingRestricted,
      TextView specialName, TextView specialTrack, TextView whatYouReached,
      TextView whatYouWillReach) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentDiscount = currentDiscount;
    this.discountToReach = discountToReach;
    this.goalNotReached = goalNotReached;
    this.goalReached = goalReached;
    this.minimalValueToRelease = minimalValueToRelease;
    this.sellingRestricted = sellingRestricted;
    this.specialName = specialName;
    this.specialTrack = specialTrack;
    this.whatYouReached = whatYouReached;
    this.whatYouWillReach = whatYouWillReach;
  }

  /**
   * Each abstract setter has a matching getter that returns the stored field directly, with no
   * conversion or defaulting.
   */
  public abstract void setCurrentDiscountStr(@Nullable String currentDiscountStr);

  @Nullable
  public String getCurrentDiscountStr() {
    return mCurrentDiscountStr;
  }

  public abstract void setDiscountToReachStr(@Nullable String discountToReachStr);

  @Nullable
  public String getDiscountToReachStr() {
    return mDiscountToReachStr;
  }

  public abstract void setMinProgressInt(@Nullable Integer minProgressInt);

  @Nullable
  public Integer getMinProgressInt() {
    return mMinProgressInt;
  }

  public abstract void setCurrentProgressInt(@Nullable Integer currentProgressInt);

  @Nullable
  public Integer getCurrentProgressInt() {
    return mCurrentProgressInt;
  }

  public abstract void setSpecialNameStr(@Nullable String specialNameStr);

  @Nullable
  public String getSpecialNameStr() {
    return mSpecialNameStr;
  }

  public abstract void setMinValueStr(@Nullable String minValueStr);

  @Nullable
  public String getMinValueStr() {
    return mMinValueStr;
  }

  public abstract void setReachedValueStr(@Nullable String reachedValueStr);

  @Nullable
  public String getReachedValueStr() {
    return mReachedValueStr;
  }

  /**
   * The string setters below take ready-made text, so formatting numbers or currency happens
   * before the value reaches this binding.
   */
  public abstract void setMinimalValueToReleaseStr(@Nullable String minimalValueToReleaseStr);

  @Nullable
  public String getMinimalValueToReleaseStr() {
    return mMinimalValueToReleaseStr;
  }

  public abstract void setWhatYouReachedStr(@Nullable String whatYouReachedStr);

  @Nullable
  public String getWhatYouReachedStr() {
    return mWhatYouReachedStr;
  }

  public abstract void setWhatYouWillReachStr(@Nullable String whatYouWillReachStr);

  @Nullable
  public String getWhatYouWillReachStr() {
    return mWhatYouWillReachStr;
  }

  public abstract void setSpecialTrackStr(@Nullable String specialTrackStr);

  @Nullable
  public String getSpecialTrackStr() {
    return mSpecialTrackStr;
  }

  @NonNull
  public static SpecialItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component. With no component registered, that is
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpecialItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates special_item_layout into root, attaching it only when attachToRoot is true, and
    // returns the library-created binding.
    return ViewDataBinding.<SpecialItemLayoutBinding>inflateInternal(inflater, R.layout.special_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SpecialItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpecialItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the row gets no parent layout params and stays detached.
    return ViewDataBinding.<SpecialItemLayoutBinding>inflateInternal(inflater, R.layout.special_item_layout, null, false, component);
  }

  @NonNull
  public static SpecialItemLayoutBinding bind(@NonNull View view) {
    // Wraps an already inflated view, reusing a binding stored on it if one exists.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpecialItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of special_item_layout. The binding class is chosen from
    // the layout id.
    return (SpecialItemLayoutBinding)bind(component, view, R.layout.special_item_layout);
  }
}
