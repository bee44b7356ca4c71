/*
 * Holds typed references into toolbar_custom_layout: a RelativeLayout with an image view, an
 * included company switcher, an OrderQualityIndicatorView and a title. inflate builds the tree and
 * calls bind, which finds each child by ID in order. The switcher's subtree is wrapped in its own
 * CompanySwitcherGroupLayoutBinding, so its inner views are reached through that nested binding,
 * not through fields here. Any missing child stops the bind with a NullPointerException naming its
 * ID.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.weltalix.prinomex.R;
import com.weltalix.prinomex.framework.presentation.externalMenuFragment.OrderQualityIndicatorView;

public final class ToolbarCustomLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView changeClientIcon;

  /**
   * This is a nested binding, not a view. It is built by passing the view with ID
   * company_switcher_group_container to CompanySwitcherGroupLayoutBinding.bind.
   */
  @NonNull
  public final CompanySwitcherGroupLayoutBinding companySwitcherGroupContainer;

  @NonNull
  public final OrderQualityIndicatorView orderQualityIndicatorView;

  @NonNull
  public final AppCompatTextView title;

  private ToolbarCustomLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView changeClientIcon,
      @NonNull CompanySwitcherGroupLayoutBinding companySwitcherGroupContainer,
      @NonNull OrderQualityIndicatorView orderQualityIndicatorView,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.changeClientIcon = changeClientIcon;
    this.companySwitcherGroupContainer = companySwitcherGroupContainer;
    this.orderQualityIndicatorView = orderQualityIndicatorView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_custom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarCustomLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.change_client_icon;
      AppCompatImageView changeClientIcon = rootView.findViewById(id);
      if (changeClientIcon == null) {
        break missingId;
      }

      id = R.id.company_switcher_group_container;
      View companySwitcherGroupContainer = rootView.findViewById(id);
      if (companySwitcherGroupContainer == null) {
        break missingId;
      }
      // This runs only after the null check. Any exception from the nested bind passes straight
      // out of this method, because the labeled block handles nothing but the breaks.
      CompanySwitcherGroupLayoutBinding binding_companySwitcherGroupContainer = CompanySwitcherGroupLayoutBinding.bind(companySwitcherGroupContainer);

      id = R.id.orderQualityIndicatorView;
      // The generic lookup casts to OrderQualityIndicatorView, so the view with this ID must be
      // that class or ClassCastException is thrown.
      OrderQualityIndicatorView orderQualityIndicatorView = rootView.findViewById(id);
      if (orderQualityIndicatorView == null) {
        break missingId;
      }

      // If every earlier view is present but title is missing, id is R.id.title at the break and
      // the message names it.
      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ToolbarCustomLayoutBinding((RelativeLayout) rootView, changeClientIcon,
          binding_companySwitcherGroupContainer, orderQualityIndicatorView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
