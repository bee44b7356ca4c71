/*
 * Binds the PDF creation feedback layout: two text views and a progress bar under a RelativeLayout
 * root. The inflate overloads build the tree, and bind resolves page_info, progressBar and
 * textView34 in that order. It creates an instance only when all three exist and otherwise throws
 * a NullPointerException naming the first one missing.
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

public final class PdfCreationFeedbackLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * pageInfo and textView34 are both TextViews; only the id each was found under tells them apart.
   */
  @NonNull
  public final TextView pageInfo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView34;

  private PdfCreationFeedbackLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView pageInfo, @NonNull ProgressBar progressBar, @NonNull TextView textView34) {
    this.rootView = rootView;
    this.pageInfo = pageInfo;
    this.progressBar = progressBar;
    this.textView34 = textView34;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfCreationFeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfCreationFeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root without adding it; attachment waits for the
    // flag check, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.pdf_creation_feedback_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfCreationFeedbackLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.page_info;
      TextView pageInfo = rootView.findViewById(id);
      if (pageInfo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = rootView.findViewById(id);
      if (textView34 == null) {
        break missingId;
      }

      // ClassCastException here if the root is not a RelativeLayout.
      return new PdfCreationFeedbackLayoutBinding((RelativeLayout) rootView, pageInfo, progressBar,
          textView34);
    }
    // id holds the last id tried, so a missing textView34 with the other two present reports
    // textView34.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
