/*
 * Binds the barcode preview layout: a floating flash button, a GraphicOverlay and a
 * CameraSourcePreview inside a FrameLayout root. inflate turns the layout resource into views, and
 * bind finds the three children by id in that order. An instance exists only when all of them do;
 * the first one absent is named in a NullPointerException. The fields are final and public, read
 * directly by whoever holds the instance.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.weltalix.prinomex.R;
import com.weltalix.prinomex.barcode.newbarcode.CameraSourcePreview;
import com.weltalix.prinomex.barcode.newbarcode.GraphicOverlay;

public final class PreviewBarcodeActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton flashBtn;

  /**
   * bind only checks that a view with each id exists; if the view under that id is of another
   * class, assigning it to these field types throws ClassCastException.
   */
  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final CameraSourcePreview previewView;

  private PreviewBarcodeActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton flashBtn, @NonNull GraphicOverlay graphicOverlay,
      @NonNull CameraSourcePreview previewView) {
    this.rootView = rootView;
    this.flashBtn = flashBtn;
    this.graphicOverlay = graphicOverlay;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewBarcodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewBarcodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preview_barcode_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewBarcodeActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // flash_btn comes first in the check order, so if it and preview_view are both absent,
      // flash_btn is the one reported.
      id = R.id.flash_btn;
      FloatingActionButton flashBtn = rootView.findViewById(id);
      if (flashBtn == null) {
        break missingId;
      }

      id = R.id.graphic_overlay;
      GraphicOverlay graphicOverlay = rootView.findViewById(id);
      if (graphicOverlay == null) {
        break missingId;
      }

      id = R.id.preview_view;
      CameraSourcePreview previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException for any other root type.
      return new PreviewBarcodeActivityBinding((FrameLayout) rootView, flashBtn, graphicOverlay,
          previewView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
