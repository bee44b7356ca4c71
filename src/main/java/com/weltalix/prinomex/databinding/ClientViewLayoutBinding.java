/*
 * Abstract data binding for the `_client_view_layout` client card. It holds references to its
 * text, image and container views and two bindable variables: a `ClientData` and a boxed
 * `Boolean`. Setters are abstract, and getters return the protected fields as they stand. The
 * static `inflate` and `bind` factories without a component argument pass `DataBindingUtil`'s
 * default component to the overloads that take one. Those overloads hand
 * `R.layout._client_view_layout` to `ViewDataBinding`.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltalix.prinomex.R;
import com.weltalix.prinomex.domain.model.ClientData;

public abstract class ClientViewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView ClientViewCreditAvailableLimitValue;

  @NonNull
  public final TextView ClientViewCreditAvailableLimitValueLabel;

  @NonNull
  public final TextView ClientViewCreditLimitValue;

  @NonNull
  public final TextView ClientViewCreditLimitValueLabel;

  @NonNull
  public final TextView ClientViewFantasyName;

  @NonNull
  public final TextView ClientViewFantasyNameLabel;

  @NonNull
  public final TextView clientBilledTotal;

  @NonNull
  public final LinearLayout clientContainer;

  @NonNull
  public final TextView clientIdentification;

  @NonNull
  public final LinearLayout clientMoreInfo;

  @NonNull
  public final TextView cnpj;

  @NonNull
  public final TextView cnpjLabel;

  @NonNull
  public final TextView contact;

  @NonNull
  public final TextView contactLabel;

  @NonNull
  public final TextView dataLastPurchase;

  @NonNull
  public final TextView dataLastPurchaseLabel;

  @NonNull
  public final TextView fullAddress;

  @NonNull
  public final TextView fullAddressLabel;

  @NonNull
  public final AppCompatTextView hasOpenOrderIndicator;

  @NonNull
  public final TextView inscription;

  @NonNull
  public final TextView inscriptionLabel;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final ImageView status;

  @NonNull
  public final ImageView statusClientHasBilledOrder;

  /**
   * Null until `setClientData` runs. `getClientData` returns it unchanged.
   */
  @Bindable
  protected ClientData mClientData;

  /**
   * Boxed `Boolean`, so it can be null as well as true or false. Callers of the getter must handle
   * null before unboxing.
   */
  @Bindable
  protected Boolean mHasAdditionalInformation;

  /**
   * Fields are assigned in parameter order. A subclass must pass the views in exactly this order,
   * because several share the type `TextView` and a swap would still compile.
   */
  protected ClientViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ClientViewCreditAvailableLimitValue,
      TextView ClientViewCreditAvailableLimitValueLabel, TextView ClientViewCreditLimitValue,
      TextView ClientViewCreditLimitValueLabel, TextView ClientViewFantasyName,
      TextView ClientViewFantasyNameLabel, TextView clientBilledTotal, LinearLayout clientContainer,
      TextView clientIdentification, LinearLayout clientMoreInfo, TextView cnpj,
      TextView cnpjLabel, TextView contact, TextView contactLabel, TextView dataLastPurchase,
      TextView dataLastPurchaseLabel, TextView fullAddress, TextView fullAddressLabel,
      AppCompatTextView hasOpenOrderIndicator, TextView inscription, TextView inscriptionLabel,
      ImageView more, TextView phone, TextView phoneLabel, ImageView status,
      ImageView statusClientHasBilledOrder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ClientViewCreditAvailableLimitValue = ClientViewCreditAvailableLimitValue;
    this.ClientViewCreditAvailableLimitValueLabel = ClientViewCreditAvailableLimitValueLabel;
    this.ClientViewCreditLimitValue = ClientViewCreditLimitValue;
    this.ClientViewCreditLimitValueLabel = ClientViewCreditLimitValueLabel;
    this.ClientViewFantasyName = ClientViewFantasyName;
    this.ClientViewFantasyNameLabel = ClientViewFantasyNameLabel;
    this.clientBilledTotal = clientBilledTotal;
    this.clientContainer = clientContainer;
    this.clientIdentification = clientIdentification;
    this.clientMoreInfo = clientMoreInfo;
    this.cnpj = cnpj;
    this.cnpjLabel = cnpjLabel;
    this.contact = contact;
    this.contactLabel = contactLabel;
    this.dataLastPurchase = dataLastPurchase;
    this.dataLastPurchaseLabel = dataLastPurchaseLabel;
    this.fullAddress = fullAddress;
    this.fullAddressLabel = fullAddressLabel;
    this.hasOpenOrderIndicator = hasOpenOrderIndicator;
    this.inscription = inscription;
    this.inscriptionLabel = inscriptionLabel;
    this.more = more;
    this.phone = phone;
    this.phoneLabel = phoneLabel;
    this.status = status;
    this.statusClientHasBilledOrder = statusClientHasBilledOrder;
  }

  /**
   * Abstract, so how the value reaches the views is left to the implementing class. The getter
   * below only reads `mClientData`.
   */
  public abstract void setClientData(@Nullable ClientData clientData);

  @Nullable
  public ClientData getClientData() {
    return mClientData;
  }

  /**
   * Accepts null, matching the boxed field it backs.
   */
  public abstract void setHasAdditionalInformation(@Nullable Boolean hasAdditionalInformation);

  @Nullable
  public Boolean getHasAdditionalInformation() {
    return mHasAdditionalInformation;
  }

  @NonNull
  public static ClientViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component to the four-argument overload. With `attachToRoot` false,
    // `root` only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClientViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // `inflateInternal` inflates `_client_view_layout` and returns the binding created for its
    // root view.
    return ViewDataBinding.<ClientViewLayoutBinding>inflateInternal(inflater, R.layout._client_view_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ClientViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClientViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy.
    return ViewDataBinding.<ClientViewLayoutBinding>inflateInternal(inflater, R.layout._client_view_layout, null, false, component);
  }

  public static ClientViewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClientViewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from `_client_view_layout`. Binding any other view
    // to this layout fails.
    return (ClientViewLayoutBinding)bind(component, view, R.layout._client_view_layout);
  }
}
