/*
 * Gives typed access to the client selection screen layout: the RelativeLayout root, seven child
 * views and one nested binding for the filter section. The inflate overloads create the tree from
 * R.layout.client_selection_fragment_layout and delegate to bind. bind resolves each ID in a fixed
 * order, wraps the filter section in FiltersClientSelectLayoutBinding and passes everything to the
 * private constructor. An instance exists only when every lookup succeeded, so callers can use
 * each field without null checks.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.weltalix.prinomex.R;
import com.leinardi.android.speeddial.SpeedDialView;

public final class ClientSelectionFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View backgroundShadowSpeeddialId;

  @NonNull
  public final RecyclerView clientList;

  @NonNull
  public final AppCompatTextView clientMsgEmptyList;

  /**
   * Holds a nested binding object rather than the raw view; the filter section's own children are
   * reached through it.
   */
  @NonNull
  public final FiltersClientSelectLayoutBinding filterSelectClient;

  @NonNull
  public final ProgressBar progressBarLoadClient;

  @NonNull
  public final SpeedDialView speedDial;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  private ClientSelectionFragmentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View backgroundShadowSpeeddialId, @NonNull RecyclerView clientList,
      @NonNull AppCompatTextView clientMsgEmptyList,
      @NonNull FiltersClientSelectLayoutBinding filterSelectClient,
      @NonNull ProgressBar progressBarLoadClient, @NonNull SpeedDialView speedDial,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backgroundShadowSpeeddialId = backgroundShadowSpeeddialId;
    this.clientList = clientList;
    this.clientMsgEmptyList = clientMsgEmptyList;
    this.filterSelectClient = filterSelectClient;
    this.progressBarLoadClient = progressBarLoadClient;
    this.speedDial = speedDial;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller decides where getRoot() is placed and
   * which layout params it gets.
   */
  @NonNull
  public static ClientSelectionFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientSelectionFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater: with true it would return parent, and bind
    // would then search from the wrong root and cast it.
    View root = inflater.inflate(R.layout.client_selection_fragment_layout, parent, false);
    // parent is nullable in the signature, but this branch requires it to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientSelectionFragmentLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Typed as plain View, so a view of any class under this ID satisfies the lookup.
      id = R.id.background_shadow_speeddial_id;
      View backgroundShadowSpeeddialId = rootView.findViewById(id);
      if (backgroundShadowSpeeddialId == null) {
        break missingId;
      }

      id = R.id.client_list;
      RecyclerView clientList = rootView.findViewById(id);
      if (clientList == null) {
        break missingId;
      }

      id = R.id.client_msg_empty_list;
      AppCompatTextView clientMsgEmptyList = rootView.findViewById(id);
      if (clientMsgEmptyList == null) {
        break missingId;
      }

      id = R.id.filter_select_client;
      // Looked up as a plain View first, so a missing filter section is reported through the same
      // error path as every other ID before it is handed to the nested bind.
      View filterSelectClient = rootView.findViewById(id);
      if (filterSelectClient == null) {
        break missingId;
      }
      // This call sits inside the labeled block but outside its null checks, so any exception it
      // throws leaves this method directly instead of reaching the message below.
      FiltersClientSelectLayoutBinding binding_filterSelectClient = FiltersClientSelectLayoutBinding.bind(filterSelectClient);

      id = R.id.progress_bar_load_client;
      ProgressBar progressBarLoadClient = rootView.findViewById(id);
      if (progressBarLoadClient == null) {
        break missingId;
      }

      id = R.id.speedDial;
      SpeedDialView speedDial = rootView.findViewById(id);
      if (speedDial == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout is the last check; a layout whose root is another type
      // fails here with ClassCastException even though all child IDs were found.
      return new ClientSelectionFragmentLayoutBinding((RelativeLayout) rootView,
          backgroundShadowSpeeddialId, clientList, clientMsgEmptyList, binding_filterSelectClient,
          progressBarLoadClient, speedDial, swipeRefreshLayout, toolbar);
    }
    // Only a break leads here, so id names the first lookup that returned null, converted to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
