/*
 * Binds the escalated_product_dialog_layout tree to six public view fields: two MaterialButton
 * instances, one LinearLayout and three text views. The flow is inflate, then bind, then the
 * private constructor. bind returns only after every lookup succeeds; otherwise it throws, naming
 * the first absent id. Instances keep no state beyond these final references.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.weltalix.prinomex.R;

public final class EscalatedProductDialogLayoutBinding implements ViewBinding {
  /**
   * The same view that getRoot returns, typed as RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton close;

  @NonNull
  public final LinearLayout containerButtonEscalated;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView escalatedProductAmountLimit;

  @NonNull
  public final MaterialButton moreInformation;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Stores the references as passed; the views still belong to the inflated tree, and this object
   * only points at them.
   */
  private EscalatedProductDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton close, @NonNull LinearLayout containerButtonEscalated,
      @NonNull AppCompatTextView description, @NonNull AppCompatTextView escalatedProductAmountLimit,
      @NonNull MaterialButton moreInformation, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.close = close;
    this.containerButtonEscalated = containerButtonEscalated;
    this.description = description;
    this.escalatedProductAmountLimit = escalatedProductAmountLimit;
    this.moreInformation = moreInformation;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  @NonNull
  public static EscalatedProductDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EscalatedProductDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout parameters from the
    // parent while still returning the root itself; attaching happens below only on request.
    View root = inflater.inflate(R.layout.escalated_product_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EscalatedProductDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // findViewById searches rootView and its descendants; a null from any lookup jumps past the
    // return to the throw below, with id still holding that lookup's id.
    missingId: {
      id = R.id.close;
      MaterialButton close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.container_button_escalated;
      LinearLayout containerButtonEscalated = rootView.findViewById(id);
      if (containerButtonEscalated == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.escalated_product_amount_limit;
      AppCompatTextView escalatedProductAmountLimit = rootView.findViewById(id);
      if (escalatedProductAmountLimit == null) {
        break missingId;
      }

      id = R.id.more_information;
      MaterialButton moreInformation = rootView.findViewById(id);
      if (moreInformation == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six lookups are non-null; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new EscalatedProductDialogLayoutBinding((RelativeLayout) rootView, close,
          containerButtonEscalated, description, escalatedProductAmountLimit, moreInformation,
          title);
    }
    // Reports a missing view as a NullPointerException; for example, a tree lacking title yields a
    // message ending in :id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
