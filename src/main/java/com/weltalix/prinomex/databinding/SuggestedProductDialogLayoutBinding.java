/*
 * Holds typed references to the views of suggested_product_dialog_layout: a FrameLayout root with
 * two arrow images and a RecyclerView. Both inflate overloads end in bind. bind looks up each
 * child by ID in a fixed order and builds the holder only when all three are present. Otherwise it
 * throws, naming the first ID that was missing.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weltalix.prinomex.R;

public final class SuggestedProductDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView leftArrow;

  @NonNull
  public final AppCompatImageView rightArrow;

  @NonNull
  public final RecyclerView suggestedProductList;

  private SuggestedProductDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView leftArrow, @NonNull AppCompatImageView rightArrow,
      @NonNull RecyclerView suggestedProductList) {
    this.rootView = rootView;
    this.leftArrow = leftArrow;
    this.rightArrow = rightArrow;
    this.suggestedProductList = suggestedProductList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestedProductDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestedProductDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout parameters for the root.
    // Attaching is left to the check below, so one code path serves both cases.
    View root = inflater.inflate(R.layout.suggested_product_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestedProductDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below while id
    // still holds the ID being searched. For example, if left_arrow is found but right_arrow is
    // not, the message names right_arrow.
    missingId: {
      id = R.id.left_arrow;
      AppCompatImageView leftArrow = rootView.findViewById(id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      AppCompatImageView rightArrow = rootView.findViewById(id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.suggested_product_list;
      RecyclerView suggestedProductList = rootView.findViewById(id);
      if (suggestedProductList == null) {
        break missingId;
      }

      return new SuggestedProductDialogLayoutBinding((FrameLayout) rootView, leftArrow, rightArrow,
          suggestedProductList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
