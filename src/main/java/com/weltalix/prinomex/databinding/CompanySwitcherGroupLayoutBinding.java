/*
 * Binds a layout whose root is a RadioGroup holding two RadioButtons to typed fields. inflate
 * loads the layout, may add the root to a parent, and then hands the root to bind. bind finds each
 * button by id and returns a binding only when both are present; otherwise it throws with the name
 * of the first missing id. The root is itself the group, so getRoot and companySwitcherGroup
 * return the same object.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltalix.prinomex.R;

public final class CompanySwitcherGroupLayoutBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioGroup companySwitcherGroup;

  @NonNull
  public final RadioButton dagRadioButton;

  @NonNull
  public final RadioButton merchantRadioButton;

  private CompanySwitcherGroupLayoutBinding(@NonNull RadioGroup rootView,
      @NonNull RadioGroup companySwitcherGroup, @NonNull RadioButton dagRadioButton,
      @NonNull RadioButton merchantRadioButton) {
    this.rootView = rootView;
    this.companySwitcherGroup = companySwitcherGroup;
    this.dagRadioButton = dagRadioButton;
    this.merchantRadioButton = merchantRadioButton;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static CompanySwitcherGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompanySwitcherGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams for the root
    // from that parent without adding it, and the call returns the inflated root rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.company_switcher_group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompanySwitcherGroupLayoutBinding bind(@NonNull View rootView) {

    // The cast runs before any lookup, so a root that is not a RadioGroup fails with
    // ClassCastException instead of the missing-id message.
    RadioGroup companySwitcherGroup = (RadioGroup) rootView;

    int id;
    missingId: {
      id = R.id.dagRadioButton;
      RadioButton dagRadioButton = rootView.findViewById(id);
      if (dagRadioButton == null) {
        break missingId;
      }

      id = R.id.merchantRadioButton;
      RadioButton merchantRadioButton = rootView.findViewById(id);
      if (merchantRadioButton == null) {
        break missingId;
      }

      return new CompanySwitcherGroupLayoutBinding((RadioGroup) rootView, companySwitcherGroup,
          dagRadioButton, merchantRadioButton);
    }
    // id still holds the last id tried, so the message names the absent child; a layout lacking
    // only merchantRadioButton passes the first check, sets id to R.id.merchantRadioButton, breaks
    // out, and that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
