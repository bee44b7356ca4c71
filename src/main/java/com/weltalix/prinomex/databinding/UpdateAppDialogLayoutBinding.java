/*
 * Binds update_app_dialog_layout to typed fields: a RelativeLayout holding progressBar2 and
 * textView31. inflate builds the tree from the resource, and bind checks both children by ID
 * before constructing the holder. Otherwise bind throws with the first missing ID.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltalix.prinomex.R;

public final class UpdateAppDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final TextView textView31;

  private UpdateAppDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar2, @NonNull TextView textView31) {
    this.rootView = rootView;
    this.progressBar2 = progressBar2;
    this.textView31 = textView31;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateAppDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateAppDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding by hand keeps the returned root as the layout's own
    // RelativeLayout, even when attachToParent is true.
    View root = inflater.inflate(R.layout.update_app_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateAppDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If progressBar2 is missing, the break leaves id at R.id.progressBar2 and textView31 is never
    // searched.
    missingId: {
      id = R.id.progressBar2;
      ProgressBar progressBar2 = rootView.findViewById(id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = rootView.findViewById(id);
      if (textView31 == null) {
        break missingId;
      }

      return new UpdateAppDialogLayoutBinding((RelativeLayout) rootView, progressBar2, textView31);
    }
    // Reaching here means one lookup failed. The message is the constant prefix followed by that
    // ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
