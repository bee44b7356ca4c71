/*
 * Runs EAN-13 and EAN-8 barcode detection on each preview frame from the legacy camera API. For
 * each non-null frame it sets continuous focus and NV21 format on the camera, wraps the bytes as
 * an ML Kit image, and hands results to PreviewSuccessListener or detectionFailureListener.
 */
package jsl.barcodlib.utils

import android.graphics.ImageFormat
import android.view.SurfaceHolder
import com.google.mlkit.vision.barcode.Barcode
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage

internal class CameraPreviewFrameCallback(
        internal val preview: CameraPreview,
        private val holder: SurfaceHolder) : android.hardware.Camera.PreviewCallback {
  override fun onPreviewFrame(data: ByteArray?, device: android.hardware.Camera?) {
    if (data != null){
      var parms = preview.getCamera()?.parameters
      parms?.focusMode = android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
      parms?.previewFormat = ImageFormat.NV21
      // With no camera there are no parameters, and the preview size below comes from them, so the
      // frame is skipped.
      if (parms == null) return

      // If applying the parameters throws, the error is printed and detection still runs.
      try {
        preview.getCamera()?.parameters = parms
      }catch (e: RuntimeException){
        e.printStackTrace()
      }

      val options = BarcodeScannerOptions.Builder()
              .setBarcodeFormats(Barcode.FORMAT_EAN_13, Barcode.FORMAT_EAN_8)
              .build()

      // The rotation is always 90 degrees, whatever the display orientation.
      val image = InputImage.fromByteArray(data, parms!!.previewSize.width, parms.previewSize.height,
              90, InputImage.IMAGE_FORMAT_NV21)
      // A new scanner is built for every frame and closed when its task completes, whether it
      // succeeds or fails.
      val vision = BarcodeScanning.getClient(options)


      vision.process(image)
              .addOnSuccessListener(PreviewSuccessListener(this))
              .addOnFailureListener(detectionFailureListener)
              .addOnCompleteListener { vision.close() }
    }
  }
}
