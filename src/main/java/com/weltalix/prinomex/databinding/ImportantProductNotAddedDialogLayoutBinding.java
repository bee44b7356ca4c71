/*
 * Wraps the dialog layout listing products that were not added, giving typed access to its
 * continue button, do-not-show-again checkbox, product list and text view. Both inflate paths
 * inflate without attaching, add the root to the parent only when asked, and end in bind. bind
 * looks up the four children in a fixed order and either builds the holder or throws, naming the
 * first absent ID.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.weltalix.prinomex.R;

public final class ImportantProductNotAddedDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton continueBtn;

  @NonNull
  public final CheckBox dontSeeAgainCheckbox;

  @NonNull
  public final RecyclerView productsNotAddedList;

  @NonNull
  public final AppCompatTextView textView26;

  private ImportantProductNotAddedDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton continueBtn, @NonNull CheckBox dontSeeAgainCheckbox,
      @NonNull RecyclerView productsNotAddedList, @NonNull AppCompatTextView textView26) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.dontSeeAgainCheckbox = dontSeeAgainCheckbox;
    this.productsNotAddedList = productsNotAddedList;
    this.textView26 = textView26;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImportantProductNotAddedDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImportantProductNotAddedDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done only by addView below; passing attachToParent true with a null parent
    // throws a NullPointerException there.
    View root = inflater.inflate(R.layout.important_product_not_added_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImportantProductNotAddedDialogLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The checks run in this order, so when several views are absent the error names the
      // earliest one; for example, with both the checkbox and the list absent, the message names
      // dont_see_again_checkbox.
      id = R.id.continue_btn;
      MaterialButton continueBtn = rootView.findViewById(id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.dont_see_again_checkbox;
      CheckBox dontSeeAgainCheckbox = rootView.findViewById(id);
      if (dontSeeAgainCheckbox == null) {
        break missingId;
      }

      id = R.id.products_not_added_list;
      RecyclerView productsNotAddedList = rootView.findViewById(id);
      if (productsNotAddedList == null) {
        break missingId;
      }

      id = R.id.textView26;
      AppCompatTextView textView26 = rootView.findViewById(id);
      if (textView26 == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException.
      return new ImportantProductNotAddedDialogLayoutBinding((LinearLayout) rootView, continueBtn,
          dontSeeAgainCheckbox, productsNotAddedList, textView26);
    }
    // id still holds the ID that failed, because each step stores it before its lookup;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
