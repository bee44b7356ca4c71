/*
 * Gives typed, non-null handles to the views of the edit_item_amount_dialog_layout tree. Callers
 * get an instance in one of two ways: from inflate, which builds the tree and passes it on, or
 * from bind on a tree they already hold. bind finds every child by id before the private
 * constructor runs, so no instance ever holds a missing view. Nothing here reads or sets what the
 * views show.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.weltalix.prinomex.R;
import com.weltalix.prinomex.framework.presentation.commons.MyTextInputEditText;

public final class EditItemAmountDialogLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the tree's top view to RelativeLayout, so
   * the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView add;

  @NonNull
  public final MyTextInputEditText amount;

  @NonNull
  public final AppCompatTextView itemName;

  @NonNull
  public final LinearLayout linearLayoutAmount;

  @NonNull
  public final MaterialButton okBtn;

  @NonNull
  public final AppCompatTextView productTotal;

  @NonNull
  public final AppCompatImageView rem;

  @NonNull
  public final AppCompatTextView totalPay;

  /**
   * Private so that bind, which has already checked every view for null, is the single way to
   * build an instance.
   */
  private EditItemAmountDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView add, @NonNull MyTextInputEditText amount,
      @NonNull AppCompatTextView itemName, @NonNull LinearLayout linearLayoutAmount,
      @NonNull MaterialButton okBtn, @NonNull AppCompatTextView productTotal,
      @NonNull AppCompatImageView rem, @NonNull AppCompatTextView totalPay) {
    this.rootView = rootView;
    this.add = add;
    this.amount = amount;
    this.itemName = itemName;
    this.linearLayoutAmount = linearLayoutAmount;
    this.okBtn = okBtn;
    this.productTotal = productTotal;
    this.rem = rem;
    this.totalPay = totalPay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached tree with no parent, so the caller must add getRoot to a container itself.
   */
  @NonNull
  public static EditItemAmountDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditItemAmountDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own top view
    // rather than the parent, which is what bind needs for its cast.
    View root = inflater.inflate(R.layout.edit_item_amount_dialog_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditItemAmountDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first child absent
    // from the tree, in the order listed; for example a tree with add and amount but no item_name
    // exits with id equal to R.id.item_name.
    missingId: {
      id = R.id.add;
      AppCompatImageView add = rootView.findViewById(id);
      if (add == null) {
        break missingId;
      }

      id = R.id.amount;
      MyTextInputEditText amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.item_name;
      AppCompatTextView itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.linearLayoutAmount;
      LinearLayout linearLayoutAmount = rootView.findViewById(id);
      if (linearLayoutAmount == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      MaterialButton okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.product_total;
      AppCompatTextView productTotal = rootView.findViewById(id);
      if (productTotal == null) {
        break missingId;
      }

      id = R.id.rem;
      AppCompatImageView rem = rootView.findViewById(id);
      if (rem == null) {
        break missingId;
      }

      id = R.id.total_pay;
      AppCompatTextView totalPay = rootView.findViewById(id);
      if (totalPay == null) {
        break missingId;
      }

      return new EditItemAmountDialogLayoutBinding((RelativeLayout) rootView, add, amount,
          itemName, linearLayoutAmount, okBtn, productTotal, rem, totalPay);
    }
    // getResourceName turns the numeric id into a name of the form package:id/item_name, so the
    // message names the view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
