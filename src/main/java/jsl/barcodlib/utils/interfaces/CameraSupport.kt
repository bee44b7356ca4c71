/*
 * Lets the barcode reader work with any camera implementation.
 */
package jsl.barcodlib.utils.interfaces

import android.view.SurfaceHolder
import java.util.Observer

/**
 * What the barcode reader needs from a camera: opening it on a preview surface, closing it,
 * orientation, flash and the observers that receive each code read.
 */
interface CameraSupport {
  /**
   * open returns a CameraSupport, so further calls can be chained after it.
   */
  fun open(holder: SurfaceHolder, cameraId: Int): CameraSupport
  fun close()
  fun getOrientation(cameraId: Int): Int
  fun getRearCamera(): Int?
  fun toggleFlash()
  fun configurePreviewSize()
  /**
   * Codes read reach observers through notifyObservers, which BarcodeSuccessListener calls on the
   * camera.
   */
  fun addCameraObserver(observer: Observer)
  fun deleteCameraObserver(observer: Observer)
}
