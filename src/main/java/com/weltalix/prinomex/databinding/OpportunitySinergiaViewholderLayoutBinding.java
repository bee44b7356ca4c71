/*
 * Wraps the sinergia opportunity row layout, whose root is a MaterialCardView, and holds the root,
 * a brand validation icon and a title text. inflate creates the tree, and bind looks up the two
 * child views by ID and throws if either is missing, so a built instance always has every field
 * set.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.weltalix.prinomex.R;

/**
 * Holds the views of opportunity_sinergia_viewholder_layout; the root is the card itself.
 */
public final class OpportunitySinergiaViewholderLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardOpportunity;

  @NonNull
  public final ImageView iconValidationBrand;

  @NonNull
  public final TextView titleItem;

  /**
   * Private; only bind constructs it, after both lookups succeed.
   */
  private OpportunitySinergiaViewholderLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardOpportunity, @NonNull ImageView iconValidationBrand,
      @NonNull TextView titleItem) {
    this.rootView = rootView;
    this.cardOpportunity = cardOpportunity;
    this.iconValidationBrand = iconValidationBrand;
    this.titleItem = titleItem;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OpportunitySinergiaViewholderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpportunitySinergiaViewholderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root for bind; with attachToParent true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.opportunity_sinergia_viewholder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpportunitySinergiaViewholderLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root card carries the card_opportunity id itself.
      MaterialCardView cardOpportunity = (MaterialCardView) rootView;

      // id is set before each lookup, so after a break it names the missing view; if only
      // title_item is absent, the message names title_item.
      id = R.id.icon_validation_brand;
      ImageView iconValidationBrand = rootView.findViewById(id);
      if (iconValidationBrand == null) {
        break missingId;
      }

      id = R.id.title_item;
      TextView titleItem = rootView.findViewById(id);
      if (titleItem == null) {
        break missingId;
      }

      // rootView fills both rootView and cardOpportunity, so the two fields hold the same object.
      return new OpportunitySinergiaViewholderLayoutBinding((MaterialCardView) rootView,
          cardOpportunity, iconValidationBrand, titleItem);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
