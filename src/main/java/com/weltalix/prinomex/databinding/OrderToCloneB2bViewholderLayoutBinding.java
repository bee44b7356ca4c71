/*
 * Binds the card layout for an order to clone: nine child views under a MaterialCardView root. The
 * inflate overloads produce the view tree and pass its root to bind. bind looks each child up by
 * id and stops at the first one absent, reporting it in a NullPointerException; otherwise it
 * builds the instance through the private constructor. The fields are four lbl text views, each
 * beside a value text view of the same base name, plus a background image, all final and non-null
 * once built.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.weltalix.prinomex.R;

public final class OrderToCloneB2bViewholderLayoutBinding implements ViewBinding {
  /**
   * Root of the tree; getRoot returns it typed as a card so callers need no cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Each public field is a descendant located by id in bind; every lbl field is a separate view
   * from its namesake value field.
   */
  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final AppCompatTextView dateCloneB2b;

  @NonNull
  public final AppCompatTextView itemCount;

  @NonNull
  public final AppCompatTextView lblDateCloneB2b;

  @NonNull
  public final AppCompatTextView lblItemCount;

  @NonNull
  public final AppCompatTextView lblOrderNumberCloneB2b;

  @NonNull
  public final AppCompatTextView lblTotalAmount;

  @NonNull
  public final AppCompatTextView orderNumberCloneB2b;

  @NonNull
  public final AppCompatTextView totalAmount;

  private OrderToCloneB2bViewholderLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView background, @NonNull AppCompatTextView dateCloneB2b,
      @NonNull AppCompatTextView itemCount, @NonNull AppCompatTextView lblDateCloneB2b,
      @NonNull AppCompatTextView lblItemCount, @NonNull AppCompatTextView lblOrderNumberCloneB2b,
      @NonNull AppCompatTextView lblTotalAmount, @NonNull AppCompatTextView orderNumberCloneB2b,
      @NonNull AppCompatTextView totalAmount) {
    this.rootView = rootView;
    this.background = background;
    this.dateCloneB2b = dateCloneB2b;
    this.itemCount = itemCount;
    this.lblDateCloneB2b = lblDateCloneB2b;
    this.lblItemCount = lblItemCount;
    this.lblOrderNumberCloneB2b = lblOrderNumberCloneB2b;
    this.lblTotalAmount = lblTotalAmount;
    this.orderNumberCloneB2b = orderNumberCloneB2b;
    this.totalAmount = totalAmount;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderToCloneB2bViewholderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater drops the root's own layout attributes; the
    // three-argument form with a parent is the one that keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderToCloneB2bViewholderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent keeps the root's layout params, while false leaves attaching to the check
    // below, whose true branch needs a non-null parent.
    View root = inflater.inflate(R.layout.order_to_clone_b2b_viewholder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderToCloneB2bViewholderLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The order of lookups decides which id is reported: if both background and total_amount are
      // absent, id stops at R.id.background and that name appears.
      id = R.id.background;
      AppCompatImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.date_clone_b2b;
      AppCompatTextView dateCloneB2b = rootView.findViewById(id);
      if (dateCloneB2b == null) {
        break missingId;
      }

      id = R.id.item_count;
      AppCompatTextView itemCount = rootView.findViewById(id);
      if (itemCount == null) {
        break missingId;
      }

      id = R.id.lbl_date_clone_b2b;
      AppCompatTextView lblDateCloneB2b = rootView.findViewById(id);
      if (lblDateCloneB2b == null) {
        break missingId;
      }

      id = R.id.lbl_item_count;
      AppCompatTextView lblItemCount = rootView.findViewById(id);
      if (lblItemCount == null) {
        break missingId;
      }

      id = R.id.lbl_order_number_clone_b2b;
      AppCompatTextView lblOrderNumberCloneB2b = rootView.findViewById(id);
      if (lblOrderNumberCloneB2b == null) {
        break missingId;
      }

      id = R.id.lbl_total_amount;
      AppCompatTextView lblTotalAmount = rootView.findViewById(id);
      if (lblTotalAmount == null) {
        break missingId;
      }

      id = R.id.order_number_clone_b2b;
      AppCompatTextView orderNumberCloneB2b = rootView.findViewById(id);
      if (orderNumberCloneB2b == null) {
        break missingId;
      }

      id = R.id.total_amount;
      AppCompatTextView totalAmount = rootView.findViewById(id);
      if (totalAmount == null) {
        break missingId;
      }

      // The cast to MaterialCardView fails with ClassCastException for any other root type.
      return new OrderToCloneB2bViewholderLayoutBinding((MaterialCardView) rootView, background,
          dateCloneB2b, itemCount, lblDateCloneB2b, lblItemCount, lblOrderNumberCloneB2b,
          lblTotalAmount, orderNumberCloneB2b, totalAmount);
    }
    // Only the break paths get here, with id left at the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
