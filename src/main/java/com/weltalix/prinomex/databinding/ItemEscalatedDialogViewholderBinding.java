/*
 * Inflates item_escalated_dialog_viewholder, a ConstraintLayout that holds one image view and
 * three text views, and wraps them in a binding with one field per child. Either inflate overload
 * inflates the layout and passes the root to bind. bind finds the four children, rejects the root
 * if any of them is absent, and builds the binding through the private constructor.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalix.prinomex.R;

public final class ItemEscalatedDialogViewholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView eanLabel;

  @NonNull
  public final AppCompatImageView imageProduct;

  @NonNull
  public final AppCompatTextView productDescription;

  @NonNull
  public final AppCompatTextView productIdLabel;

  /**
   * The constructor is private, so every instance has passed the checks in bind. The arguments are
   * stored as given.
   */
  private ItemEscalatedDialogViewholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView eanLabel, @NonNull AppCompatImageView imageProduct,
      @NonNull AppCompatTextView productDescription, @NonNull AppCompatTextView productIdLabel) {
    this.rootView = rootView;
    this.eanLabel = eanLabel;
    this.imageProduct = imageProduct;
    this.productDescription = productDescription;
    this.productIdLabel = productIdLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEscalatedDialogViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEscalatedDialogViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater but is applied separately below, so here the
    // inflater uses parent only for layout params.
    View root = inflater.inflate(R.layout.item_escalated_dialog_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEscalatedDialogViewholderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives all four lookups one shared error path. They run in the order
    // ean_label, image_product, product_description, product_id_label, and only the first missing
    // one is reported.
    missingId: {
      id = R.id.ean_label;
      AppCompatTextView eanLabel = ViewBindings.findChildViewById(rootView, id);
      if (eanLabel == null) {
        break missingId;
      }

      id = R.id.image_product;
      AppCompatImageView imageProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageProduct == null) {
        break missingId;
      }

      id = R.id.product_description;
      AppCompatTextView productDescription = ViewBindings.findChildViewById(rootView, id);
      if (productDescription == null) {
        break missingId;
      }

      id = R.id.product_id_label;
      AppCompatTextView productIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (productIdLabel == null) {
        break missingId;
      }

      return new ItemEscalatedDialogViewholderBinding((ConstraintLayout) rootView, eanLabel,
          imageProduct, productDescription, productIdLabel);
    }
    // This line is reached only through a break, so id always holds the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
