/*
 * Wraps the bread_crumb_view_layout tree in a typed holder that exposes its root
 * HorizontalScrollView and the LinearLayout found under R.id.crumbs_path. Both inflate overloads
 * pass their result to bind, and so does any caller that already holds an inflated tree. bind
 * resolves that one view and builds the holder only when the view is present.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltalix.prinomex.R;

public final class BreadCrumbViewLayoutBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout crumbsPath;

  private BreadCrumbViewLayoutBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout crumbsPath) {
    this.rootView = rootView;
    this.crumbsPath = crumbsPath;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BreadCrumbViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BreadCrumbViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens below and needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.bread_crumb_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BreadCrumbViewLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.crumbs_path;
      LinearLayout crumbsPath = rootView.findViewById(id);
      if (crumbsPath == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree given to bind is not rooted at a
      // HorizontalScrollView.
      return new BreadCrumbViewLayoutBinding((HorizontalScrollView) rootView, crumbsPath);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
