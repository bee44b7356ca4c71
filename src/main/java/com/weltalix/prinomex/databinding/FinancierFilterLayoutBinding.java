/*
 * Wraps the financier filter layout and gives typed access to its parts: a LinearLayout root
 * holding three buttons, a switch, a divider and ten check boxes. Callers either inflate the
 * layout through one of the inflate overloads or pass an already inflated root to bind. Both
 * routes end in bind, which finds every child by id and fails as a whole if any one is absent.
 * Once an instance exists, every public field is therefore non-null.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltalix.prinomex.R;

public final class FinancierFilterLayoutBinding implements ViewBinding {
  /**
   * Holds the same object that bind received as its root, narrowed to LinearLayout by the cast in
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button apply;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button clearFilters;

  @NonNull
  public final CheckBox dagOrigin;

  @NonNull
  public final CheckBox delayedTitle;

  @NonNull
  public final View divider;

  @NonNull
  public final Switch fromCustomerApp;

  @NonNull
  public final CheckBox merchantOrigin;

  @NonNull
  public final CheckBox moreThan30Days;

  @NonNull
  public final CheckBox next15Days;

  @NonNull
  public final CheckBox next30Days;

  @NonNull
  public final CheckBox next5Days;

  @NonNull
  public final CheckBox openTitle;

  @NonNull
  public final CheckBox paidTitle;

  @NonNull
  public final CheckBox storeOrigin;

  /**
   * Private, so instances only come from bind, which has already found every argument.
   */
  private FinancierFilterLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button apply,
      @NonNull Button cancel, @NonNull Button clearFilters, @NonNull CheckBox dagOrigin,
      @NonNull CheckBox delayedTitle, @NonNull View divider, @NonNull Switch fromCustomerApp,
      @NonNull CheckBox merchantOrigin, @NonNull CheckBox moreThan30Days,
      @NonNull CheckBox next15Days, @NonNull CheckBox next30Days, @NonNull CheckBox next5Days,
      @NonNull CheckBox openTitle, @NonNull CheckBox paidTitle, @NonNull CheckBox storeOrigin) {
    this.rootView = rootView;
    this.apply = apply;
    this.cancel = cancel;
    this.clearFilters = clearFilters;
    this.dagOrigin = dagOrigin;
    this.delayedTitle = delayedTitle;
    this.divider = divider;
    this.fromCustomerApp = fromCustomerApp;
    this.merchantOrigin = merchantOrigin;
    this.moreThan30Days = moreThan30Days;
    this.next15Days = next15Days;
    this.next30Days = next30Days;
    this.next5Days = next5Days;
    this.openTitle = openTitle;
    this.paidTitle = paidTitle;
    this.storeOrigin = storeOrigin;
  }

  /**
   * Narrows ViewBinding's View-typed getRoot to LinearLayout through a covariant return, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the XML layout params of the root are not resolved against any container, and
   * nothing is attached.
   */
  @NonNull
  public static FinancierFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinancierFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when a parent is given, so the parent only supplies layout
    // params. Had it been true, inflate would return the parent, and bind would then search the
    // wrong view; attaching is done by hand below instead.
    View root = inflater.inflate(R.layout.financier_filter_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child of rootView by id in a fixed order and stops at the first null result. For
   * example, if apply and cancel exist but clearFilters does not, id holds R.id.clearFilters when
   * the block is left, and that is the name reported.
   */
  @NonNull
  public static FinancierFilterLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The block ends in return, so control reaches the error path below only by break, with id
    // still set to the failed lookup.
    missingId: {
      id = R.id.apply;
      Button apply = rootView.findViewById(id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.clearFilters;
      Button clearFilters = rootView.findViewById(id);
      if (clearFilters == null) {
        break missingId;
      }

      id = R.id.dagOrigin;
      CheckBox dagOrigin = rootView.findViewById(id);
      if (dagOrigin == null) {
        break missingId;
      }

      id = R.id.delayedTitle;
      CheckBox delayedTitle = rootView.findViewById(id);
      if (delayedTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fromCustomerApp;
      Switch fromCustomerApp = rootView.findViewById(id);
      if (fromCustomerApp == null) {
        break missingId;
      }

      id = R.id.merchantOrigin;
      CheckBox merchantOrigin = rootView.findViewById(id);
      if (merchantOrigin == null) {
        break missingId;
      }

      id = R.id.moreThan30Days;
      CheckBox moreThan30Days = rootView.findViewById(id);
      if (moreThan30Days == null) {
        break missingId;
      }

      id = R.id.next15Days;
      CheckBox next15Days = rootView.findViewById(id);
      if (next15Days == null) {
        break missingId;
      }

      id = R.id.next30Days;
      CheckBox next30Days = rootView.findViewById(id);
      if (next30Days == null) {
        break missingId;
      }

      id = R.id.next5Days;
      CheckBox next5Days = rootView.findViewById(id);
      if (next5Days == null) {
        break missingId;
      }

      id = R.id.openTitle;
      CheckBox openTitle = rootView.findViewById(id);
      if (openTitle == null) {
        break missingId;
      }

      id = R.id.paidTitle;
      CheckBox paidTitle = rootView.findViewById(id);
      if (paidTitle == null) {
        break missingId;
      }

      id = R.id.storeOrigin;
      CheckBox storeOrigin = rootView.findViewById(id);
      if (storeOrigin == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all fifteen lookups succeed. A root of another
      // type throws ClassCastException here rather than the missing-view exception.
      return new FinancierFilterLayoutBinding((LinearLayout) rootView, apply, cancel, clearFilters,
          dagOrigin, delayedTitle, divider, fromCustomerApp, merchantOrigin, moreThan30Days,
          next15Days, next30Days, next5Days, openTitle, paidTitle, storeOrigin);
    }
    // Turns the numeric id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
