/*
 * Holds typed references to the nine required views of redirect_offer_fragment_layout, whose root
 * is a CoordinatorLayout. Control runs from inflate into bind, which searches the root's subtree
 * for each id in a fixed order. Bind either builds the holder or throws with the first missing id.
 * Two fields, offerImageList and offerList, are both ViewPager2 but are found under separate ids,
 * so they are different views.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.weltalix.prinomex.R;

public final class RedirectOfferFragmentLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view to place in a window or fragment container.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FloatingActionButton goToOfferBtn;

  @NonNull
  public final LinearLayout indicators;

  @NonNull
  public final FrameLayout offerImageContainer;

  @NonNull
  public final ViewPager2 offerImageList;

  @NonNull
  public final ViewPager2 offerList;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  /**
   * Private; only bind calls it, after every lookup has succeeded.
   */
  private RedirectOfferFragmentLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FloatingActionButton goToOfferBtn,
      @NonNull LinearLayout indicators, @NonNull FrameLayout offerImageContainer,
      @NonNull ViewPager2 offerImageList, @NonNull ViewPager2 offerList,
      @NonNull NestedScrollView scrollContainer, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.goToOfferBtn = goToOfferBtn;
    this.indicators = indicators;
    this.offerImageContainer = offerImageContainer;
    this.offerImageList = offerImageList;
    this.offerList = offerList;
    this.scrollContainer = scrollContainer;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no parent-specific layout params until someone adds it.
   */
  @NonNull
  public static RedirectOfferFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedirectOfferFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and, when asked, adds the view afterwards. Bind therefore
    // always receives the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.redirect_offer_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedirectOfferFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id set to the view that was missing. The order app_bar,
    // go_to_offer_btn, indicators and onward decides which id is reported when several are absent.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.go_to_offer_btn;
      FloatingActionButton goToOfferBtn = rootView.findViewById(id);
      if (goToOfferBtn == null) {
        break missingId;
      }

      id = R.id.indicators;
      LinearLayout indicators = rootView.findViewById(id);
      if (indicators == null) {
        break missingId;
      }

      id = R.id.offer_image_container;
      FrameLayout offerImageContainer = rootView.findViewById(id);
      if (offerImageContainer == null) {
        break missingId;
      }

      id = R.id.offer_image_list;
      ViewPager2 offerImageList = rootView.findViewById(id);
      if (offerImageList == null) {
        break missingId;
      }

      id = R.id.offer_list;
      ViewPager2 offerList = rootView.findViewById(id);
      if (offerList == null) {
        break missingId;
      }

      // This lookup uses the camelCase id scrollContainer rather than the snake_case form of the
      // ids around it, so renaming it in the layout makes bind throw here.
      id = R.id.scrollContainer;
      NestedScrollView scrollContainer = rootView.findViewById(id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a CoordinatorLayout. Binding an
      // unrelated view throws ClassCastException.
      return new RedirectOfferFragmentLayoutBinding((CoordinatorLayout) rootView, appBar,
          goToOfferBtn, indicators, offerImageContainer, offerImageList, offerList, scrollContainer,
          toolbar, toolbarLayout);
    }
    // getResourceName gives the full name of the missing id, so the NullPointerException says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
