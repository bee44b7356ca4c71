/*
 * Gives typed access to the views of the dialog_escalated_activator layout, a LinearLayout holding
 * an OK button, a container layout, a RecyclerView, a circular progress indicator and a title.
 * inflate creates the tree and hands it to bind, which checks all five ids in turn and throws on
 * the first one that is absent. On success, callers work with the public fields directly instead
 * of repeating lookups.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.weltalix.prinomex.R;

public final class DialogEscalatedActivatorBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind assumes the layout's top element is a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final LinearLayout layoutRecycle;

  @NonNull
  public final RecyclerView productsAtivadoresRecyclerView;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private so that every instance has passed the lookups in bind and no field is null.
   */
  private DialogEscalatedActivatorBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnOk, @NonNull LinearLayout layoutRecycle,
      @NonNull RecyclerView productsAtivadoresRecyclerView,
      @NonNull CircularProgressIndicator progress, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.layoutRecycle = layoutRecycle;
    this.productsAtivadoresRecyclerView = productsAtivadoresRecyclerView;
    this.progress = progress;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEscalatedActivatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEscalatedActivatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation through addView, so a true flag with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_escalated_activator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEscalatedActivatorBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // Each lookup that returns null breaks to the error path; if progress is absent, the message
    // names R.id.progress.
    missingId: {
      id = R.id.btn_ok;
      // Searches the descendants of rootView, not rootView itself.
      MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.layout_recycle;
      LinearLayout layoutRecycle = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecycle == null) {
        break missingId;
      }

      id = R.id.products_ativadores_recycler_view;
      RecyclerView productsAtivadoresRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productsAtivadoresRecyclerView == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout root is another type.
      return new DialogEscalatedActivatorBinding((LinearLayout) rootView, btnOk, layoutRecycle,
          productsAtivadoresRecyclerView, progress, title);
    }
    // Resolves the id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
