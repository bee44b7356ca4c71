/*
 * Exposes the views of a charter row layout and one bindable CharterPresentation variable. The
 * views are a status background image, value text views, their label text views and a label
 * container. inflate and bind get an instance for R.layout.charter_viewholder_layout through the
 * data binding library. The concrete subclass responds to setCharterPresentation by filling the
 * value views and the background. The label fields receive no data from the variable.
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
import com.weltalix.prinomex.domain.model.CharterPresentation;

public abstract class CharterViewholderLayoutBinding extends ViewDataBinding {
  /**
   * An image whose look the subclass sets from the charter's state rather than from text.
   */
  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final AppCompatTextView charterBalance;

  @NonNull
  public final AppCompatTextView charterId;

  @NonNull
  public final AppCompatTextView charterInstallmentTitle;

  @NonNull
  public final AppCompatTextView charterValue;

  @NonNull
  public final AppCompatTextView clientBusinessName;

  @NonNull
  public final AppCompatTextView clientCnpj;

  @NonNull
  public final AppCompatTextView delayedDays;

  @NonNull
  public final AppCompatTextView expirationDate;

  /**
   * The lbl fields are caption views, and the binding pass never writes to them.
   */
  @NonNull
  public final AppCompatTextView lblCharterBalance;

  @NonNull
  public final AppCompatTextView lblCharterValue;

  @NonNull
  public final AppCompatTextView lblClientCnpj;

  @NonNull
  public final AppCompatTextView lblClientName;

  /**
   * A LinearLayout rather than a text view, so code using it cannot assume text methods.
   */
  @NonNull
  public final LinearLayout lblClientNameContainer;

  @NonNull
  public final AppCompatTextView lblDelayedDays;

  @NonNull
  public final AppCompatTextView lblExpirationDate;

  @NonNull
  public final AppCompatTextView lblPaymentDate;

  @NonNull
  public final AppCompatTextView lblPaymentForm;

  @NonNull
  public final AppCompatTextView lblSubsidiary;

  @NonNull
  public final AppCompatTextView paymentDate;

  @NonNull
  public final AppCompatTextView paymentForm;

  @NonNull
  public final AppCompatTextView subsidiary;

  /**
   * Holds the last value passed to setCharterPresentation. It is null until the first set.
   */
  @Bindable
  protected CharterPresentation mCharterPresentation;

  /**
   * Parameters follow the field order. Most share the AppCompatTextView type, so passing two of
   * them swapped compiles but wires the wrong view to a field.
   */
  protected CharterViewholderLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView background, AppCompatTextView charterBalance,
      AppCompatTextView charterId, AppCompatTextView charterInstallmentTitle,
      AppCompatTextView charterValue, AppCompatTextView clientBusinessName,
      AppCompatTextView clientCnpj, AppCompatTextView delayedDays, AppCompatTextView expirationDate,
      AppCompatTextView lblCharterBalance, AppCompatTextView lblCharterValue,
      AppCompatTextView lblClientCnpj, AppCompatTextView lblClientName,
      LinearLayout lblClientNameContainer, AppCompatTextView lblDelayedDays,
      AppCompatTextView lblExpirationDate, AppCompatTextView lblPaymentDate,
      AppCompatTextView lblPaymentForm, AppCompatTextView lblSubsidiary,
      AppCompatTextView paymentDate, AppCompatTextView paymentForm, AppCompatTextView subsidiary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.charterBalance = charterBalance;
    this.charterId = charterId;
    this.charterInstallmentTitle = charterInstallmentTitle;
    this.charterValue = charterValue;
    this.clientBusinessName = clientBusinessName;
    this.clientCnpj = clientCnpj;
    this.delayedDays = delayedDays;
    this.expirationDate = expirationDate;
    this.lblCharterBalance = lblCharterBalance;
    this.lblCharterValue = lblCharterValue;
    this.lblClientCnpj = lblClientCnpj;
    this.lblClientName = lblClientName;
    this.lblClientNameContainer = lblClientNameContainer;
    this.lblDelayedDays = lblDelayedDays;
    this.lblExpirationDate = lblExpirationDate;
    this.lblPaymentDate = lblPaymentDate;
    this.lblPaymentForm = lblPaymentForm;
    this.lblSubsidiary = lblSubsidiary;
    this.paymentDate = paymentDate;
    this.paymentForm = paymentForm;
    this.subsidiary = subsidiary;
  }

  /**
   * Implementations store the value, flag it dirty and request a rebind. Null is accepted and
   * leaves every bound value null.
   */
  public abstract void setCharterPresentation(@Nullable CharterPresentation charterPresentation);

  @Nullable
  public CharterPresentation getCharterPresentation() {
    return mCharterPresentation;
  }

  @NonNull
  public static CharterViewholderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component. The overload that takes a component is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CharterViewholderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // root supplies layout params, and it becomes the parent only when attachToRoot is true.
    return ViewDataBinding.<CharterViewholderLayoutBinding>inflateInternal(inflater, R.layout.charter_viewholder_layout, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static CharterViewholderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CharterViewholderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates with no parent, so the root view comes back detached.
    return ViewDataBinding.<CharterViewholderLayoutBinding>inflateInternal(inflater, R.layout.charter_viewholder_layout, null, false, _bindingComponent);
  }

  public static CharterViewholderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CharterViewholderLayoutBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast relies on the view having been inflated from charter_viewholder_layout.
    return (CharterViewholderLayoutBinding)bind(_bindingComponent, view, R.layout.charter_viewholder_layout);
  }
}
