/*
 * Binds R.layout.show_frozen_price_extra_information_dialog_layout, a RelativeLayout holding a
 * title, three text views for client, period and price, and a close button. inflate creates the
 * tree, adds it to a parent if asked, and hands the root to bind. bind resolves the five views by
 * id in the order client, close, period, price, title, and builds the binding only when all are
 * present. The first absent view stops the chain and its resource name goes into a
 * NullPointerException, so no partly filled binding is returned.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.weltalix.prinomex.R;

public final class ShowFrozenPriceExtraInformationDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView showFrozenExtraInformationClient;

  @NonNull
  public final MaterialButton showFrozenExtraInformationClose;

  @NonNull
  public final AppCompatTextView showFrozenExtraInformationPeriod;

  @NonNull
  public final AppCompatTextView showFrozenExtraInformationPrice;

  /**
   * Resolved from R.id.title. findViewById returns the first match in a depth-first walk of the
   * tree, so another view with that id reached earlier would be bound instead.
   */
  @NonNull
  public final AppCompatTextView title;

  private ShowFrozenPriceExtraInformationDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView showFrozenExtraInformationClient,
      @NonNull MaterialButton showFrozenExtraInformationClose,
      @NonNull AppCompatTextView showFrozenExtraInformationPeriod,
      @NonNull AppCompatTextView showFrozenExtraInformationPrice, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.showFrozenExtraInformationClient = showFrozenExtraInformationClient;
    this.showFrozenExtraInformationClose = showFrozenExtraInformationClose;
    this.showFrozenExtraInformationPeriod = showFrozenExtraInformationPeriod;
    this.showFrozenExtraInformationPrice = showFrozenExtraInformationPrice;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowFrozenPriceExtraInformationDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the root keeps no layout params from XML until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowFrozenPriceExtraInformationDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root, not the parent, must reach bind because bind casts it to RelativeLayout;
    // attachToRoot false ensures that. A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.show_frozen_price_extra_information_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowFrozenPriceExtraInformationDialogLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.show_frozen_extra_information_client;
      AppCompatTextView showFrozenExtraInformationClient = rootView.findViewById(id);
      if (showFrozenExtraInformationClient == null) {
        break missingId;
      }

      id = R.id.show_frozen_extra_information_close;
      MaterialButton showFrozenExtraInformationClose = rootView.findViewById(id);
      if (showFrozenExtraInformationClose == null) {
        break missingId;
      }

      id = R.id.show_frozen_extra_information_period;
      AppCompatTextView showFrozenExtraInformationPeriod = rootView.findViewById(id);
      if (showFrozenExtraInformationPeriod == null) {
        break missingId;
      }

      id = R.id.show_frozen_extra_information_price;
      AppCompatTextView showFrozenExtraInformationPrice = rootView.findViewById(id);
      if (showFrozenExtraInformationPrice == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ShowFrozenPriceExtraInformationDialogLayoutBinding((RelativeLayout) rootView,
          showFrozenExtraInformationClient, showFrozenExtraInformationClose,
          showFrozenExtraInformationPeriod, showFrozenExtraInformationPrice, title);
    }
    // Only a break reaches here, with id still holding the failing lookup. For example, if the
    // period view is absent, the client and close lookups have already succeeded and the message
    // names show_frozen_extra_information_period.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
