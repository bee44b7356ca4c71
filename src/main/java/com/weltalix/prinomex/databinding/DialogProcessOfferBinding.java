/*
 * Wraps the dialog_process_offer layout: a LinearLayout root with a MaterialButton, a CheckBox and
 * a TextView. The inflate overloads produce the tree and hand it to bind. bind looks up the three
 * children in order and passes them to the private constructor only if all exist. Otherwise it
 * throws naming the first absent one. Once built, the binding's fields never change.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.weltalix.prinomex.R;

public final class DialogProcessOfferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btDialogOffer;

  @NonNull
  public final CheckBox bunusCheckbox;

  @NonNull
  public final TextView textDialogSuggestion;

  /**
   * Private, so a binding can only be made by bind after every child lookup has succeeded.
   */
  private DialogProcessOfferBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btDialogOffer, @NonNull CheckBox bunusCheckbox,
      @NonNull TextView textDialogSuggestion) {
    this.rootView = rootView;
    this.btDialogOffer = btDialogOffer;
    this.bunusCheckbox = bunusCheckbox;
    this.textDialogSuggestion = textDialogSuggestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProcessOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with a null parent and false, so the root is neither attached nor
    // given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProcessOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the optional addView below does it instead. With
    // attachToParent true and a null parent, that call throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_process_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProcessOfferBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, break out with its id.
    int id;
    missingId: {
      // Order matters only for the message: the first missing id in this sequence is the one
      // reported, and later ones are not checked.
      id = R.id.bt_dialog_offer;
      MaterialButton btDialogOffer = rootView.findViewById(id);
      if (btDialogOffer == null) {
        break missingId;
      }

      id = R.id.bunus_checkbox;
      CheckBox bunusCheckbox = rootView.findViewById(id);
      if (bunusCheckbox == null) {
        break missingId;
      }

      id = R.id.text_dialog_suggestion;
      TextView textDialogSuggestion = rootView.findViewById(id);
      if (textDialogSuggestion == null) {
        break missingId;
      }

      // A root that is not a LinearLayout causes ClassCastException here, after all three children
      // were found.
      return new DialogProcessOfferBinding((LinearLayout) rootView, btDialogOffer, bunusCheckbox,
          textDialogSuggestion);
    }
    // id still holds the value from the lookup that broke out, giving the resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
