/*
 * Binds R.layout.select_offer_view_layout and exposes its title, description and radio group as
 * final fields. inflate creates the view tree and delegates to bind. bind checks the description,
 * the radio group and the title in that order, and returns a binding only when all three exist.
 * Otherwise it throws a NullPointerException carrying the first missing resource name. getRoot
 * returns the RelativeLayout root given to bind.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltalix.prinomex.R;

public final class SelectOfferViewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView selectOfferDescription;

  @NonNull
  public final RadioGroup selectOfferRadioGroup;

  @NonNull
  public final TextView selectOfferTitle;

  private SelectOfferViewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView selectOfferDescription, @NonNull RadioGroup selectOfferRadioGroup,
      @NonNull TextView selectOfferTitle) {
    this.rootView = rootView;
    this.selectOfferDescription = selectOfferDescription;
    this.selectOfferRadioGroup = selectOfferRadioGroup;
    this.selectOfferTitle = selectOfferTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectOfferViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectOfferViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached because attachToRoot is false. With attachToParent true the
    // parent then receives it through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.select_offer_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectOfferViewLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.select_offer_description;
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth in the layout.
      TextView selectOfferDescription = rootView.findViewById(id);
      if (selectOfferDescription == null) {
        break missingId;
      }

      id = R.id.select_offer_radio_group;
      RadioGroup selectOfferRadioGroup = rootView.findViewById(id);
      if (selectOfferRadioGroup == null) {
        break missingId;
      }

      id = R.id.select_offer_title;
      TextView selectOfferTitle = rootView.findViewById(id);
      if (selectOfferTitle == null) {
        break missingId;
      }

      // The root cast runs only after every lookup has succeeded, so a root of the wrong type
      // shows up as ClassCastException rather than as the missing-id error.
      return new SelectOfferViewLayoutBinding((RelativeLayout) rootView, selectOfferDescription,
          selectOfferRadioGroup, selectOfferTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
