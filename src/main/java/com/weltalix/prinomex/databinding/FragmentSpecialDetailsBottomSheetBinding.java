/*
 * Binds the special-details bottom sheet layout. Its CoordinatorLayout root holds a
 * NestedScrollView sheet, loading and error views, two dismiss controls, a list, a placeholder
 * card, two text views and an included version-text layout. bind walks the children in order,
 * reuses the root as the coordinator field, and wraps the included view in a
 * VersionTextLayoutBinding. It throws naming the first id it cannot find, and both inflate
 * overloads end in bind.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.weltalix.prinomex.R;

public final class FragmentSpecialDetailsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final NestedScrollView bottomSheet;

  /**
   * The same object as rootView; bind takes it from the root instead of looking it up.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final LinearLayout discountError;

  @NonNull
  public final Button dismiss;

  @NonNull
  public final ImageButton dismissFragment;

  /**
   * Holds the binding that VersionTextLayoutBinding.bind built from the line_version_code view,
   * not that view itself.
   */
  @NonNull
  public final VersionTextLayoutBinding lineVersionCode;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final LinearLayout overall;

  @NonNull
  public final RecyclerView specialGroupList;

  @NonNull
  public final MaterialCardView specialPlaceholder;

  @NonNull
  public final TextView specialTitle;

  @NonNull
  public final TextView textView;

  private FragmentSpecialDetailsBottomSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NestedScrollView bottomSheet, @NonNull CoordinatorLayout coordinator,
      @NonNull LinearLayout discountError, @NonNull Button dismiss,
      @NonNull ImageButton dismissFragment, @NonNull VersionTextLayoutBinding lineVersionCode,
      @NonNull ProgressBar loading, @NonNull LinearLayout overall,
      @NonNull RecyclerView specialGroupList, @NonNull MaterialCardView specialPlaceholder,
      @NonNull TextView specialTitle, @NonNull TextView textView) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.coordinator = coordinator;
    this.discountError = discountError;
    this.dismiss = dismiss;
    this.dismissFragment = dismissFragment;
    this.lineVersionCode = lineVersionCode;
    this.loading = loading;
    this.overall = overall;
    this.specialGroupList = specialGroupList;
    this.specialPlaceholder = specialPlaceholder;
    this.specialTitle = specialTitle;
    this.textView = textView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecialDetailsBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecialDetailsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_special_details_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecialDetailsBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottomSheet;
      NestedScrollView bottomSheet = rootView.findViewById(id);
      if (bottomSheet == null) {
        break missingId;
      }

      // There is no lookup and no change to id, so this step never breaks to the error path. A
      // root that is not a CoordinatorLayout fails here with ClassCastException instead.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.discountError;
      LinearLayout discountError = rootView.findViewById(id);
      if (discountError == null) {
        break missingId;
      }

      id = R.id.dismiss;
      Button dismiss = rootView.findViewById(id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.dismissFragment;
      ImageButton dismissFragment = rootView.findViewById(id);
      if (dismissFragment == null) {
        break missingId;
      }

      id = R.id.line_version_code;
      // Fetched as a plain View because only its presence is checked here before it is handed to
      // the nested bind.
      View lineVersionCode = rootView.findViewById(id);
      if (lineVersionCode == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so anything the nested bind throws surfaces even
      // when a later view such as loading is also missing.
      VersionTextLayoutBinding binding_lineVersionCode = VersionTextLayoutBinding.bind(lineVersionCode);

      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.overall;
      LinearLayout overall = rootView.findViewById(id);
      if (overall == null) {
        break missingId;
      }

      id = R.id.specialGroupList;
      RecyclerView specialGroupList = rootView.findViewById(id);
      if (specialGroupList == null) {
        break missingId;
      }

      id = R.id.specialPlaceholder;
      MaterialCardView specialPlaceholder = rootView.findViewById(id);
      if (specialPlaceholder == null) {
        break missingId;
      }

      id = R.id.specialTitle;
      TextView specialTitle = rootView.findViewById(id);
      if (specialTitle == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Receives the nested binding instead of the raw included view, and the root twice: once as
      // rootView and once as coordinator.
      return new FragmentSpecialDetailsBottomSheetBinding((CoordinatorLayout) rootView, bottomSheet,
          coordinator, discountError, dismiss, dismissFragment, binding_lineVersionCode, loading,
          overall, specialGroupList, specialPlaceholder, specialTitle, textView);
    }
    // Reached only by break; the coordinator step never sets id, so the reported name always
    // belongs to a looked-up child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
