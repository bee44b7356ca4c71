/*
 * Inflates the dialog_order_suggestion_intelligence layout and keeps typed references to its root
 * LinearLayout and its five child views: two buttons, a checkbox, a RecyclerView and a title text.
 * Both inflate overloads end in bind. bind looks up every child by id and only then calls the
 * private constructor, so an instance exists only when all five were found. Callers read the
 * public final fields, and getRoot returns the inflated view.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.weltalix.prinomex.R;

public final class DialogOrderSuggestionIntelligenceBinding implements ViewBinding {
  /**
   * The same object that bind received. The cast in bind requires the layout's root to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAdd;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final CheckBox checkMarkAll;

  @NonNull
  public final RecyclerView orderSuggestionRecyclerView;

  @NonNull
  public final MaterialTextView titleOrderSuggestion;

  private DialogOrderSuggestionIntelligenceBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAdd, @NonNull MaterialButton btnCancel,
      @NonNull CheckBox checkMarkAll, @NonNull RecyclerView orderSuggestionRecyclerView,
      @NonNull MaterialTextView titleOrderSuggestion) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnCancel = btnCancel;
    this.checkMarkAll = checkMarkAll;
    this.orderSuggestionRecyclerView = orderSuggestionRecyclerView;
    this.titleOrderSuggestion = titleOrderSuggestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderSuggestionIntelligenceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderSuggestionIntelligenceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent so it can build layout params for the root, but it does not
    // attach the root here. The addView below does the attaching. With a null parent, passing true
    // for attachToParent throws at that addView call.
    View root = inflater.inflate(R.layout.dialog_order_suggestion_intelligence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderSuggestionIntelligenceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching. When a lookup returns null, the break leaves
    // id naming that view. For example, if btnAdd is found but btnCancel is not, the error names
    // btnCancel and the later ids are never checked.
    missingId: {
      id = R.id.btnAdd;
      MaterialButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.checkMarkAll;
      CheckBox checkMarkAll = ViewBindings.findChildViewById(rootView, id);
      if (checkMarkAll == null) {
        break missingId;
      }

      id = R.id.orderSuggestionRecyclerView;
      RecyclerView orderSuggestionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (orderSuggestionRecyclerView == null) {
        break missingId;
      }

      id = R.id.title_order_suggestion;
      MaterialTextView titleOrderSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (titleOrderSuggestion == null) {
        break missingId;
      }

      return new DialogOrderSuggestionIntelligenceBinding((LinearLayout) rootView, btnAdd,
          btnCancel, checkMarkAll, orderSuggestionRecyclerView, titleOrderSuggestion);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message shows
    // the id as written in the layout rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
