/*
 * Wraps the client-with-charter item layout in an object with one typed field per required view:
 * two TextViews, a LinearLayout, a FrameLayout, a RecyclerView and an ImageView under a
 * RelativeLayout root. The inflate overloads load R.layout.client_with_charter_viewholder_layout
 * and defer to bind. bind resolves the six IDs in order and throws on the first one absent. The
 * private constructor only stores what bind found, and all fields are final, so each stays
 * non-null for the object's lifetime.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weltalix.prinomex.R;

public final class ClientWithCharterViewholderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView clientCharterList;

  @NonNull
  public final TextView clientIdentification;

  @NonNull
  public final LinearLayout clientWithCharterContainerClick;

  @NonNull
  public final TextView clientWithCharterMsgEmptyList;

  @NonNull
  public final FrameLayout hidableContent;

  @NonNull
  public final ImageView showMore;

  /**
   * Private so that the checks in bind cannot be bypassed; it just stores the already-validated
   * views.
   */
  private ClientWithCharterViewholderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView clientCharterList, @NonNull TextView clientIdentification,
      @NonNull LinearLayout clientWithCharterContainerClick,
      @NonNull TextView clientWithCharterMsgEmptyList, @NonNull FrameLayout hidableContent,
      @NonNull ImageView showMore) {
    this.rootView = rootView;
    this.clientCharterList = clientCharterList;
    this.clientIdentification = clientIdentification;
    this.clientWithCharterContainerClick = clientWithCharterContainerClick;
    this.clientWithCharterMsgEmptyList = clientWithCharterMsgEmptyList;
    this.hidableContent = hidableContent;
    this.showMore = showMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not turned into layout params and
   * nothing is attached.
   */
  @NonNull
  public static ClientWithCharterViewholderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, parent still shapes the root's layout params, but adding getRoot()
   * to a container is left to the caller.
   */
  @NonNull
  public static ClientWithCharterViewholderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater so the returned View is the layout root that bind
    // expects to cast, not parent.
    View root = inflater.inflate(R.layout.client_with_charter_viewholder_layout, parent, false);
    // A null parent with attachToParent true fails here on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientWithCharterViewholderLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // If several IDs are missing, only the first in this sequence is reported; with
      // client_charter_list and show_more both absent, the message names client_charter_list.
      id = R.id.client_charter_list;
      RecyclerView clientCharterList = rootView.findViewById(id);
      if (clientCharterList == null) {
        break missingId;
      }

      id = R.id.client_identification;
      TextView clientIdentification = rootView.findViewById(id);
      if (clientIdentification == null) {
        break missingId;
      }

      id = R.id.client_with_charter_container_click;
      LinearLayout clientWithCharterContainerClick = rootView.findViewById(id);
      if (clientWithCharterContainerClick == null) {
        break missingId;
      }

      id = R.id.client_with_charter_msg_empty_list;
      TextView clientWithCharterMsgEmptyList = rootView.findViewById(id);
      if (clientWithCharterMsgEmptyList == null) {
        break missingId;
      }

      id = R.id.hidable_content;
      FrameLayout hidableContent = rootView.findViewById(id);
      if (hidableContent == null) {
        break missingId;
      }

      id = R.id.show_more;
      ImageView showMore = rootView.findViewById(id);
      if (showMore == null) {
        break missingId;
      }

      // The RelativeLayout cast is checked last; a different root type throws ClassCastException
      // here rather than the missing-view error.
      return new ClientWithCharterViewholderLayoutBinding((RelativeLayout) rootView,
          clientCharterList, clientIdentification, clientWithCharterContainerClick,
          clientWithCharterMsgEmptyList, hidableContent, showMore);
    }
    // Only the breaks lead here, so id holds the failed lookup's ID, which getResourceName
    // converts into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
