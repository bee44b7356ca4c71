/*
 * Maps sync_indicator_view_layout onto typed fields: a RelativeLayout holding an icon and a text
 * label. The inflate overloads build the tree and pass it to bind. bind requires both children to
 * be found by ID before it constructs the holder, and otherwise throws a NullPointerException
 * naming the absent ID.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.weltalix.prinomex.R;

public final class SyncIndicatorViewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView syncTypeIcon;

  @NonNull
  public final AppCompatTextView syncTypeText;

  private SyncIndicatorViewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView syncTypeIcon, @NonNull AppCompatTextView syncTypeText) {
    this.rootView = rootView;
    this.syncTypeIcon = syncTypeIcon;
    this.syncTypeText = syncTypeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyncIndicatorViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyncIndicatorViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sync_indicator_view_layout, parent, false);
    // If attachToParent is true but the parent is null, this call throws, so attaching must be
    // paired with a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyncIndicatorViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // sync_type_icon is checked before sync_type_text, so if both are absent the error names only
    // the icon's ID.
    missingId: {
      id = R.id.sync_type_icon;
      AppCompatImageView syncTypeIcon = rootView.findViewById(id);
      if (syncTypeIcon == null) {
        break missingId;
      }

      id = R.id.sync_type_text;
      AppCompatTextView syncTypeText = rootView.findViewById(id);
      if (syncTypeText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. Any other root class raises
      // ClassCastException instead of the missing-ID error.
      return new SyncIndicatorViewLayoutBinding((RelativeLayout) rootView, syncTypeIcon,
          syncTypeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
