/*
 * Looks up the views of the user data screen layout by ID and keeps them in public final fields,
 * so callers can reach them without repeated lookups. Callers get an instance from either inflate
 * overload, which inflates the layout and passes its root to bind, or by calling bind on a view
 * that already exists. bind checks each required ID in turn and throws a NullPointerException
 * naming the first one it cannot find. The root itself must be a NestedScrollView, which is also
 * exposed as scrollView2.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.weltalix.prinomex.R;
import com.weltalix.prinomex.framework.presentation.clientView.NewClientView;

/**
 * Instances come only from bind, since the constructor is private; each view field is set once and
 * is not null after construction.
 */
public final class UserDataFragmentLayoutBinding implements ViewBinding {
  /**
   * Same object as scrollView2; getRoot returns it so the caller can attach or display the whole
   * inflated hierarchy.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout clientMenuItem;

  @NonNull
  public final AppCompatImageView clientMenuItemImageView;

  @NonNull
  public final LinearLayout configMenuItem;

  @NonNull
  public final LinearLayout exitMenuItem;

  @NonNull
  public final LinearLayout financialMenuItem;

  @NonNull
  public final LinearLayout homeMenuItem;

  @NonNull
  public final AppCompatImageView imageView10;

  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final AppCompatImageView imageView5;

  @NonNull
  public final AppCompatImageView imageView6;

  @NonNull
  public final AppCompatImageView imageView7;

  @NonNull
  public final AppCompatImageView imageView8;

  @NonNull
  public final AppCompatImageView imageView9;

  @NonNull
  public final LinearLayout myOrdersMenuItem;

  @NonNull
  public final LinearLayout notificationsMenuItem;

  @NonNull
  public final LinearLayout reportsMenuItem;

  /**
   * Not looked up by ID: bind casts the root view itself, so this field and getRoot return the
   * same NestedScrollView.
   */
  @NonNull
  public final NestedScrollView scrollView2;

  @NonNull
  public final NewClientView userDataNewClientView;

  /**
   * Receives the views bind has already found, in the same order, and only stores them.
   */
  private UserDataFragmentLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout clientMenuItem, @NonNull AppCompatImageView clientMenuItemImageView,
      @NonNull LinearLayout configMenuItem, @NonNull LinearLayout exitMenuItem,
      @NonNull LinearLayout financialMenuItem, @NonNull LinearLayout homeMenuItem,
      @NonNull AppCompatImageView imageView10, @NonNull AppCompatImageView imageView3,
      @NonNull AppCompatImageView imageView5, @NonNull AppCompatImageView imageView6,
      @NonNull AppCompatImageView imageView7, @NonNull AppCompatImageView imageView8,
      @NonNull AppCompatImageView imageView9, @NonNull LinearLayout myOrdersMenuItem,
      @NonNull LinearLayout notificationsMenuItem, @NonNull LinearLayout reportsMenuItem,
      @NonNull NestedScrollView scrollView2, @NonNull NewClientView userDataNewClientView) {
    this.rootView = rootView;
    this.clientMenuItem = clientMenuItem;
    this.clientMenuItemImageView = clientMenuItemImageView;
    this.configMenuItem = configMenuItem;
    this.exitMenuItem = exitMenuItem;
    this.financialMenuItem = financialMenuItem;
    this.homeMenuItem = homeMenuItem;
    this.imageView10 = imageView10;
    this.imageView3 = imageView3;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.myOrdersMenuItem = myOrdersMenuItem;
    this.notificationsMenuItem = notificationsMenuItem;
    this.reportsMenuItem = reportsMenuItem;
    this.scrollView2 = scrollView2;
    this.userDataNewClientView = userDataNewClientView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach the result, so the caller must add getRoot to a
   * view hierarchy itself.
   */
  @NonNull
  public static UserDataFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDataFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only for layout parameters; attaching is done
    // separately below, so bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.user_data_fragment_layout, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a NestedScrollView, or the cast further down throws ClassCastException once
   * all lookups before it succeed.
   */
  @NonNull
  public static UserDataFragmentLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being looked up, so after a break it names the view that was
    // missing.
    int id;
    // Each lookup breaks out of this labeled block on the first null; reaching the end of the
    // block means every required view was found.
    missingId: {
      id = R.id.client_menu_item;
      LinearLayout clientMenuItem = rootView.findViewById(id);
      if (clientMenuItem == null) {
        break missingId;
      }

      id = R.id.client_menu_item_image_view;
      AppCompatImageView clientMenuItemImageView = rootView.findViewById(id);
      if (clientMenuItemImageView == null) {
        break missingId;
      }

      id = R.id.config_menu_item;
      LinearLayout configMenuItem = rootView.findViewById(id);
      if (configMenuItem == null) {
        break missingId;
      }

      id = R.id.exit_menu_item;
      LinearLayout exitMenuItem = rootView.findViewById(id);
      if (exitMenuItem == null) {
        break missingId;
      }

      id = R.id.financial_menu_item;
      LinearLayout financialMenuItem = rootView.findViewById(id);
      if (financialMenuItem == null) {
        break missingId;
      }

      id = R.id.home_menu_item;
      LinearLayout homeMenuItem = rootView.findViewById(id);
      if (homeMenuItem == null) {
        break missingId;
      }

      id = R.id.imageView10;
      AppCompatImageView imageView10 = rootView.findViewById(id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      AppCompatImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      AppCompatImageView imageView5 = rootView.findViewById(id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      AppCompatImageView imageView6 = rootView.findViewById(id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      AppCompatImageView imageView7 = rootView.findViewById(id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      AppCompatImageView imageView8 = rootView.findViewById(id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      AppCompatImageView imageView9 = rootView.findViewById(id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.my_orders_menu_item;
      LinearLayout myOrdersMenuItem = rootView.findViewById(id);
      if (myOrdersMenuItem == null) {
        break missingId;
      }

      id = R.id.notifications_menu_item;
      LinearLayout notificationsMenuItem = rootView.findViewById(id);
      if (notificationsMenuItem == null) {
        break missingId;
      }

      id = R.id.reports_menu_item;
      LinearLayout reportsMenuItem = rootView.findViewById(id);
      if (reportsMenuItem == null) {
        break missingId;
      }

      // The root is the scroll view itself, so no lookup is needed and id is left unchanged.
      NestedScrollView scrollView2 = (NestedScrollView) rootView;

      id = R.id.user_data_new_client_view;
      NewClientView userDataNewClientView = rootView.findViewById(id);
      if (userDataNewClientView == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; rootView and scrollView2 refer to the same view.
      return new UserDataFragmentLayoutBinding((NestedScrollView) rootView, clientMenuItem,
          clientMenuItemImageView, configMenuItem, exitMenuItem, financialMenuItem, homeMenuItem,
          imageView10, imageView3, imageView5, imageView6, imageView7, imageView8, imageView9,
          myOrdersMenuItem, notificationsMenuItem, reportsMenuItem, scrollView2,
          userDataNewClientView);
    }
    // Turns the last tried ID into its resource name for the message, so a missing home menu item
    // reports the full name of R.id.home_menu_item instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first missing view, so later missing IDs are not reported in the same
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
