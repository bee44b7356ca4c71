/*
 * ML Kit task listeners for the two camera paths: the success listeners forward the first
 * barcode's rawValue, and the failure listeners log the error.
 */
package jsl.barcodlib.utils

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.mlkit.vision.barcode.Barcode

/**
 * Passes the first code read from a camera2 frame to the camera's observers.
 */
internal class BarcodeSuccessListener(private val listener: CameraImageAvailableListener) : OnSuccessListener<List<Barcode>> {
  override fun onSuccess(barcodes: List<Barcode>) {
    // Other barcodes in the same frame are dropped, and a first barcode with a null rawValue
    // forwards nothing even if later ones have values.
    barcodes.firstOrNull()?.rawValue?.let { listener.outer.notifyObservers(it) }
  }
}

/**
 * Passes the first code read from a preview frame to the preview's callback.
 */
internal class PreviewSuccessListener(private val frameCallback: CameraPreviewFrameCallback) : OnSuccessListener<List<Barcode>> {
  override fun onSuccess(barcodes: List<Barcode>) {
    barcodes.firstOrNull()?.rawValue?.let(frameCallback.preview.onBarcodeRead)
  }
}

/**
 * The two failure listeners differ only in their log tag.
 */
internal val barcodeFailureListener = OnFailureListener { Log.e("Camera", "Barcode detection failed", it) }

internal val detectionFailureListener = OnFailureListener { Log.e("CameraPreview", "Barcode detection failed", it) }
