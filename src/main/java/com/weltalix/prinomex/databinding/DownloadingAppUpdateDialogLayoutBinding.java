/*
 * Holds typed references to the downloading_app_update_dialog_layout views: a RelativeLayout root,
 * a ProgressBar and two TextViews. The inflate overloads produce the tree and pass it to bind.
 * bind looks up the three children by id in a fixed order and calls the private constructor only
 * when all exist. Otherwise it throws naming the first missing id. Fields are final and set once
 * per binding.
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

public final class DownloadingAppUpdateDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView3;

  /**
   * Private; bind is the only caller, after checking each view for null.
   */
  private DownloadingAppUpdateDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar3, @NonNull TextView textView20,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.progressBar3 = progressBar3;
    this.textView20 = textView20;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadingAppUpdateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadingAppUpdateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the optional addView below does, and it needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.downloading_app_update_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadingAppUpdateDialogLayoutBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, break out with its id.
    int id;
    missingId: {
      // If both text views were missing, textView20 would be named, because it is checked before
      // textView3 and the search stops at the first failure.
      id = R.id.progressBar3;
      ProgressBar progressBar3 = rootView.findViewById(id);
      if (progressBar3 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = rootView.findViewById(id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the root is not a RelativeLayout.
      return new DownloadingAppUpdateDialogLayoutBinding((RelativeLayout) rootView, progressBar3,
          textView20, textView3);
    }
    // Only a break reaches this point, so id holds the failed lookup, resolved to its resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
