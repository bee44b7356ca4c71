/*
 * Binds the page indicator layout, an image view and a text view inside a FrameLayout root.
 * inflate creates the tree, and bind finds both children by id in that order. It returns an
 * instance only when both exist and otherwise throws a NullPointerException naming the first one
 * absent.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.weltalix.prinomex.R;

public final class PageIndicatorLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView indicator;

  @NonNull
  public final TextView indicatorNumber;

  private PageIndicatorLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView indicator, @NonNull TextView indicatorNumber) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.indicatorNumber = indicatorNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither given layout params by a container nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_indicator_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageIndicatorLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // indicator is checked first, so if both are absent the message names indicator, not
      // indicator_number.
      id = R.id.indicator;
      AppCompatImageView indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.indicator_number;
      // If the view with this id is of another class, the implicit cast in this assignment throws
      // ClassCastException rather than yielding null.
      TextView indicatorNumber = rootView.findViewById(id);
      if (indicatorNumber == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a FrameLayout.
      return new PageIndicatorLayoutBinding((FrameLayout) rootView, indicator, indicatorNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
