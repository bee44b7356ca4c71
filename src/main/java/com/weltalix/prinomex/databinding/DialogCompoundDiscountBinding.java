/*
 * Gives typed access to the views of the dialog_compound_discount layout. inflate builds the view
 * tree and passes it to bind, which looks up six child views by id and throws if any of them is
 * absent. After that, callers use the public fields for the discount list, the labels, the OK
 * button and the title without looking them up again.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.weltalix.prinomex.R;

public final class DialogCompoundDiscountBinding implements ViewBinding {
  /**
   * Holds the layout's top element; bind casts to ConstraintLayout, so a different root type
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout discountItem;

  @NonNull
  public final MaterialTextView discountNormalValue;

  @NonNull
  public final MaterialTextView discountSpecialLabel;

  @NonNull
  public final ListView listDiscount;

  @NonNull
  public final MaterialButton okBtnDiscount;

  @NonNull
  public final MaterialTextView titleDiscountCompound;

  private DialogCompoundDiscountBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout discountItem, @NonNull MaterialTextView discountNormalValue,
      @NonNull MaterialTextView discountSpecialLabel, @NonNull ListView listDiscount,
      @NonNull MaterialButton okBtnDiscount, @NonNull MaterialTextView titleDiscountCompound) {
    this.rootView = rootView;
    this.discountItem = discountItem;
    this.discountNormalValue = discountNormalValue;
    this.discountSpecialLabel = discountSpecialLabel;
    this.listDiscount = listDiscount;
    this.okBtnDiscount = okBtnDiscount;
    this.titleDiscountCompound = titleDiscountCompound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCompoundDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCompoundDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only supplies layout params, and the view is added by
    // hand afterwards. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_compound_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCompoundDiscountBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // The labelled block sends each failed lookup to the shared error path below, and the return
    // inside the block skips that path. If listDiscount is absent, the message names
    // R.id.listDiscount.
    missingId: {
      id = R.id.discountItem;
      // Searches the descendants of rootView but not rootView itself.
      LinearLayout discountItem = ViewBindings.findChildViewById(rootView, id);
      if (discountItem == null) {
        break missingId;
      }

      id = R.id.discountNormalValue;
      MaterialTextView discountNormalValue = ViewBindings.findChildViewById(rootView, id);
      if (discountNormalValue == null) {
        break missingId;
      }

      id = R.id.discountSpecialLabel;
      MaterialTextView discountSpecialLabel = ViewBindings.findChildViewById(rootView, id);
      if (discountSpecialLabel == null) {
        break missingId;
      }

      id = R.id.listDiscount;
      ListView listDiscount = ViewBindings.findChildViewById(rootView, id);
      if (listDiscount == null) {
        break missingId;
      }

      id = R.id.ok_btn_discount;
      MaterialButton okBtnDiscount = ViewBindings.findChildViewById(rootView, id);
      if (okBtnDiscount == null) {
        break missingId;
      }

      id = R.id.title_discount_compound;
      MaterialTextView titleDiscountCompound = ViewBindings.findChildViewById(rootView, id);
      if (titleDiscountCompound == null) {
        break missingId;
      }

      // The cast assumes the inflated layout's top element is a ConstraintLayout.
      return new DialogCompoundDiscountBinding((ConstraintLayout) rootView, discountItem,
          discountNormalValue, discountSpecialLabel, listDiscount, okBtnDiscount,
          titleDiscountCompound);
    }
    // Turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
