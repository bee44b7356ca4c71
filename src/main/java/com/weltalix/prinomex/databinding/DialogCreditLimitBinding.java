/*
 * Binds the dialog_credit_limit layout, with its RelativeLayout root, to thirteen typed child
 * views: ten AppCompatTextViews and three MaterialButtons. inflate creates the tree from the
 * layout resource, optionally adds it to a parent, and passes the root to bind. bind searches that
 * root's subtree for each required id in a fixed order and stops at the first one it cannot find.
 * A complete lookup produces an instance whose public final fields give direct access to every
 * view. A missing view throws a NullPointerException naming it, so no instance ever holds a null
 * field.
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

public final class DialogCreditLimitBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, so callers see the root as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView availableLimitPrice;

  @NonNull
  public final AppCompatTextView changePaymentFormMsg;

  @NonNull
  public final MaterialButton confirmChangeBtn;

  @NonNull
  public final AppCompatTextView contactUs;

  @NonNull
  public final AppCompatTextView creditLimitPrice;

  @NonNull
  public final AppCompatTextView lblAvailableLimit;

  @NonNull
  public final AppCompatTextView lblCreditsLimit;

  @NonNull
  public final AppCompatTextView lblTotalOrder;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final MaterialButton noBtn;

  @NonNull
  public final MaterialButton okBtn;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView totalOrderPrice;

  /**
   * Stores the root and all thirteen children unchanged. Being private, it is reached only from
   * bind, after every lookup has succeeded.
   */
  private DialogCreditLimitBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView availableLimitPrice,
      @NonNull AppCompatTextView changePaymentFormMsg, @NonNull MaterialButton confirmChangeBtn,
      @NonNull AppCompatTextView contactUs, @NonNull AppCompatTextView creditLimitPrice,
      @NonNull AppCompatTextView lblAvailableLimit, @NonNull AppCompatTextView lblCreditsLimit,
      @NonNull AppCompatTextView lblTotalOrder, @NonNull AppCompatTextView message,
      @NonNull MaterialButton noBtn, @NonNull MaterialButton okBtn, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView totalOrderPrice) {
    this.rootView = rootView;
    this.availableLimitPrice = availableLimitPrice;
    this.changePaymentFormMsg = changePaymentFormMsg;
    this.confirmChangeBtn = confirmChangeBtn;
    this.contactUs = contactUs;
    this.creditLimitPrice = creditLimitPrice;
    this.lblAvailableLimit = lblAvailableLimit;
    this.lblCreditsLimit = lblCreditsLimit;
    this.lblTotalOrder = lblTotalOrder;
    this.message = message;
    this.noBtn = noBtn;
    this.okBtn = okBtn;
    this.title = title;
    this.totalOrderPrice = totalOrderPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object bind was given, ready to be set as a dialog's content.
    return rootView;
  }

  @NonNull
  public static DialogCreditLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params are applied during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreditLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the root afterwards means the view passed to bind is the
    // layout root, not the parent. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_credit_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreditLimitBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block past the constructor. For example, if the first
    // eight views exist but message is absent, id holds R.id.message at the break, so the error
    // names that view and the checks for no_btn, ok_btn, title and total_order_price never run.
    missingId: {
      id = R.id.available_limit_price;
      AppCompatTextView availableLimitPrice = rootView.findViewById(id);
      if (availableLimitPrice == null) {
        break missingId;
      }

      id = R.id.change_payment_form_msg;
      AppCompatTextView changePaymentFormMsg = rootView.findViewById(id);
      if (changePaymentFormMsg == null) {
        break missingId;
      }

      id = R.id.confirm_change_btn;
      MaterialButton confirmChangeBtn = rootView.findViewById(id);
      if (confirmChangeBtn == null) {
        break missingId;
      }

      id = R.id.contact_us;
      AppCompatTextView contactUs = rootView.findViewById(id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.credit_limit_price;
      AppCompatTextView creditLimitPrice = rootView.findViewById(id);
      if (creditLimitPrice == null) {
        break missingId;
      }

      id = R.id.lbl_available_limit;
      AppCompatTextView lblAvailableLimit = rootView.findViewById(id);
      if (lblAvailableLimit == null) {
        break missingId;
      }

      id = R.id.lbl_credits_limit;
      AppCompatTextView lblCreditsLimit = rootView.findViewById(id);
      if (lblCreditsLimit == null) {
        break missingId;
      }

      id = R.id.lbl_total_order;
      AppCompatTextView lblTotalOrder = rootView.findViewById(id);
      if (lblTotalOrder == null) {
        break missingId;
      }

      // findViewById searches only within rootView's subtree, so views with the same generic id,
      // such as message or title, elsewhere in the window do not interfere.
      id = R.id.message;
      AppCompatTextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.no_btn;
      MaterialButton noBtn = rootView.findViewById(id);
      if (noBtn == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      MaterialButton okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total_order_price;
      AppCompatTextView totalOrderPrice = rootView.findViewById(id);
      if (totalOrderPrice == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a RelativeLayout; any other type raises
      // ClassCastException after all lookups succeed.
      return new DialogCreditLimitBinding((RelativeLayout) rootView, availableLimitPrice,
          changePaymentFormMsg, confirmChangeBtn, contactUs, creditLimitPrice, lblAvailableLimit,
          lblCreditsLimit, lblTotalOrder, message, noBtn, okBtn, title, totalOrderPrice);
    }
    // Converts the failing numeric id into its package:type/name form so the message identifies
    // the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
