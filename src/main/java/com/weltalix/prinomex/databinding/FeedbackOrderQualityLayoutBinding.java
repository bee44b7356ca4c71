/*
 * Exposes the twenty-three named child views of feedback_order_quality_layout as final public
 * fields: seven LinearLayout containers, two OrderQualityIndicatorView instances, an ok button and
 * thirteen text views. An instance comes either from inflate, which creates the tree and calls
 * bind, or from bind called directly on an existing tree. bind searches for every id and fails on
 * the first one absent; otherwise it passes all twenty-three views by position to the private
 * constructor. No field is ever reassigned, and the class neither reads nor writes view content.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.weltalix.prinomex.R;
import com.weltalix.prinomex.framework.presentation.externalMenuFragment.OrderQualityIndicatorView;

/**
 * Final and implementing ViewBinding, so code that only knows ViewBinding can still reach the root
 * through getRoot.
 */
public final class FeedbackOrderQualityLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * feedbackTextContainer and feedbackTextContainerTotal are two separate LinearLayouts with
   * separate ids, and bind requires both.
   */
  @NonNull
  public final LinearLayout feedbackTextContainer;

  @NonNull
  public final LinearLayout feedbackTextContainerTotal;

  @NonNull
  public final AppCompatButton okBtn;

  /**
   * Five container fields follow, one per order_quality_indicator_container id variant. Each is
   * looked up on its own from rootView, so how they nest in the layout does not matter to bind.
   */
  @NonNull
  public final LinearLayout orderQualityIndicatorContainer;

  @NonNull
  public final LinearLayout orderQualityIndicatorContainerCurrent;

  @NonNull
  public final LinearLayout orderQualityIndicatorContainerCurrentLevel;

  @NonNull
  public final LinearLayout orderQualityIndicatorContainerNext;

  @NonNull
  public final LinearLayout orderQualityIndicatorContainerNextLevel;

  /**
   * The assignment in bind casts to OrderQualityIndicatorView, so the layout element with this id
   * must be that class or a subclass.
   */
  @NonNull
  public final OrderQualityIndicatorView orderQualityIndicatorNextViewFeedback;

  @NonNull
  public final OrderQualityIndicatorView orderQualityIndicatorViewFeedback;

  /**
   * orderQualityTitle and titleTotalPointsOrderQuality are typed as plain TextView, and the other
   * eleven text fields as AppCompatTextView.
   */
  @NonNull
  public final TextView orderQualityTitle;

  @NonNull
  public final AppCompatTextView textExclusiveOrderQuality;

  @NonNull
  public final AppCompatTextView textGroupOrderQuality;

  @NonNull
  public final AppCompatTextView textInnovationOrderQuality;

  /**
   * textQualityOrder and textQualityOrderNext are distinct views; bind checks text_quality_order
   * first, so if both are absent the exception names that one.
   */
  @NonNull
  public final AppCompatTextView textQualityOrder;

  @NonNull
  public final AppCompatTextView textQualityOrderNext;

  @NonNull
  public final AppCompatTextView textSegmentsOrderQuality;

  @NonNull
  public final AppCompatTextView textTotalAmountOrderQuality;

  @NonNull
  public final AppCompatTextView titleOrderQualityCurrent;

  @NonNull
  public final AppCompatTextView titleOrderQualityGreat;

  @NonNull
  public final AppCompatTextView titleOrderQualityNext;

  @NonNull
  public final AppCompatTextView titleOrderQualityTarget;

  @NonNull
  public final TextView titleTotalPointsOrderQuality;

  /**
   * Takes the root plus twenty-three view parameters in field order, and bind passes them by
   * position. Reordering here needs a matching change in the call in bind. Swapping two of the
   * same type would still compile but bind the wrong views.
   */
  private FeedbackOrderQualityLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout feedbackTextContainer,
      @NonNull LinearLayout feedbackTextContainerTotal, @NonNull AppCompatButton okBtn,
      @NonNull LinearLayout orderQualityIndicatorContainer,
      @NonNull LinearLayout orderQualityIndicatorContainerCurrent,
      @NonNull LinearLayout orderQualityIndicatorContainerCurrentLevel,
      @NonNull LinearLayout orderQualityIndicatorContainerNext,
      @NonNull LinearLayout orderQualityIndicatorContainerNextLevel,
      @NonNull OrderQualityIndicatorView orderQualityIndicatorNextViewFeedback,
      @NonNull OrderQualityIndicatorView orderQualityIndicatorViewFeedback,
      @NonNull TextView orderQualityTitle, @NonNull AppCompatTextView textExclusiveOrderQuality,
      @NonNull AppCompatTextView textGroupOrderQuality,
      @NonNull AppCompatTextView textInnovationOrderQuality,
      @NonNull AppCompatTextView textQualityOrder, @NonNull AppCompatTextView textQualityOrderNext,
      @NonNull AppCompatTextView textSegmentsOrderQuality,
      @NonNull AppCompatTextView textTotalAmountOrderQuality,
      @NonNull AppCompatTextView titleOrderQualityCurrent,
      @NonNull AppCompatTextView titleOrderQualityGreat,
      @NonNull AppCompatTextView titleOrderQualityNext,
      @NonNull AppCompatTextView titleOrderQualityTarget,
      @NonNull TextView titleTotalPointsOrderQuality) {
    this.rootView = rootView;
    this.feedbackTextContainer = feedbackTextContainer;
    this.feedbackTextContainerTotal = feedbackTextContainerTotal;
    this.okBtn = okBtn;
    this.orderQualityIndicatorContainer = orderQualityIndicatorContainer;
    this.orderQualityIndicatorContainerCurrent = orderQualityIndicatorContainerCurrent;
    this.orderQualityIndicatorContainerCurrentLevel = orderQualityIndicatorContainerCurrentLevel;
    this.orderQualityIndicatorContainerNext = orderQualityIndicatorContainerNext;
    this.orderQualityIndicatorContainerNextLevel = orderQualityIndicatorContainerNextLevel;
    this.orderQualityIndicatorNextViewFeedback = orderQualityIndicatorNextViewFeedback;
    this.orderQualityIndicatorViewFeedback = orderQualityIndicatorViewFeedback;
    this.orderQualityTitle = orderQualityTitle;
    this.textExclusiveOrderQuality = textExclusiveOrderQuality;
    this.textGroupOrderQuality = textGroupOrderQuality;
    this.textInnovationOrderQuality = textInnovationOrderQuality;
    this.textQualityOrder = textQualityOrder;
    this.textQualityOrderNext = textQualityOrderNext;
    this.textSegmentsOrderQuality = textSegmentsOrderQuality;
    this.textTotalAmountOrderQuality = textTotalAmountOrderQuality;
    this.titleOrderQualityCurrent = titleOrderQualityCurrent;
    this.titleOrderQualityGreat = titleOrderQualityGreat;
    this.titleOrderQualityNext = titleOrderQualityNext;
    this.titleOrderQualityTarget = titleOrderQualityTarget;
    this.titleTotalPointsOrderQuality = titleTotalPointsOrderQuality;
  }

  /**
   * Returns the same RelativeLayout that bind received, narrowing ViewBinding's View return type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root is detached, and with no parent its
   * layout_ attributes have no container to be resolved against.
   */
  @NonNull
  public static FeedbackOrderQualityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackOrderQualityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so that root is always the layout's top view; asking the
    // inflater to attach would make it return parent instead, and the cast in bind would then
    // apply to the wrong view.
    View root = inflater.inflate(R.layout.feedback_order_quality_layout, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView below throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a tree inflated by other means, provided its top view is a RelativeLayout and it
   * holds all twenty-three ids.
   */
  @NonNull
  public static FeedbackOrderQualityLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so at a break it names exactly the view that was not
    // found; the lookups run in field order.
    missingId: {
      id = R.id.feedback_text_container;
      LinearLayout feedbackTextContainer = rootView.findViewById(id);
      if (feedbackTextContainer == null) {
        break missingId;
      }

      id = R.id.feedback_text_container_total;
      LinearLayout feedbackTextContainerTotal = rootView.findViewById(id);
      if (feedbackTextContainerTotal == null) {
        break missingId;
      }

      // findViewById searches only this rootView and its descendants, so a view elsewhere on
      // screen carrying the shared R.id.ok_btn constant is never picked up.
      id = R.id.ok_btn;
      AppCompatButton okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.order_quality_indicator_container;
      LinearLayout orderQualityIndicatorContainer = rootView.findViewById(id);
      if (orderQualityIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.order_quality_indicator_container_current;
      LinearLayout orderQualityIndicatorContainerCurrent = rootView.findViewById(id);
      if (orderQualityIndicatorContainerCurrent == null) {
        break missingId;
      }

      id = R.id.order_quality_indicator_container_current_level;
      LinearLayout orderQualityIndicatorContainerCurrentLevel = rootView.findViewById(id);
      if (orderQualityIndicatorContainerCurrentLevel == null) {
        break missingId;
      }

      id = R.id.order_quality_indicator_container_next;
      LinearLayout orderQualityIndicatorContainerNext = rootView.findViewById(id);
      if (orderQualityIndicatorContainerNext == null) {
        break missingId;
      }

      id = R.id.order_quality_indicator_container_next_level;
      LinearLayout orderQualityIndicatorContainerNextLevel = rootView.findViewById(id);
      if (orderQualityIndicatorContainerNextLevel == null) {
        break missingId;
      }

      // These two ids keep their camelCase spelling in R.id, and the field names match them
      // directly.
      id = R.id.orderQualityIndicatorNextViewFeedback;
      OrderQualityIndicatorView orderQualityIndicatorNextViewFeedback = rootView.findViewById(id);
      if (orderQualityIndicatorNextViewFeedback == null) {
        break missingId;
      }

      id = R.id.orderQualityIndicatorViewFeedback;
      OrderQualityIndicatorView orderQualityIndicatorViewFeedback = rootView.findViewById(id);
      if (orderQualityIndicatorViewFeedback == null) {
        break missingId;
      }

      id = R.id.order_quality_title;
      TextView orderQualityTitle = rootView.findViewById(id);
      if (orderQualityTitle == null) {
        break missingId;
      }

      id = R.id.text_exclusive_order_quality;
      AppCompatTextView textExclusiveOrderQuality = rootView.findViewById(id);
      if (textExclusiveOrderQuality == null) {
        break missingId;
      }

      id = R.id.text_group_order_quality;
      AppCompatTextView textGroupOrderQuality = rootView.findViewById(id);
      if (textGroupOrderQuality == null) {
        break missingId;
      }

      id = R.id.text_innovation_order_quality;
      AppCompatTextView textInnovationOrderQuality = rootView.findViewById(id);
      if (textInnovationOrderQuality == null) {
        break missingId;
      }

      id = R.id.text_quality_order;
      AppCompatTextView textQualityOrder = rootView.findViewById(id);
      if (textQualityOrder == null) {
        break missingId;
      }

      id = R.id.text_quality_order_next;
      AppCompatTextView textQualityOrderNext = rootView.findViewById(id);
      if (textQualityOrderNext == null) {
        break missingId;
      }

      id = R.id.text_segments_order_quality;
      AppCompatTextView textSegmentsOrderQuality = rootView.findViewById(id);
      if (textSegmentsOrderQuality == null) {
        break missingId;
      }

      id = R.id.text_total_amount_order_quality;
      AppCompatTextView textTotalAmountOrderQuality = rootView.findViewById(id);
      if (textTotalAmountOrderQuality == null) {
        break missingId;
      }

      id = R.id.title_order_quality_current;
      AppCompatTextView titleOrderQualityCurrent = rootView.findViewById(id);
      if (titleOrderQualityCurrent == null) {
        break missingId;
      }

      id = R.id.title_order_quality_great;
      AppCompatTextView titleOrderQualityGreat = rootView.findViewById(id);
      if (titleOrderQualityGreat == null) {
        break missingId;
      }

      id = R.id.title_order_quality_next;
      AppCompatTextView titleOrderQualityNext = rootView.findViewById(id);
      if (titleOrderQualityNext == null) {
        break missingId;
      }

      id = R.id.title_order_quality_target;
      AppCompatTextView titleOrderQualityTarget = rootView.findViewById(id);
      if (titleOrderQualityTarget == null) {
        break missingId;
      }

      // Last lookup; passing this check means all twenty-three views were found.
      id = R.id.title_total_points_order_quality;
      TextView titleTotalPointsOrderQuality = rootView.findViewById(id);
      if (titleTotalPointsOrderQuality == null) {
        break missingId;
      }

      // Casts rootView only after every lookup succeeds. A tree missing an id therefore fails
      // first with the NullPointerException below. A tree holding every id but whose top view is
      // not a RelativeLayout fails here with ClassCastException.
      return new FeedbackOrderQualityLayoutBinding((RelativeLayout) rootView, feedbackTextContainer,
          feedbackTextContainerTotal, okBtn, orderQualityIndicatorContainer,
          orderQualityIndicatorContainerCurrent, orderQualityIndicatorContainerCurrentLevel,
          orderQualityIndicatorContainerNext, orderQualityIndicatorContainerNextLevel,
          orderQualityIndicatorNextViewFeedback, orderQualityIndicatorViewFeedback, orderQualityTitle,
          textExclusiveOrderQuality, textGroupOrderQuality, textInnovationOrderQuality,
          textQualityOrder, textQualityOrderNext, textSegmentsOrderQuality,
          textTotalAmountOrderQuality, titleOrderQualityCurrent, titleOrderQualityGreat,
          titleOrderQualityNext, titleOrderQualityTarget, titleTotalPointsOrderQuality);
    }
    // Worked case: a tree holding everything up to text_segments_order_quality but lacking
    // text_total_amount_order_quality stops at that lookup. The message then reads "Missing
    // required view with ID: " followed by package:id/text_total_amount_order_quality.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
