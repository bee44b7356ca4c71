/*
 * Wraps a client card layout whose root is a LinearLayout, resolving each child view by id once so
 * callers reach them through final fields instead of repeated lookups. Both inflate overloads
 * inflate the layout and hand its root to bind. bind checks the required children in a fixed order
 * and either builds the binding or throws, naming the first id that was not found. The root is
 * stored twice: as the private view returned by getRoot and as the public clientContainer field.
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
import androidx.viewbinding.ViewBinding;

import com.weltalix.prinomex.R;

/**
 * A view binding for the new_client_view_layout.xml layout.
 */
public final class NewClientViewLayoutBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. bind casts it to LinearLayout before any child lookup,
   * so a root of another type fails with a ClassCastException first.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind takes the root itself as the container rather than looking it up
   * by id.
   */
  @NonNull
  public final LinearLayout clientContainer;

  @NonNull
  public final TextView clientIdentification;

  @NonNull
  public final LinearLayout clientMoreInfo;

  @NonNull
  public final TextView clientViewCreditAvailableLimitValueLabel;

  @NonNull
  public final TextView clientViewCreditLimitValueLabel;

  @NonNull
  public final TextView clientViewFantasyNameLabel;

  @NonNull
  public final TextView cnpjLabel;

  @NonNull
  public final TextView contactLabel;

  @NonNull
  public final TextView dataLastPurchaseLabel;

  @NonNull
  public final TextView fullAddressLabel;

  @NonNull
  public final AppCompatTextView hasOpenOrderIndicator;

  @NonNull
  public final TextView inscriptionLabel;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final ImageView status;

  @NonNull
  public final ImageView statusClientHasBilledOrder;

  @NonNull
  public final TextView totalOpenChartersValueLabel;

  /**
   * Only bind calls this, and only after every lookup succeeded, so each field is non-null once
   * the object exists.
   */
  private NewClientViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clientContainer, @NonNull TextView clientIdentification,
      @NonNull LinearLayout clientMoreInfo,
      @NonNull TextView clientViewCreditAvailableLimitValueLabel,
      @NonNull TextView clientViewCreditLimitValueLabel,
      @NonNull TextView clientViewFantasyNameLabel, @NonNull TextView cnpjLabel,
      @NonNull TextView contactLabel, @NonNull TextView dataLastPurchaseLabel,
      @NonNull TextView fullAddressLabel, @NonNull AppCompatTextView hasOpenOrderIndicator,
      @NonNull TextView inscriptionLabel, @NonNull ImageView more, @NonNull TextView phoneLabel,
      @NonNull ImageView status, @NonNull ImageView statusClientHasBilledOrder,
      @NonNull TextView totalOpenChartersValueLabel) {
    this.rootView = rootView;
    this.clientContainer = clientContainer;
    this.clientIdentification = clientIdentification;
    this.clientMoreInfo = clientMoreInfo;
    this.clientViewCreditAvailableLimitValueLabel = clientViewCreditAvailableLimitValueLabel;
    this.clientViewCreditLimitValueLabel = clientViewCreditLimitValueLabel;
    this.clientViewFantasyNameLabel = clientViewFantasyNameLabel;
    this.cnpjLabel = cnpjLabel;
    this.contactLabel = contactLabel;
    this.dataLastPurchaseLabel = dataLastPurchaseLabel;
    this.fullAddressLabel = fullAddressLabel;
    this.hasOpenOrderIndicator = hasOpenOrderIndicator;
    this.inscriptionLabel = inscriptionLabel;
    this.more = more;
    this.phoneLabel = phoneLabel;
    this.status = status;
    this.statusClientHasBilledOrder = statusClientHasBilledOrder;
    this.totalOpenChartersValueLabel = totalOpenChartersValueLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewClientViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewClientViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout parameters
    // suited to that parent without adding the view; the add is then done explicitly below. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.new_client_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewClientViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break out of this labeled block leaves
    // id naming exactly the missing view. Lookups stop at the first failure, so only one missing
    // id is reported even when several are absent.
    missingId: {
      // The root is taken directly as the container; the findViewById calls below search the
      // root's whole subtree.
      LinearLayout clientContainer = (LinearLayout) rootView;

      id = R.id.client_identification;
      TextView clientIdentification = rootView.findViewById(id);
      if (clientIdentification == null) {
        break missingId;
      }

      id = R.id.client_more_info;
      LinearLayout clientMoreInfo = rootView.findViewById(id);
      if (clientMoreInfo == null) {
        break missingId;
      }

      id = R.id.client_view_credit_available_limit_value_label;
      TextView clientViewCreditAvailableLimitValueLabel = rootView.findViewById(id);
      if (clientViewCreditAvailableLimitValueLabel == null) {
        break missingId;
      }

      id = R.id.client_view_credit_limit_value_label;
      TextView clientViewCreditLimitValueLabel = rootView.findViewById(id);
      if (clientViewCreditLimitValueLabel == null) {
        break missingId;
      }

      id = R.id.client_view_fantasy_name_label;
      TextView clientViewFantasyNameLabel = rootView.findViewById(id);
      if (clientViewFantasyNameLabel == null) {
        break missingId;
      }

      id = R.id.cnpj_label;
      TextView cnpjLabel = rootView.findViewById(id);
      if (cnpjLabel == null) {
        break missingId;
      }

      id = R.id.contact_label;
      TextView contactLabel = rootView.findViewById(id);
      if (contactLabel == null) {
        break missingId;
      }

      id = R.id.data_last_purchase_label;
      TextView dataLastPurchaseLabel = rootView.findViewById(id);
      if (dataLastPurchaseLabel == null) {
        break missingId;
      }

      id = R.id.full_address_label;
      TextView fullAddressLabel = rootView.findViewById(id);
      if (fullAddressLabel == null) {
        break missingId;
      }

      id = R.id.hasOpenOrderIndicator;
      // The found view is cast to AppCompatTextView on assignment, so a different view class under
      // this id throws ClassCastException instead of being reported as missing.
      AppCompatTextView hasOpenOrderIndicator = rootView.findViewById(id);
      if (hasOpenOrderIndicator == null) {
        break missingId;
      }

      id = R.id.inscription_label;
      TextView inscriptionLabel = rootView.findViewById(id);
      if (inscriptionLabel == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.phone_label;
      TextView phoneLabel = rootView.findViewById(id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_client_has_billed_order;
      ImageView statusClientHasBilledOrder = rootView.findViewById(id);
      if (statusClientHasBilledOrder == null) {
        break missingId;
      }

      id = R.id.total_open_charters_value_label;
      TextView totalOpenChartersValueLabel = rootView.findViewById(id);
      if (totalOpenChartersValueLabel == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found their view; the root is cast again for the
      // private root field.
      return new NewClientViewLayoutBinding((LinearLayout) rootView, clientContainer,
          clientIdentification, clientMoreInfo, clientViewCreditAvailableLimitValueLabel,
          clientViewCreditLimitValueLabel, clientViewFantasyNameLabel, cnpjLabel, contactLabel,
          dataLastPurchaseLabel, fullAddressLabel, hasOpenOrderIndicator, inscriptionLabel, more,
          phoneLabel, status, statusClientHasBilledOrder, totalOpenChartersValueLabel);
    }
    // Turns the recorded numeric id into its full resource name, for example
    // com.weltalix.prinomex:id/cnpj_label when that lookup failed, so the message points at the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
