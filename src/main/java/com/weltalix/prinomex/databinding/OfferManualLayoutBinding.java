/*
 * Gives typed access to the offer manual layout: a LinearLayout root that contains a
 * HeaderOfferView, a RecyclerView and a text view. inflate builds the layout and passes its root
 * to bind. bind looks up the three views by ID and throws a NullPointerException carrying the
 * resource name of the first one it cannot find. Once a binding is built, its fields are final and
 * non-null.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weltalix.prinomex.R;
import com.weltalix.prinomex.framework.presentation.commons.headerOffer.HeaderOfferView;

public final class OfferManualLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderOfferView offerManualHeaderContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView redistributeTheBonusProductsDialog;

  private OfferManualLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderOfferView offerManualHeaderContainer, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView redistributeTheBonusProductsDialog) {
    this.rootView = rootView;
    this.offerManualHeaderContainer = offerManualHeaderContainer;
    this.recyclerView = recyclerView;
    this.redistributeTheBonusProductsDialog = redistributeTheBonusProductsDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferManualLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferManualLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the result is the layout root, then added to parent by hand when
    // asked. Setting attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.offer_manual_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferManualLayoutBinding bind(@NonNull View rootView) {
    // The ID of each lookup is kept so a missing view can be reported by name.
    int id;
    // A break from this block skips the constructor call and leaves id on the ID that returned
    // null. For example, with no header view, id stays R.id.offer_manual_header_container, and the
    // recycler and the text view are never searched.
    missingId: {
      id = R.id.offer_manual_header_container;
      HeaderOfferView offerManualHeaderContainer = rootView.findViewById(id);
      if (offerManualHeaderContainer == null) {
        break missingId;
      }

      // R.id.recycler_view is also looked up by the offer list binding. Lookups here search only
      // under this rootView, so sharing the ID with that layout does not matter.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.redistribute_the_bonus_products_dialog;
      AppCompatTextView redistributeTheBonusProductsDialog = rootView.findViewById(id);
      if (redistributeTheBonusProductsDialog == null) {
        break missingId;
      }

      // The root must be the layout's LinearLayout; any other type throws ClassCastException here.
      return new OfferManualLayoutBinding((LinearLayout) rootView, offerManualHeaderContainer,
          recyclerView, redistributeTheBonusProductsDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
