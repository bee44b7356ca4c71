/*
 * Holds typed references to the views of the dialog_generic_search_client layout: a root
 * ConstraintLayout, a ProgressBar and a WebView. Both inflate methods build the view tree and pass
 * it to bind. bind finds each child by id and creates the instance through the private
 * constructor. A tree missing either child makes bind throw rather than return a partial binding.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weltalix.prinomex.R;

public final class DialogGenericSearchClientBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressSpinnerWeb;

  @NonNull
  public final WebView webViewSearch;

  /**
   * Private, so every instance comes from bind after both children have been found non-null.
   */
  private DialogGenericSearchClientBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressSpinnerWeb, @NonNull WebView webViewSearch) {
    this.rootView = rootView;
    this.progressSpinnerWeb = progressSpinnerWeb;
    this.webViewSearch = webViewSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenericSearchClientBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenericSearchClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so parent only supplies layout params. The
    // root is added by hand below, only when asked, and parent must then be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_generic_search_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenericSearchClientBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, break out with its id.
    int id;
    missingId: {
      id = R.id.progressSpinnerWeb;
      ProgressBar progressSpinnerWeb = rootView.findViewById(id);
      if (progressSpinnerWeb == null) {
        break missingId;
      }

      id = R.id.webViewSearch;
      WebView webViewSearch = rootView.findViewById(id);
      if (webViewSearch == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a ConstraintLayout.
      return new DialogGenericSearchClientBinding((ConstraintLayout) rootView, progressSpinnerWeb,
          webViewSearch);
    }
    // Reached only through a break, so id still holds the id whose lookup failed; it is turned
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
