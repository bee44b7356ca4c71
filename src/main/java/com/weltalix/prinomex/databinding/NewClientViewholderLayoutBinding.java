/*
 * Binds a layout whose root view is itself a NewClientView, so there are no child lookups: bind
 * casts the given root and exposes it both through getRoot and as the public newClientView field.
 * The inflate overloads inflate that layout and pass its root to bind.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltalix.prinomex.R;
import com.weltalix.prinomex.framework.presentation.clientView.NewClientView;

/**
 * A view binding for the new_client_viewholder_layout.xml layout.
 */
public final class NewClientViewholderLayoutBinding implements ViewBinding {
  @NonNull
  private final NewClientView rootView;

  @NonNull
  public final NewClientView newClientView;

  private NewClientViewholderLayoutBinding(@NonNull NewClientView rootView,
      @NonNull NewClientView newClientView) {
    this.rootView = rootView;
    this.newClientView = newClientView;
  }

  @Override
  @NonNull
  public NewClientView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewClientViewholderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewClientViewholderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done by hand below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.new_client_viewholder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewClientViewholderLayoutBinding bind(@NonNull View rootView) {
    // Without this check a null root would cast to null and produce a binding with null fields. A
    // non-null root of another type still fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    NewClientView newClientView = (NewClientView) rootView;

    return new NewClientViewholderLayoutBinding((NewClientView) rootView, newClientView);
  }
}
