package jsl.barcodlib.utils

import android.media.ImageReader
import com.google.mlkit.vision.barcode.Barcode
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage

internal class CameraImageAvailableListener(internal val outer: Camera) : ImageReader.OnImageAvailableListener{
  // True while a frame is held for detection; the reader lets only two frames be held at once.
  private var detecting = false
  override fun onImageAvailable(imageReader: ImageReader) {
    // acquireLatestImage drops older frames; it can return null when none is ready.
    val image = imageReader.acquireLatestImage() ?: return
    if (detecting) { image.close(); return }
    detecting = true
    val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_EAN_13, Barcode.FORMAT_EAN_8)
            .build()
    // With no open camera the id is empty, which getCameraCharacteristics will reject.
    val firebaseVisionImage = InputImage.fromMediaImage(image, outer.getRotationCompensation(outer.camera?.id ?: "", outer.activity))
    val detector = BarcodeScanning.getClient(options)
    detector.process(firebaseVisionImage)
            .addOnSuccessListener(BarcodeSuccessListener(this))
            .addOnFailureListener(barcodeFailureListener)
            .addOnCompleteListener {
              // Closed once detection finishes so the reader's buffer is freed.
              image.close()
              detector.close()
              detecting = false
            }
  }
}
