/*
 * Binds the suggested_products_bottom_layout tree to typed fields: a ConstraintLayout root with
 * two arrow images, a RecyclerView and a text view. inflate creates the tree from the layout
 * resource and delegates to bind. bind checks the four children in order and throws with the
 * resource name of the first one absent.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weltalix.prinomex.R;

public final class SuggestedProductsBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView leftArrow;

  @NonNull
  public final AppCompatImageView rightArrow;

  /**
   * This is not a child: bind fills it with the root itself, so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout suggestedProductBottomViewRoot;

  @NonNull
  public final RecyclerView suggestedProductList;

  @NonNull
  public final AppCompatTextView textView13;

  private SuggestedProductsBottomLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView leftArrow, @NonNull AppCompatImageView rightArrow,
      @NonNull ConstraintLayout suggestedProductBottomViewRoot,
      @NonNull RecyclerView suggestedProductList, @NonNull AppCompatTextView textView13) {
    this.rootView = rootView;
    this.leftArrow = leftArrow;
    this.rightArrow = rightArrow;
    this.suggestedProductBottomViewRoot = suggestedProductBottomViewRoot;
    this.suggestedProductList = suggestedProductList;
    this.textView13 = textView13;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestedProductsBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestedProductsBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. A parent given with attachToParent false
    // only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.suggested_products_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestedProductsBottomLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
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

      // Taking the root needs no lookup, so id keeps R.id.right_arrow here. A root of another
      // class fails with ClassCastException, which bypasses the missing-ID message.
      ConstraintLayout suggestedProductBottomViewRoot = (ConstraintLayout) rootView;

      id = R.id.suggested_product_list;
      RecyclerView suggestedProductList = rootView.findViewById(id);
      if (suggestedProductList == null) {
        break missingId;
      }

      // textView13 is looked up last, so when several views are missing the message still names
      // only the earliest one in this order.
      id = R.id.textView13;
      AppCompatTextView textView13 = rootView.findViewById(id);
      if (textView13 == null) {
        break missingId;
      }

      return new SuggestedProductsBottomLayoutBinding((ConstraintLayout) rootView, leftArrow,
          rightArrow, suggestedProductBottomViewRoot, suggestedProductList, textView13);
    }
    // This is reached only through a break, so id is exactly the lookup that returned null.
    // getResourceName turns it into the package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
