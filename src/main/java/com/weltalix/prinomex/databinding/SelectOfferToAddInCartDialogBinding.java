/*
 * Binds R.layout.select_offer_to_add_in_cart_dialog. inflate loads the layout without attaching
 * it, adds it to a parent if asked, and calls bind. bind finds the scroll view container and the
 * confirm button by id under the RelativeLayout root. If either lookup returns null, bind throws a
 * NullPointerException naming that id, so callers get a complete binding or none.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.weltalix.prinomex.R;

public final class SelectOfferToAddInCartDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView container;

  @NonNull
  public final MaterialButton selectOfferButtonConfirm;

  private SelectOfferToAddInCartDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView container, @NonNull MaterialButton selectOfferButtonConfirm) {
    this.rootView = rootView;
    this.container = container;
    this.selectOfferButtonConfirm = selectOfferButtonConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectOfferToAddInCartDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectOfferToAddInCartDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from it while
    // still returning the layout root that bind needs. parent must not be null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.select_offer_to_add_in_cart_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectOfferToAddInCartDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.container;
      ScrollView container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.select_offer_button_confirm;
      MaterialButton selectOfferButtonConfirm = rootView.findViewById(id);
      if (selectOfferButtonConfirm == null) {
        break missingId;
      }

      return new SelectOfferToAddInCartDialogBinding((RelativeLayout) rootView, container,
          selectOfferButtonConfirm);
    }
    // The id left from the failed step names the view, so a missing confirm button reports
    // select_offer_button_confirm rather than container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
