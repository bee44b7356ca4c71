/*
 * Declares the data-binding type for a notification list item. It holds final references to the
 * item's views plus a bindable NotificationPresentation that a concrete subclass turns into view
 * content. Creation goes through the static inflate and bind methods, which delegate to
 * ViewDataBinding with this layout's id and a binding component, defaulting to DataBindingUtil's
 * default component. Setting the presentation through setNotificationPresentation is what
 * schedules the views to be refreshed.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalix.prinomex.R;
import com.weltalix.prinomex.domain.model.NotificationPresentation;

/**
 * A view binding for the notification_viewholder_layout.xml layout.
 */
public abstract class NotificationViewholderLayoutBinding extends ViewDataBinding {
  /**
   * Image whose look the subclass sets from the notification's state through a binding adapter.
   */
  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final AppCompatTextView clientBusinessName;

  /**
   * Caption views with an lbl prefix, and their containers, are only held here; the subclass never
   * writes presentation values into them.
   */
  @NonNull
  public final AppCompatTextView lblClientName;

  @NonNull
  public final LinearLayout lblClientNameContainer;

  @NonNull
  public final AppCompatTextView lblNotificationBody;

  @NonNull
  public final AppCompatTextView lblNotificationDestination;

  @NonNull
  public final LinearLayout lblNotificationMessageContainer;

  @NonNull
  public final AppCompatTextView lblNotificationTitle;

  @NonNull
  public final LinearLayout lblNotificationTitleContainer;

  @NonNull
  public final AppCompatTextView lblSubsidiary;

  @NonNull
  public final AppCompatTextView notificationBody;

  @NonNull
  public final AppCompatTextView notificationDestination;

  @NonNull
  public final AppCompatTextView notificationTitle;

  @NonNull
  public final AppCompatTextView subsidiary;

  /**
   * Last value passed to setNotificationPresentation. It may be null, in which case every value
   * the subclass derives from it is null as well.
   */
  @Bindable
  protected NotificationPresentation mNotificationPresentation;

  /**
   * _localFieldCount tells the base class how many observable fields it must track; the concrete
   * subclass passes 0.
   */
  protected NotificationViewholderLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView background, AppCompatTextView clientBusinessName,
      AppCompatTextView lblClientName, LinearLayout lblClientNameContainer,
      AppCompatTextView lblNotificationBody, AppCompatTextView lblNotificationDestination,
      LinearLayout lblNotificationMessageContainer, AppCompatTextView lblNotificationTitle,
      LinearLayout lblNotificationTitleContainer, AppCompatTextView lblSubsidiary,
      AppCompatTextView notificationBody, AppCompatTextView notificationDestination,
      AppCompatTextView notificationTitle, AppCompatTextView subsidiary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.clientBusinessName = clientBusinessName;
    this.lblClientName = lblClientName;
    this.lblClientNameContainer = lblClientNameContainer;
    this.lblNotificationBody = lblNotificationBody;
    this.lblNotificationDestination = lblNotificationDestination;
    this.lblNotificationMessageContainer = lblNotificationMessageContainer;
    this.lblNotificationTitle = lblNotificationTitle;
    this.lblNotificationTitleContainer = lblNotificationTitleContainer;
    this.lblSubsidiary = lblSubsidiary;
    this.notificationBody = notificationBody;
    this.notificationDestination = notificationDestination;
    this.notificationTitle = notificationTitle;
    this.subsidiary = subsidiary;
  }

  /**
   * The subclass stores the value, marks it dirty and requests a rebind. Views change on the next
   * binding pass, not inside this call.
   */
  public abstract void setNotificationPresentation(
      @Nullable NotificationPresentation notificationPresentation);

  @Nullable
  public NotificationPresentation getNotificationPresentation() {
    return mNotificationPresentation;
  }

  @NonNull
  public static NotificationViewholderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationViewholderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it, attaching to parent only when
    // attachToParent is true.
    return ViewDataBinding.<NotificationViewholderLayoutBinding>inflateInternal(inflater, R.layout.notification_viewholder_layout, parent, attachToParent, component);
  }

  @NonNull
  public static NotificationViewholderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationViewholderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as above, but with no parent and no attachment.
    return ViewDataBinding.<NotificationViewholderLayoutBinding>inflateInternal(inflater, R.layout.notification_viewholder_layout, null, false, component);
  }

  @NonNull
  public static NotificationViewholderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationViewholderLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind creates or reuses the binding for this layout id on an existing view; the cast
    // relies on that layout mapping to a subclass of this type.
    return (NotificationViewholderLayoutBinding)bind(component, view, R.layout.notification_viewholder_layout);
  }
}
