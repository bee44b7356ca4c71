/*
 * Holds typed references to the eleven views of catalog_group_list_layout under a RelativeLayout
 * root. Callers reach the list, its refresh container, the empty-list message, the store-vision
 * switch and the opportunity label controls without repeated lookups. Both inflate methods end in
 * bind, which resolves every view by id in a fixed order. It builds the holder only when all of
 * them are found. The holder keeps no other state, and its fields are final and set once in the
 * private constructor.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.weltalix.prinomex.R;

public final class CatalogGroupListLayoutBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and exposed only through getRoot; it is the same object bind
   * received, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton buttonCloseOpportunity;

  @NonNull
  public final LinearLayout labelTypeOpportunityContainer;

  @NonNull
  public final AppCompatTextView msgEmptyList;

  @NonNull
  public final RecyclerView recyclerViewCatalogListGroup;

  @NonNull
  public final FrameLayout recyclerViewContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final SwitchMaterial switchStoreVision;

  @NonNull
  public final FrameLayout switchStoreVisionContainer;

  @NonNull
  public final Button textBackBrands;

  @NonNull
  public final MaterialTextView textDescriptionOpportunity;

  @NonNull
  public final MaterialTextView textTypeOpportunity;

  /**
   * Only bind calls this constructor, and only after every lookup succeeded, so no field ends up
   * null even though nothing here checks.
   */
  private CatalogGroupListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton buttonCloseOpportunity,
      @NonNull LinearLayout labelTypeOpportunityContainer,
      @NonNull AppCompatTextView msgEmptyList, @NonNull RecyclerView recyclerViewCatalogListGroup,
      @NonNull FrameLayout recyclerViewContainer, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull SwitchMaterial switchStoreVision,
      @NonNull FrameLayout switchStoreVisionContainer, @NonNull Button textBackBrands,
      @NonNull MaterialTextView textDescriptionOpportunity,
      @NonNull MaterialTextView textTypeOpportunity) {
    this.rootView = rootView;
    this.buttonCloseOpportunity = buttonCloseOpportunity;
    this.labelTypeOpportunityContainer = labelTypeOpportunityContainer;
    this.msgEmptyList = msgEmptyList;
    this.recyclerViewCatalogListGroup = recyclerViewCatalogListGroup;
    this.recyclerViewContainer = recyclerViewContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.switchStoreVision = switchStoreVision;
    this.switchStoreVisionContainer = switchStoreVisionContainer;
    this.textBackBrands = textBackBrands;
    this.textDescriptionOpportunity = textDescriptionOpportunity;
    this.textTypeOpportunity = textTypeOpportunity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogGroupListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatalogGroupListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root. Attaching is
    // done by hand below, and a null parent with attachToParent true makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.catalog_group_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogGroupListLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in declaration order and the first view not found stops the chain. The error
      // therefore names only that one id, even when several are absent. findViewById matches the
      // root itself as well as any descendant.
      id = R.id.button_close_opportunity;
      ImageButton buttonCloseOpportunity = rootView.findViewById(id);
      if (buttonCloseOpportunity == null) {
        break missingId;
      }

      id = R.id.label_type_opportunity_container;
      LinearLayout labelTypeOpportunityContainer = rootView.findViewById(id);
      if (labelTypeOpportunityContainer == null) {
        break missingId;
      }

      id = R.id.msg_empty_list;
      AppCompatTextView msgEmptyList = rootView.findViewById(id);
      if (msgEmptyList == null) {
        break missingId;
      }

      id = R.id.recycler_view_catalog_list_group;
      RecyclerView recyclerViewCatalogListGroup = rootView.findViewById(id);
      if (recyclerViewCatalogListGroup == null) {
        break missingId;
      }

      id = R.id.recycler_view_container;
      FrameLayout recyclerViewContainer = rootView.findViewById(id);
      if (recyclerViewContainer == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.switch_store_vision;
      SwitchMaterial switchStoreVision = rootView.findViewById(id);
      if (switchStoreVision == null) {
        break missingId;
      }

      id = R.id.switch_store_vision_container;
      FrameLayout switchStoreVisionContainer = rootView.findViewById(id);
      if (switchStoreVisionContainer == null) {
        break missingId;
      }

      id = R.id.text_back_brands;
      Button textBackBrands = rootView.findViewById(id);
      if (textBackBrands == null) {
        break missingId;
      }

      id = R.id.text_description_opportunity;
      MaterialTextView textDescriptionOpportunity = rootView.findViewById(id);
      if (textDescriptionOpportunity == null) {
        break missingId;
      }

      id = R.id.text_type_opportunity;
      MaterialTextView textTypeOpportunity = rootView.findViewById(id);
      if (textTypeOpportunity == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the tree handed to bind is not rooted at a
      // RelativeLayout.
      return new CatalogGroupListLayoutBinding((RelativeLayout) rootView, buttonCloseOpportunity,
          labelTypeOpportunityContainer, msgEmptyList, recyclerViewCatalogListGroup,
          recyclerViewContainer, swipeRefreshLayout, switchStoreVision, switchStoreVisionContainer,
          textBackBrands, textDescriptionOpportunity, textTypeOpportunity);
    }
    // id still holds the value from the lookup that failed, and getResourceName turns it into the
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here as a NullPointerException at bind time, not as a null field
    // found later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
