/*
 * View binding for the special-activator details dialog layout: inflate builds the view tree and
 * hands its root to bind, which looks up nine required child views by ID and stores them, with the
 * root, in final fields. Callers read the views through the public fields and get the top-level
 * view from getRoot. If any required view is absent, bind throws a NullPointerException that names
 * the first missing view's resource.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.weltalix.prinomex.R;

public final class DialogDetailsActivatorSpecialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final AppCompatTextView descriptionSpecial;

  @NonNull
  public final LinearLayout layoutQtdInOrder;

  @NonNull
  public final LinearLayout layoutQtdRequired;

  @NonNull
  public final AppCompatTextView orderItemList;

  @NonNull
  public final AppCompatTextView quantityInOrder;

  @NonNull
  public final AppCompatTextView quantityLack;

  @NonNull
  public final AppCompatTextView quantityRequired;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup has returned a non-null view.
   */
  private DialogDetailsActivatorSpecialBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnOk, @NonNull AppCompatTextView descriptionSpecial,
      @NonNull LinearLayout layoutQtdInOrder, @NonNull LinearLayout layoutQtdRequired,
      @NonNull AppCompatTextView orderItemList, @NonNull AppCompatTextView quantityInOrder,
      @NonNull AppCompatTextView quantityLack, @NonNull AppCompatTextView quantityRequired,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.descriptionSpecial = descriptionSpecial;
    this.layoutQtdInOrder = layoutQtdInOrder;
    this.layoutQtdRequired = layoutQtdRequired;
    this.orderItemList = orderItemList;
    this.quantityInOrder = quantityInOrder;
    this.quantityLack = quantityLack;
    this.quantityRequired = quantityRequired;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDetailsActivatorSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root stays detached and the caller decides where to add
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDetailsActivatorSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; when attachToParent is true, the root is added to the parent explicitly on the
    // next line.
    View root = inflater.inflate(R.layout.dialog_details_activator_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDetailsActivatorSpecialBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still identifies the view that
    // was not found.
    int id;
    // Labeled block: any lookup that returns null breaks out to the error path below, so the
    // return statement is reached only when all nine views exist.
    missingId: {
      id = R.id.btn_ok;
      MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.description_special;
      AppCompatTextView descriptionSpecial = ViewBindings.findChildViewById(rootView, id);
      if (descriptionSpecial == null) {
        break missingId;
      }

      id = R.id.layout_qtd_in_order;
      LinearLayout layoutQtdInOrder = ViewBindings.findChildViewById(rootView, id);
      if (layoutQtdInOrder == null) {
        break missingId;
      }

      id = R.id.layout_qtd_required;
      LinearLayout layoutQtdRequired = ViewBindings.findChildViewById(rootView, id);
      if (layoutQtdRequired == null) {
        break missingId;
      }

      id = R.id.order_item_list;
      AppCompatTextView orderItemList = ViewBindings.findChildViewById(rootView, id);
      if (orderItemList == null) {
        break missingId;
      }

      id = R.id.quantity_in_order;
      AppCompatTextView quantityInOrder = ViewBindings.findChildViewById(rootView, id);
      if (quantityInOrder == null) {
        break missingId;
      }

      id = R.id.quantity_lack;
      AppCompatTextView quantityLack = ViewBindings.findChildViewById(rootView, id);
      if (quantityLack == null) {
        break missingId;
      }

      id = R.id.quantity_required;
      AppCompatTextView quantityRequired = ViewBindings.findChildViewById(rootView, id);
      if (quantityRequired == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a ConstraintLayout; any other root
      // type fails here with a ClassCastException.
      return new DialogDetailsActivatorSpecialBinding((ConstraintLayout) rootView, btnOk,
          descriptionSpecial, layoutQtdInOrder, layoutQtdRequired, orderItemList, quantityInOrder,
          quantityLack, quantityRequired, title);
    }
    // Converts the numeric ID into its full resource name in package:type/entry form, so the
    // exception message names the missing view, for example the one with ID description_special.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
