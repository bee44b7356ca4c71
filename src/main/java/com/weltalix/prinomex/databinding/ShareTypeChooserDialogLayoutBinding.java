/*
 * Binds R.layout.share_type_chooser_dialog_layout: cancel and share buttons, a help text, a
 * container of share options, and two checkboxes for CSV and PDF. inflate builds the tree and
 * calls bind. bind collects the six views by id in declaration order and stops at the first
 * missing one with a NullPointerException carrying its resource name. The resulting object holds
 * only final references and wires no listeners or state. It just gives callers typed access to the
 * RelativeLayout root and its children.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.weltalix.prinomex.R;

public final class ShareTypeChooserDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton cancelBtn;

  @NonNull
  public final AppCompatTextView helpText;

  @NonNull
  public final MaterialButton shareBtn;

  @NonNull
  public final LinearLayout shareOptionsContainer;

  @NonNull
  public final CheckBox shareOrderCsvCheckbox;

  @NonNull
  public final CheckBox shareOrderPdfCheckbox;

  private ShareTypeChooserDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton cancelBtn, @NonNull AppCompatTextView helpText,
      @NonNull MaterialButton shareBtn, @NonNull LinearLayout shareOptionsContainer,
      @NonNull CheckBox shareOrderCsvCheckbox, @NonNull CheckBox shareOrderPdfCheckbox) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.helpText = helpText;
    this.shareBtn = shareBtn;
    this.shareOptionsContainer = shareOptionsContainer;
    this.shareOrderCsvCheckbox = shareOrderCsvCheckbox;
    this.shareOrderPdfCheckbox = shareOrderPdfCheckbox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareTypeChooserDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build layout params for the root, so its XML layout
    // attributes have no container to apply to until one is chosen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareTypeChooserDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root pointing at the layout's own root view. With true, inflate
    // would return the parent, and the RelativeLayout cast in bind would then apply to the wrong
    // view.
    View root = inflater.inflate(R.layout.share_type_chooser_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareTypeChooserDialogLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      MaterialButton cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.help_text;
      AppCompatTextView helpText = rootView.findViewById(id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.share_btn;
      MaterialButton shareBtn = rootView.findViewById(id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.share_options_container;
      LinearLayout shareOptionsContainer = rootView.findViewById(id);
      if (shareOptionsContainer == null) {
        break missingId;
      }

      id = R.id.share_order_csv_checkbox;
      CheckBox shareOrderCsvCheckbox = rootView.findViewById(id);
      if (shareOrderCsvCheckbox == null) {
        break missingId;
      }

      id = R.id.share_order_pdf_checkbox;
      CheckBox shareOrderPdfCheckbox = rootView.findViewById(id);
      if (shareOrderPdfCheckbox == null) {
        break missingId;
      }

      // Every lookup has passed by this point, so the constructor receives six non-null child
      // views, matching the NonNull annotations on the fields.
      return new ShareTypeChooserDialogLayoutBinding((RelativeLayout) rootView, cancelBtn,
          helpText, shareBtn, shareOptionsContainer, shareOrderCsvCheckbox, shareOrderPdfCheckbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
