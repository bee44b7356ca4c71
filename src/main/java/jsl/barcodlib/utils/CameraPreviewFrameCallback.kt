package jsl.barcodlib.utils

import android.graphics.ImageFormat
import android.view.SurfaceHolder
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata

internal class CameraPreviewFrameCallback(
        private val preview: CameraPreview,
        private val holder: SurfaceHolder) : android.hardware.Camera.PreviewCallback {
  /**
   * Frames arriving with no data are skipped entirely.
   */
  override fun onPreviewFrame(data: ByteArray?, device: android.hardware.Camera?) {
    if (data != null){
      // Focus and format are reapplied on every frame; a rejected parameter set is logged and
      // scanning continues.
      var parms = preview.getCamera()?.parameters
      parms?.focusMode = android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
      parms?.pictureFormat = ImageFormat.NV21

      try {
        preview.getCamera()?.parameters = parms
      }catch (e: RuntimeException){
        e.printStackTrace()
      }

      val options = FirebaseVisionBarcodeDetectorOptions.Builder()
              .setBarcodeFormats(FirebaseVisionBarcode.FORMAT_EAN_13, FirebaseVisionBarcode.FORMAT_EAN_8)
              .build()

      val metadata = FirebaseVisionImageMetadata
              .Builder()
              .setWidth(parms!!.previewSize.width)
              .setHeight(parms.previewSize.height)
              .setFormat(ImageFormat.NV21)
              .setRotation(FirebaseVisionImageMetadata.ROTATION_90)
              .build()

      val image = FirebaseVisionImage.fromByteArray(data, metadata)
      val vision = FirebaseVision.getInstance().getVisionBarcodeDetector(options)


      // Detection runs asynchronously; the results come back through the success and failure
      // listeners.
      vision.detectInImage(image)
              .addOnSuccessListener(PreviewSuccessListener(this))
              .addOnFailureListener(detectionFailureListener)
    }
  }
}
