/*
 * Maps the client-with-order item layout to typed fields: AppCompat text and image views, a
 * clickable LinearLayout, a TextView, a FrameLayout and a RecyclerView, all under a RelativeLayout
 * root. Both inflate overloads load R.layout.client_with_order_view_holder_layout and call bind.
 * bind fetches the six IDs in turn and throws on the first one absent. The constructor is private,
 * so a returned instance always has every field filled.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weltalix.prinomex.R;

public final class ClientWithOrderViewHolderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView clientIdentification;

  @NonNull
  public final LinearLayout clientWithOrderContainerClick;

  @NonNull
  public final TextView clientWithOrderMsgEmptyList;

  @NonNull
  public final FrameLayout hidableContent;

  @NonNull
  public final RecyclerView orderList;

  @NonNull
  public final AppCompatImageView showMore;

  /**
   * Stores views already validated by bind; being private, it cannot be reached with unchecked
   * arguments.
   */
  private ClientWithOrderViewHolderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView clientIdentification,
      @NonNull LinearLayout clientWithOrderContainerClick,
      @NonNull TextView clientWithOrderMsgEmptyList, @NonNull FrameLayout hidableContent,
      @NonNull RecyclerView orderList, @NonNull AppCompatImageView showMore) {
    this.rootView = rootView;
    this.clientIdentification = clientIdentification;
    this.clientWithOrderContainerClick = clientWithOrderContainerClick;
    this.clientWithOrderMsgEmptyList = clientWithOrderMsgEmptyList;
    this.hidableContent = hidableContent;
    this.orderList = orderList;
    this.showMore = showMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation: with no parent, the root's layout attributes produce no layout params and
   * the result is attached nowhere.
   */
  @NonNull
  public static ClientWithOrderViewHolderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientWithOrderViewHolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the layout root, which bind needs, and leaves attaching to the
    // branch below.
    View root = inflater.inflate(R.layout.client_with_order_view_holder_layout, parent, false);
    // Requires parent to be non-null when attachToParent is true; addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientWithOrderViewHolderLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.client_identification;
      // The generic lookup casts to AppCompatTextView on assignment, so a plain TextView under
      // client_identification throws ClassCastException rather than taking the missing-ID path.
      AppCompatTextView clientIdentification = rootView.findViewById(id);
      if (clientIdentification == null) {
        break missingId;
      }

      id = R.id.client_with_order_container_click;
      LinearLayout clientWithOrderContainerClick = rootView.findViewById(id);
      if (clientWithOrderContainerClick == null) {
        break missingId;
      }

      id = R.id.client_with_order_msg_empty_list;
      TextView clientWithOrderMsgEmptyList = rootView.findViewById(id);
      if (clientWithOrderMsgEmptyList == null) {
        break missingId;
      }

      id = R.id.hidable_content;
      FrameLayout hidableContent = rootView.findViewById(id);
      if (hidableContent == null) {
        break missingId;
      }

      id = R.id.order_list;
      RecyclerView orderList = rootView.findViewById(id);
      if (orderList == null) {
        break missingId;
      }

      id = R.id.show_more;
      // Here too the result must be an AppCompatImageView; a view of another class under show_more
      // fails on the cast, not the null check.
      AppCompatImageView showMore = rootView.findViewById(id);
      if (showMore == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the root must also be a
      // RelativeLayout, or ClassCastException is thrown here.
      return new ClientWithOrderViewHolderLayoutBinding((RelativeLayout) rootView,
          clientIdentification, clientWithOrderContainerClick, clientWithOrderMsgEmptyList,
          hidableContent, orderList, showMore);
    }
    // id still holds the first ID that was not found, because each break follows right after its
    // assignment; getResourceName gives its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
