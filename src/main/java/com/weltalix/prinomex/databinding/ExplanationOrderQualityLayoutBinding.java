/*
 * Holds typed references to the twelve named views of explanation_order_quality_layout: five
 * status images, an ok button, a title and five numbered text views. inflate builds the tree and
 * delegates to bind. bind checks each id in the order the fields are declared and either
 * constructs the binding or throws for the first view not found. Every field is final and set once
 * in the private constructor, so a binding never changes which views it points to.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.weltalix.prinomex.R;

public final class ExplanationOrderQualityLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView badStatus;

  @NonNull
  public final AppCompatImageView goodStatus;

  @NonNull
  public final AppCompatImageView normalStatus;

  /**
   * Typed AppCompatButton here, while EditItemAmountDialogLayoutBinding binds the same R.id.ok_btn
   * constant as a MaterialButton; each binding casts to the type its own layout uses.
   */
  @NonNull
  public final AppCompatButton okBtn;

  /**
   * Typed as plain TextView, so bind accepts any TextView subclass under order_quality_title.
   */
  @NonNull
  public final TextView orderQualityTitle;

  /**
   * textView27 to textView35 keep their layout ids as field names; the numbering skips 31 to 34,
   * matching the ids bind looks up.
   */
  @NonNull
  public final AppCompatTextView textView27;

  @NonNull
  public final AppCompatTextView textView28;

  @NonNull
  public final AppCompatTextView textView29;

  @NonNull
  public final AppCompatTextView textView30;

  @NonNull
  public final AppCompatTextView textView35;

  @NonNull
  public final AppCompatImageView veryBadStatus;

  @NonNull
  public final AppCompatImageView veryGoodStatus;

  /**
   * Takes the root plus the twelve views in field order; bind passes them by position, so
   * reordering parameters here needs the same change at the call in bind.
   */
  private ExplanationOrderQualityLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView badStatus, @NonNull AppCompatImageView goodStatus,
      @NonNull AppCompatImageView normalStatus, @NonNull AppCompatButton okBtn,
      @NonNull TextView orderQualityTitle, @NonNull AppCompatTextView textView27,
      @NonNull AppCompatTextView textView28, @NonNull AppCompatTextView textView29,
      @NonNull AppCompatTextView textView30, @NonNull AppCompatTextView textView35,
      @NonNull AppCompatImageView veryBadStatus, @NonNull AppCompatImageView veryGoodStatus) {
    this.rootView = rootView;
    this.badStatus = badStatus;
    this.goodStatus = goodStatus;
    this.normalStatus = normalStatus;
    this.okBtn = okBtn;
    this.orderQualityTitle = orderQualityTitle;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.textView29 = textView29;
    this.textView30 = textView30;
    this.textView35 = textView35;
    this.veryBadStatus = veryBadStatus;
    this.veryGoodStatus = veryGoodStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExplanationOrderQualityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's own layout_ attributes are not kept.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExplanationOrderQualityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is consulted here only for layout parameters; attachToParent separately decides
    // whether the root is added.
    View root = inflater.inflate(R.layout.explanation_order_quality_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExplanationOrderQualityLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Twelve lookups, any of which can end the block early; each costs one search of the tree and
    // runs once per binding.
    missingId: {
      id = R.id.bad_status;
      AppCompatImageView badStatus = rootView.findViewById(id);
      if (badStatus == null) {
        break missingId;
      }

      id = R.id.good_status;
      AppCompatImageView goodStatus = rootView.findViewById(id);
      if (goodStatus == null) {
        break missingId;
      }

      id = R.id.normal_status;
      AppCompatImageView normalStatus = rootView.findViewById(id);
      if (normalStatus == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      // findViewById returns the view cast to the local's type, so a view with this id that is not
      // an AppCompatButton raises ClassCastException rather than the missing-view exception.
      AppCompatButton okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.order_quality_title;
      TextView orderQualityTitle = rootView.findViewById(id);
      if (orderQualityTitle == null) {
        break missingId;
      }

      id = R.id.textView27;
      AppCompatTextView textView27 = rootView.findViewById(id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.textView28;
      AppCompatTextView textView28 = rootView.findViewById(id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView29;
      AppCompatTextView textView29 = rootView.findViewById(id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.textView30;
      AppCompatTextView textView30 = rootView.findViewById(id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.textView35;
      AppCompatTextView textView35 = rootView.findViewById(id);
      if (textView35 == null) {
        break missingId;
      }

      id = R.id.very_bad_status;
      AppCompatImageView veryBadStatus = rootView.findViewById(id);
      if (veryBadStatus == null) {
        break missingId;
      }

      id = R.id.very_good_status;
      AppCompatImageView veryGoodStatus = rootView.findViewById(id);
      if (veryGoodStatus == null) {
        break missingId;
      }

      // Only reached with all twelve references non-null, which is what lets the fields carry
      // @NonNull.
      return new ExplanationOrderQualityLayoutBinding((RelativeLayout) rootView, badStatus,
          goodStatus, normalStatus, okBtn, orderQualityTitle, textView27, textView28, textView29,
          textView30, textView35, veryBadStatus, veryGoodStatus);
    }
    // id still holds the failed lookup; for example, losing very_good_status leaves id as
    // R.id.very_good_status, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
