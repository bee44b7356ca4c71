/*
 * Wraps the menu item badge layout, whose root is a single AppCompatTextView that also serves as
 * the cart badge. The inflate paths add the root to a parent only on request and end in bind.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.weltalix.prinomex.R;

public final class MenuItemBadgeLayoutBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView cartBadge;

  private MenuItemBadgeLayoutBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView cartBadge) {
    this.rootView = rootView;
    this.cartBadge = cartBadge;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemBadgeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemBadgeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_item_badge_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemBadgeLayoutBinding bind(@NonNull View rootView) {
    // A null root is rejected with the message rootView; the casts below would let null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The badge is the root itself, so cartBadge and getRoot return the same view and no child
    // lookup is needed.
    AppCompatTextView cartBadge = (AppCompatTextView) rootView;

    return new MenuItemBadgeLayoutBinding((AppCompatTextView) rootView, cartBadge);
  }
}
