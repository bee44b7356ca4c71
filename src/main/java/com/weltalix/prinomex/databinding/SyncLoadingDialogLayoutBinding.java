/*
 * Wraps sync_loading_dialog_layout in typed fields: a RelativeLayout root with a cancel button,
 * loading and receiving labels, a progress bar, a scroll view, a LinearLayout named syncTableInfo
 * and a timer text. inflate creates the tree and hands it to bind. bind finds the eight children
 * by ID one after another and builds the holder only once every lookup has succeeded. A single
 * missing view aborts the whole bind with a NullPointerException carrying that view's resource
 * name.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.weltalix.prinomex.R;

public final class SyncLoadingDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton cancelBtn;

  @NonNull
  public final AppCompatTextView loadingLabel;

  @NonNull
  public final AppCompatTextView receivingLabel;

  @NonNull
  public final LinearLayout receivingLabelContainer;

  @NonNull
  public final ProgressBar receivingProgressbar;

  @NonNull
  public final ScrollView scrollView3;

  @NonNull
  public final LinearLayout syncTableInfo;

  @NonNull
  public final TextView timer;

  private SyncLoadingDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton cancelBtn, @NonNull AppCompatTextView loadingLabel,
      @NonNull AppCompatTextView receivingLabel, @NonNull LinearLayout receivingLabelContainer,
      @NonNull ProgressBar receivingProgressbar, @NonNull ScrollView scrollView3,
      @NonNull LinearLayout syncTableInfo, @NonNull TextView timer) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.loadingLabel = loadingLabel;
    this.receivingLabel = receivingLabel;
    this.receivingLabelContainer = receivingLabelContainer;
    this.receivingProgressbar = receivingProgressbar;
    this.scrollView3 = scrollView3;
    this.syncTableInfo = syncTableInfo;
    this.timer = timer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyncLoadingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyncLoadingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then adding by hand means the returned binding always
    // wraps the layout's own root, never the parent.
    View root = inflater.inflate(R.layout.sync_loading_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyncLoadingDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so after a break it holds the ID that came back null.
    // With cancel_btn and loadingLabel present but receiving_label absent, the message names
    // receiving_label.
    missingId: {
      id = R.id.cancel_btn;
      // findViewById is generic, so each assignment casts implicitly. A view with the right ID but
      // a different class throws ClassCastException instead of reaching the missing-ID path.
      MaterialButton cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.loadingLabel;
      AppCompatTextView loadingLabel = rootView.findViewById(id);
      if (loadingLabel == null) {
        break missingId;
      }

      id = R.id.receiving_label;
      AppCompatTextView receivingLabel = rootView.findViewById(id);
      if (receivingLabel == null) {
        break missingId;
      }

      id = R.id.receiving_label_container;
      LinearLayout receivingLabelContainer = rootView.findViewById(id);
      if (receivingLabelContainer == null) {
        break missingId;
      }

      id = R.id.receiving_progressbar;
      ProgressBar receivingProgressbar = rootView.findViewById(id);
      if (receivingProgressbar == null) {
        break missingId;
      }

      id = R.id.scrollView3;
      // scrollView3 is searched from the root like the others, not inside a container, because
      // findViewById covers the whole subtree.
      ScrollView scrollView3 = rootView.findViewById(id);
      if (scrollView3 == null) {
        break missingId;
      }

      id = R.id.sync_table_info;
      LinearLayout syncTableInfo = rootView.findViewById(id);
      if (syncTableInfo == null) {
        break missingId;
      }

      // timer is the last required view, so reaching the constructor below means all eight lookups
      // returned non-null.
      id = R.id.timer;
      TextView timer = rootView.findViewById(id);
      if (timer == null) {
        break missingId;
      }

      return new SyncLoadingDialogLayoutBinding((RelativeLayout) rootView, cancelBtn, loadingLabel,
          receivingLabel, receivingLabelContainer, receivingProgressbar, scrollView3,
          syncTableInfo, timer);
    }
    // Only a break from the block above leads here, because the block ends in a return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
