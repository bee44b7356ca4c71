/*
 * Binds a layout whose root is a single TextView and exposes that view as versionCode. inflate
 * inflates the layout and hands the root to bind, which only casts the root and does no ID lookup.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltalix.prinomex.R;

public final class VersionTextLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView versionCode;

  private VersionTextLayoutBinding(@NonNull TextView rootView, @NonNull TextView versionCode) {
    this.rootView = rootView;
    this.versionCode = versionCode;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VersionTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VersionTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout._version_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VersionTextLayoutBinding bind(@NonNull View rootView) {
    // With no lookup to fail, a null root is the only case rejected here, with the parameter name
    // as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // versionCode is the root itself; a root that is not a TextView throws ClassCastException.
    TextView versionCode = (TextView) rootView;

    return new VersionTextLayoutBinding((TextView) rootView, versionCode);
  }
}
