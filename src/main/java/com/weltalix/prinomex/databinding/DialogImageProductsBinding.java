/*
 * Gathers the eight required child views of the dialog_image_products layout under a LinearLayout
 * root: a close button, a progress bar, an image container, a description text, a SmartTabLayout,
 * two image buttons and a ViewPager. The inflate overloads create the tree and delegate to bind.
 * bind checks the children one at a time in a fixed order and either builds a complete instance or
 * throws naming the first id it could not find. Each field is final and set once, so callers read
 * the views straight from the binding without further lookups.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.weltalix.prinomex.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class DialogImageProductsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton close;

  @NonNull
  public final ProgressBar dialogDetailImageProgressbar;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final AppCompatTextView imageViewDescription;

  @NonNull
  public final SmartTabLayout indicator;

  @NonNull
  public final AppCompatImageButton leftNav;

  @NonNull
  public final AppCompatImageButton rightNav;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Reachable only from bind, which passes views it has already found, so none of these arguments
   * is null.
   */
  private DialogImageProductsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton close, @NonNull ProgressBar dialogDetailImageProgressbar,
      @NonNull FrameLayout imageContainer, @NonNull AppCompatTextView imageViewDescription,
      @NonNull SmartTabLayout indicator, @NonNull AppCompatImageButton leftNav,
      @NonNull AppCompatImageButton rightNav, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.close = close;
    this.dialogDetailImageProgressbar = dialogDetailImageProgressbar;
    this.imageContainer = imageContainer;
    this.imageViewDescription = imageViewDescription;
    this.indicator = indicator;
    this.leftNav = leftNav;
    this.rightNav = rightNav;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps attaching under the caller's control; the parent, if given, only shapes
    // the root's layout params. When attachToParent is true with a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_image_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageProductsBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, break out with its id.
    int id;
    // The checks run in declaration order and stop at the first failure. If both left_nav and
    // right_nav are absent, only left_nav is named in the exception, and no lookup after it is
    // attempted.
    missingId: {
      id = R.id.close;
      MaterialButton close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.dialog_detail_image_progressbar;
      ProgressBar dialogDetailImageProgressbar = rootView.findViewById(id);
      if (dialogDetailImageProgressbar == null) {
        break missingId;
      }

      id = R.id.image_container;
      FrameLayout imageContainer = rootView.findViewById(id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.image_view_description;
      AppCompatTextView imageViewDescription = rootView.findViewById(id);
      if (imageViewDescription == null) {
        break missingId;
      }

      id = R.id.indicator;
      SmartTabLayout indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.left_nav;
      AppCompatImageButton leftNav = rootView.findViewById(id);
      if (leftNav == null) {
        break missingId;
      }

      id = R.id.right_nav;
      AppCompatImageButton rightNav = rootView.findViewById(id);
      if (rightNav == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the tree's root is not a LinearLayout, even when all eight
      // children were found.
      return new DialogImageProductsBinding((LinearLayout) rootView, close,
          dialogDetailImageProgressbar, imageContainer, imageViewDescription, indicator, leftNav,
          rightNav, viewPager);
    }
    // Only a break gets here, and id keeps the value of the failed lookup, which is turned into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
