/*
 * Gives typed access to the RelativeLayout root of report_fortnights_order_value_type_layout and
 * to six required children: buttons, radio controls and a title. inflate creates the tree and bind
 * resolves the children by id in declaration order, throwing for the first one that is absent.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.weltalix.prinomex.R;

public final class ReportFortnightsOrderValueTypeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton cancelBtn;

  @NonNull
  public final MaterialButton confirmBtn;

  @NonNull
  public final RadioButton orderBilledDateRadio;

  @NonNull
  public final RadioButton orderDateRadio;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final AppCompatTextView title;

  private ReportFortnightsOrderValueTypeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton cancelBtn, @NonNull MaterialButton confirmBtn,
      @NonNull RadioButton orderBilledDateRadio, @NonNull RadioButton orderDateRadio,
      @NonNull RadioGroup radioGroup, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.orderBilledDateRadio = orderBilledDateRadio;
    this.orderDateRadio = orderDateRadio;
    this.radioGroup = radioGroup;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportFortnightsOrderValueTypeLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This form is for a detached view: there is no parent, so no parent layout params are
    // generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportFortnightsOrderValueTypeLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. Attaching is done explicitly below, so
    // attachToParent true with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.report_fortnights_order_value_type_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportFortnightsOrderValueTypeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block serves as a single exit for failures. Each lookup records its id first,
    // and any null result jumps past the constructor call to the error path with that id.
    missingId: {
      id = R.id.cancel_btn;
      MaterialButton cancelBtn = (MaterialButton) rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      MaterialButton confirmBtn = (MaterialButton) rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.order_billed_date_radio;
      RadioButton orderBilledDateRadio = (RadioButton) rootView.findViewById(id);
      if (orderBilledDateRadio == null) {
        break missingId;
      }

      id = R.id.order_date_radio;
      RadioButton orderDateRadio = (RadioButton) rootView.findViewById(id);
      if (orderDateRadio == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = (RadioGroup) rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.title;
      // Each cast, like this one, throws ClassCastException when the view under the id is of
      // another type; only a null lookup reaches the missing-id message.
      AppCompatTextView title = (AppCompatTextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ReportFortnightsOrderValueTypeLayoutBinding((RelativeLayout) rootView, cancelBtn,
          confirmBtn, orderBilledDateRadio, orderDateRadio, radioGroup, title);
    }
    // The message ends in the absent view's package:id/name resource name, and the failure is
    // raised as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
