/*
 * Wraps the views of product_entry_and_exit_report_layout, whose root is a LinearLayoutCompat, in
 * typed final fields. Each inflate overload expands the layout and passes the new root to bind.
 * Bind looks up all eight child views by id and then builds the holder through the private
 * constructor, or throws naming the first id it could not find. After that the instance only holds
 * references and never looks views up again.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.weltalix.prinomex.R;

public final class ProductEntryAndExitReportLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and returned with its concrete type through getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView badgeAddedInCart;

  @NonNull
  public final Button buttonBuy;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ImageView imageViewProduct;

  @NonNull
  public final ProgressBar progressBarLoadImageProduct;

  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final TextView textViewDescriptionProduct;

  @NonNull
  public final TextView textViewStockInformation;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   */
  private ProductEntryAndExitReportLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView badgeAddedInCart, @NonNull Button buttonBuy,
      @NonNull FrameLayout imageContainer, @NonNull ImageView imageViewProduct,
      @NonNull ProgressBar progressBarLoadImageProduct, @NonNull RelativeLayout relativeContainer,
      @NonNull TextView textViewDescriptionProduct, @NonNull TextView textViewStockInformation) {
    this.rootView = rootView;
    this.badgeAddedInCart = badgeAddedInCart;
    this.buttonBuy = buttonBuy;
    this.imageContainer = imageContainer;
    this.imageViewProduct = imageViewProduct;
    this.progressBarLoadImageProduct = progressBarLoadImageProduct;
    this.relativeContainer = relativeContainer;
    this.textViewDescriptionProduct = textViewDescriptionProduct;
    this.textViewStockInformation = textViewStockInformation;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static ProductEntryAndExitReportLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductEntryAndExitReportLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below. Passing parent still lets
    // the inflater build layout params that suit that parent.
    View root = inflater.inflate(R.layout.product_entry_and_exit_report_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductEntryAndExitReportLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out while id still holds the missing id. The
    // lookups run in a fixed order, so if both badge_added_in_cart and button_buy are absent, only
    // badge_added_in_cart is reported.
    missingId: {
      id = R.id.badge_added_in_cart;
      ImageView badgeAddedInCart = rootView.findViewById(id);
      if (badgeAddedInCart == null) {
        break missingId;
      }

      id = R.id.button_buy;
      Button buttonBuy = rootView.findViewById(id);
      if (buttonBuy == null) {
        break missingId;
      }

      id = R.id.image_container;
      FrameLayout imageContainer = rootView.findViewById(id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.image_view_product;
      ImageView imageViewProduct = rootView.findViewById(id);
      if (imageViewProduct == null) {
        break missingId;
      }

      id = R.id.progress_bar_load_image_product;
      ProgressBar progressBarLoadImageProduct = rootView.findViewById(id);
      if (progressBarLoadImageProduct == null) {
        break missingId;
      }

      id = R.id.relativeContainer;
      RelativeLayout relativeContainer = rootView.findViewById(id);
      if (relativeContainer == null) {
        break missingId;
      }

      id = R.id.text_view_description_product;
      TextView textViewDescriptionProduct = rootView.findViewById(id);
      if (textViewDescriptionProduct == null) {
        break missingId;
      }

      id = R.id.text_view_stock_information;
      TextView textViewStockInformation = rootView.findViewById(id);
      if (textViewStockInformation == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat. Any other root type fails
      // here with ClassCastException rather than with the missing-id message.
      return new ProductEntryAndExitReportLayoutBinding((LinearLayoutCompat) rootView,
          badgeAddedInCart, buttonBuy, imageContainer, imageViewProduct,
          progressBarLoadImageProduct, relativeContainer, textViewDescriptionProduct,
          textViewStockInformation);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
