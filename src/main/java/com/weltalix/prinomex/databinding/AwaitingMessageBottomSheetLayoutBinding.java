/*
 * Wraps the awaiting-message bottom sheet layout: the inflate overloads create its view tree and
 * pass the root to bind, which looks up the two text views, the image button and the Material
 * button by ID and stores them in final fields. A missing view stops bind with an exception, so
 * every instance that exists has all fields non-null, and they never change.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.weltalix.prinomex.R;

/**
 * Typed handles to the views of awaiting_message_bottom_sheet_layout; all must be present.
 */
public final class AwaitingMessageBottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageButton dismissFragment;

  @NonNull
  public final MaterialButton okBtn;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private AwaitingMessageBottomSheetLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView content, @NonNull ImageButton dismissFragment, @NonNull MaterialButton okBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.dismissFragment = dismissFragment;
    this.okBtn = okBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AwaitingMessageBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AwaitingMessageBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false, so the returned view is the layout's own root and not the
    // parent; attaching is then done by hand, and attachToParent true with a null parent throws
    // NullPointerException in addView.
    View root = inflater.inflate(R.layout.awaiting_message_bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AwaitingMessageBottomSheetLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id on the first view not
    // found: with content present and dismiss_fragment absent, the message names dismiss_fragment.
    missingId: {
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dismiss_fragment;
      ImageButton dismissFragment = rootView.findViewById(id);
      if (dismissFragment == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      MaterialButton okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, else ClassCastException.
      return new AwaitingMessageBottomSheetLayoutBinding((LinearLayout) rootView, content, dismissFragment, okBtn, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
