/*
 * Gives typed access to the RelativeLayout root of
 * reports_lowering_by_fortnight_filter_dialog_layout and to four required children: a radio group,
 * two radio buttons and a confirm button. inflate builds the tree and passes it to bind, which
 * finds the children by id in a fixed order and throws, naming the id, at the first one missing.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.weltalix.prinomex.R;

public final class ReportsLoweringByFortnightFilterDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioGroup filtersGroup;

  @NonNull
  public final MaterialRadioButton firstFortnightFilter;

  @NonNull
  public final MaterialButton okBtn;

  @NonNull
  public final MaterialRadioButton secondFortnightFilter;

  private ReportsLoweringByFortnightFilterDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioGroup filtersGroup, @NonNull MaterialRadioButton firstFortnightFilter,
      @NonNull MaterialButton okBtn, @NonNull MaterialRadioButton secondFortnightFilter) {
    this.rootView = rootView;
    this.filtersGroup = filtersGroup;
    this.firstFortnightFilter = firstFortnightFilter;
    this.okBtn = okBtn;
    this.secondFortnightFilter = secondFortnightFilter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportsLoweringByFortnightFilterDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportsLoweringByFortnightFilterDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. The view is added below only when attachToParent is true,
    // and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.reports_lowering_by_fortnight_filter_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportsLoweringByFortnightFilterDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The block ends normally only through the return; every null lookup breaks to the throw with
    // id naming the view that failed.
    missingId: {
      id = R.id.filters_group;
      RadioGroup filtersGroup = (RadioGroup) rootView.findViewById(id);
      if (filtersGroup == null) {
        break missingId;
      }

      id = R.id.first_fortnight_filter;
      // Both radio buttons must be MaterialRadioButton instances in the layout; a plain
      // RadioButton under these ids throws ClassCastException.
      MaterialRadioButton firstFortnightFilter = (MaterialRadioButton) rootView.findViewById(id);
      if (firstFortnightFilter == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      MaterialButton okBtn = (MaterialButton) rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.second_fortnight_filter;
      MaterialRadioButton secondFortnightFilter = (MaterialRadioButton) rootView.findViewById(id);
      if (secondFortnightFilter == null) {
        break missingId;
      }

      // This is reached only when all four lookups succeeded, and the root must be a
      // RelativeLayout for this cast.
      return new ReportsLoweringByFortnightFilterDialogLayoutBinding((RelativeLayout) rootView,
          filtersGroup, firstFortnightFilter, okBtn, secondFortnightFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
