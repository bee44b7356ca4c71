/*
 * Gives typed access to sync_table_info_layout: a LinearLayout row with a check-mark image, a
 * refresh image, a name label and a progress bar. inflate turns the layout resource into views and
 * passes the root to bind. bind searches for the four children in a fixed order and builds the
 * holder only when all are found. The first ID not found is reported in a NullPointerException.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.weltalix.prinomex.R;

public final class SyncTableInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView checkMark;

  @NonNull
  public final AppCompatImageView refreshBtn;

  @NonNull
  public final AppCompatTextView tableName;

  @NonNull
  public final ProgressBar tableProgressBar;

  private SyncTableInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView checkMark, @NonNull AppCompatImageView refreshBtn,
      @NonNull AppCompatTextView tableName, @NonNull ProgressBar tableProgressBar) {
    this.rootView = rootView;
    this.checkMark = checkMark;
    this.refreshBtn = refreshBtn;
    this.tableName = tableName;
    this.tableProgressBar = tableProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyncTableInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyncTableInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here leaves attaching to the branch below, so the root returned by the inflater is
    // always the row itself.
    View root = inflater.inflate(R.layout.sync_table_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyncTableInfoLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order matters only for the error. With check_mark present and refresh_btn and table_name
    // both missing, the break after refresh_btn leaves id at R.id.refresh_btn, and table_name is
    // never searched.
    missingId: {
      id = R.id.check_mark;
      AppCompatImageView checkMark = rootView.findViewById(id);
      if (checkMark == null) {
        break missingId;
      }

      id = R.id.refresh_btn;
      AppCompatImageView refreshBtn = rootView.findViewById(id);
      if (refreshBtn == null) {
        break missingId;
      }

      id = R.id.table_name;
      AppCompatTextView tableName = rootView.findViewById(id);
      if (tableName == null) {
        break missingId;
      }

      id = R.id.table_progress_bar;
      ProgressBar tableProgressBar = rootView.findViewById(id);
      if (tableProgressBar == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root isn't a LinearLayout fails here
      // with ClassCastException.
      return new SyncTableInfoLayoutBinding((LinearLayout) rootView, checkMark, refreshBtn,
          tableName, tableProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
