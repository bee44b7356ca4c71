/*
 * Inflates viewholder_order_suggestion, a CardView with thirteen child views, and exposes each one
 * as a public final field: three image views, seven text views of two classes, a Material button,
 * a checkbox and a LinearLayout. Both inflate overloads end in bind. bind checks all thirteen ids
 * in alphabetical field order before the private constructor runs, so a binding never holds a null
 * field. The root is kept privately and returned by getRoot as a CardView.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.weltalix.prinomex.R;

public final class ViewholderOrderSuggestionBinding implements ViewBinding {
  /**
   * bind casts the layout's root to CardView, so the layout's outer element must be a CardView or
   * a subclass.
   */
  @NonNull
  private final CardView rootView;

  /**
   * This is an AppCompatImageView, not a Button subclass, and so is subtractQtdButton. Of the
   * thirteen fields, only btnRead is a MaterialButton.
   */
  @NonNull
  public final AppCompatImageView addQtdButton;

  /**
   * This is the only text field typed as AppCompatTextView. MaterialTextView extends
   * AppCompatTextView, so the layout may use either class for this view, while the fields typed
   * MaterialTextView need that class or a subclass.
   */
  @NonNull
  public final AppCompatTextView amountProductText;

  @NonNull
  public final MaterialTextView barcodeText;

  @NonNull
  public final MaterialButton btnRead;

  @NonNull
  public final CheckBox checkItem;

  @NonNull
  public final MaterialTextView justificationText;

  @NonNull
  public final LinearLayout layoutProductBtn;

  @NonNull
  public final MaterialTextView productIdText;

  @NonNull
  public final AppCompatImageView productImage;

  @NonNull
  public final MaterialTextView qtdOrder;

  @NonNull
  public final MaterialTextView qtdSuggestion;

  @NonNull
  public final AppCompatImageView subtractQtdButton;

  @NonNull
  public final MaterialTextView textTitle;

  /**
   * The arguments are positional and several share a type. Swapping qtdOrder and qtdSuggestion in
   * a call, for example, would still compile but put each view in the other's field.
   */
  private ViewholderOrderSuggestionBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView addQtdButton, @NonNull AppCompatTextView amountProductText,
      @NonNull MaterialTextView barcodeText, @NonNull MaterialButton btnRead,
      @NonNull CheckBox checkItem, @NonNull MaterialTextView justificationText,
      @NonNull LinearLayout layoutProductBtn, @NonNull MaterialTextView productIdText,
      @NonNull AppCompatImageView productImage, @NonNull MaterialTextView qtdOrder,
      @NonNull MaterialTextView qtdSuggestion, @NonNull AppCompatImageView subtractQtdButton,
      @NonNull MaterialTextView textTitle) {
    this.rootView = rootView;
    this.addQtdButton = addQtdButton;
    this.amountProductText = amountProductText;
    this.barcodeText = barcodeText;
    this.btnRead = btnRead;
    this.checkItem = checkItem;
    this.justificationText = justificationText;
    this.layoutProductBtn = layoutProductBtn;
    this.productIdText = productIdText;
    this.productImage = productImage;
    this.qtdOrder = qtdOrder;
    this.qtdSuggestion = qtdSuggestion;
    this.subtractQtdButton = subtractQtdButton;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderOrderSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderOrderSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads parent for layout params. Attaching is done separately below, and
    // passing true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.viewholder_order_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderOrderSuggestionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, and a null result breaks out with id unchanged. For
    // example, if product_image is missing, the eight earlier lookups succeed, id is left as
    // R.id.product_image, and the break skips the remaining four.
    missingId: {
      id = R.id.add_qtd_button;
      AppCompatImageView addQtdButton = ViewBindings.findChildViewById(rootView, id);
      if (addQtdButton == null) {
        break missingId;
      }

      id = R.id.amount_product_text;
      AppCompatTextView amountProductText = ViewBindings.findChildViewById(rootView, id);
      if (amountProductText == null) {
        break missingId;
      }

      // Ids in this layout mix camelCase and snake_case, and each lookup uses the R.id constant
      // exactly as it is spelled in the layout.
      id = R.id.barcodeText;
      MaterialTextView barcodeText = ViewBindings.findChildViewById(rootView, id);
      if (barcodeText == null) {
        break missingId;
      }

      id = R.id.btnRead;
      MaterialButton btnRead = ViewBindings.findChildViewById(rootView, id);
      if (btnRead == null) {
        break missingId;
      }

      id = R.id.checkItem;
      CheckBox checkItem = ViewBindings.findChildViewById(rootView, id);
      if (checkItem == null) {
        break missingId;
      }

      id = R.id.justificationText;
      MaterialTextView justificationText = ViewBindings.findChildViewById(rootView, id);
      if (justificationText == null) {
        break missingId;
      }

      id = R.id.layoutProductBtn;
      LinearLayout layoutProductBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutProductBtn == null) {
        break missingId;
      }

      id = R.id.productIdText;
      MaterialTextView productIdText = ViewBindings.findChildViewById(rootView, id);
      if (productIdText == null) {
        break missingId;
      }

      id = R.id.product_image;
      AppCompatImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.qtd_order;
      MaterialTextView qtdOrder = ViewBindings.findChildViewById(rootView, id);
      if (qtdOrder == null) {
        break missingId;
      }

      id = R.id.qtd_suggestion;
      MaterialTextView qtdSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (qtdSuggestion == null) {
        break missingId;
      }

      id = R.id.subtract_qtd_button;
      AppCompatImageView subtractQtdButton = ViewBindings.findChildViewById(rootView, id);
      if (subtractQtdButton == null) {
        break missingId;
      }

      id = R.id.textTitle;
      MaterialTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views. A root that is not a CardView still
      // fails at this cast with ClassCastException.
      return new ViewholderOrderSuggestionBinding((CardView) rootView, addQtdButton,
          amountProductText, barcodeText, btnRead, checkItem, justificationText, layoutProductBtn,
          productIdText, productImage, qtdOrder, qtdSuggestion, subtractQtdButton, textTitle);
    }
    // The resource name is derived from whichever id was left in id, so the message reports the
    // first missing view in lookup order, never a later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
