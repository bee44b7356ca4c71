/*
 * Wraps the loading dialog layout, a LinearLayout holding one progress bar, so the dialog can
 * reach that bar through a typed field. Both inflate paths end in bind, which requires the bar and
 * otherwise throws with its resource name.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltalix.prinomex.R;

public final class LoadDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressbarLoad;

  private LoadDialogBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressbarLoad) {
    this.rootView = rootView;
    this.progressbarLoad = progressbarLoad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; it joins parent only through addView, which throws on a
    // null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.load_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadDialogBinding bind(@NonNull View rootView) {
    // Looks up the required view; if missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.progressbar_load;
      ProgressBar progressbarLoad = rootView.findViewById(id);
      if (progressbarLoad == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new LoadDialogBinding((LinearLayout) rootView, progressbarLoad);
    }
    // Only one ID can fail here, so the message always names progressbar_load.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
