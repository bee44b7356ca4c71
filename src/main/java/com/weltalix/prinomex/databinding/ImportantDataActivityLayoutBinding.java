/*
 * Wraps the important data activity layout, a RelativeLayout holding a progress bar and a title
 * text, so callers reach those two views through typed fields instead of repeated ID lookups.
 * Callers either inflate the layout, optionally adding it to a parent, or pass an already inflated
 * root to bind. Both paths end in bind, which checks that the two child views exist and then
 * either builds the holder or throws.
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

public final class ImportantDataActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressImportantData;

  @NonNull
  public final TextView textTitleImportantData;

  private ImportantDataActivityLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressImportantData, @NonNull TextView textTitleImportantData) {
    this.rootView = rootView;
    this.progressImportantData = progressImportantData;
    this.textTitleImportantData = textTitleImportantData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImportantDataActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImportantDataActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so attaching happens only through addView below;
    // if attachToParent is true while parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.important_data_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImportantDataActivityLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.progress_important_data;
      ProgressBar progressImportantData = rootView.findViewById(id);
      if (progressImportantData == null) {
        break missingId;
      }

      id = R.id.text_title_important_data;
      TextView textTitleImportantData = rootView.findViewById(id);
      if (textTitleImportantData == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException here, even after both children were found.
      return new ImportantDataActivityLayoutBinding((RelativeLayout) rootView,
          progressImportantData, textTitleImportantData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
