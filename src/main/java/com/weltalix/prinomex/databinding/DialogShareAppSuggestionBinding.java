/*
 * Collects the views of the dialog_share_app_suggestion layout: a RelativeLayout root, two
 * MaterialButtons, an ImageView, a nested RelativeLayout and a TextView. The inflate overloads
 * build the tree and delegate to bind. bind finds the children by id in a fixed order before
 * calling the private constructor. One field is not looked up at all: dialogShareContainer is the
 * root view itself. A returned binding therefore holds the root in two fields, and a missing child
 * makes bind throw a NullPointerException naming the first absent id.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.weltalix.prinomex.R;

public final class DialogShareAppSuggestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btDialogNot;

  @NonNull
  public final MaterialButton btDialogYes;

  @NonNull
  public final ImageView companyImageDialogSuggestion;

  @NonNull
  public final RelativeLayout containerCompanyImageDialogSuggestion;

  /**
   * Always the same object as rootView, because bind assigns the root here rather than searching
   * for a child.
   */
  @NonNull
  public final RelativeLayout dialogShareContainer;

  @NonNull
  public final TextView textDialogSuggestion;

  /**
   * Private; bind supplies every argument, passing the root twice, once as rootView and once as
   * dialogShareContainer.
   */
  private DialogShareAppSuggestionBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btDialogNot, @NonNull MaterialButton btDialogYes,
      @NonNull ImageView companyImageDialogSuggestion,
      @NonNull RelativeLayout containerCompanyImageDialogSuggestion,
      @NonNull RelativeLayout dialogShareContainer, @NonNull TextView textDialogSuggestion) {
    this.rootView = rootView;
    this.btDialogNot = btDialogNot;
    this.btDialogYes = btDialogYes;
    this.companyImageDialogSuggestion = companyImageDialogSuggestion;
    this.containerCompanyImageDialogSuggestion = containerCompanyImageDialogSuggestion;
    this.dialogShareContainer = dialogShareContainer;
    this.textDialogSuggestion = textDialogSuggestion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareAppSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareAppSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; that happens below only when attachToParent is true.
    // It requires a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_share_app_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareAppSuggestionBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, break out with its id.
    int id;
    missingId: {
      id = R.id.bt_dialog_not;
      MaterialButton btDialogNot = rootView.findViewById(id);
      if (btDialogNot == null) {
        break missingId;
      }

      id = R.id.bt_dialog_yes;
      MaterialButton btDialogYes = rootView.findViewById(id);
      if (btDialogYes == null) {
        break missingId;
      }

      // If several children are missing, only the first in this order is named: a missing company
      // image is reported ahead of a missing container or text view.
      id = R.id.company_image_dialog_suggestion;
      ImageView companyImageDialogSuggestion = rootView.findViewById(id);
      if (companyImageDialogSuggestion == null) {
        break missingId;
      }

      id = R.id.container_company_image_dialog_suggestion;
      RelativeLayout containerCompanyImageDialogSuggestion = rootView.findViewById(id);
      if (containerCompanyImageDialogSuggestion == null) {
        break missingId;
      }

      // No lookup or null check here, so id is left unchanged. A failure at the next step still
      // reports text_dialog_suggestion, since id is reassigned first. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout dialogShareContainer = (RelativeLayout) rootView;

      id = R.id.text_dialog_suggestion;
      TextView textDialogSuggestion = rootView.findViewById(id);
      if (textDialogSuggestion == null) {
        break missingId;
      }

      return new DialogShareAppSuggestionBinding((RelativeLayout) rootView, btDialogNot, btDialogYes,
          companyImageDialogSuggestion, containerCompanyImageDialogSuggestion, dialogShareContainer,
          textDialogSuggestion);
    }
    // id still holds the value of the failed lookup when a break lands here, and that becomes the
    // resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
