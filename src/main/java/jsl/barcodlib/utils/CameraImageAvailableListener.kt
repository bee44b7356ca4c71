package jsl.barcodlib.utils

import android.media.ImageReader
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions
import com.google.firebase.ml.vision.common.FirebaseVisionImage

internal class CameraImageAvailableListener(private val outer: Camera) : ImageReader.OnImageAvailableListener{
  override fun onImageAvailable(imageReader: ImageReader) {
    // acquireLatestImage drops older frames; it can return null when none is ready.
    val image = imageReader.acquireLatestImage()
    val options = FirebaseVisionBarcodeDetectorOptions.Builder()
            .setBarcodeFormats(FirebaseVisionBarcode.FORMAT_EAN_13, FirebaseVisionBarcode.FORMAT_EAN_8)
            .build()
    // With no open camera the id is empty, which getCameraCharacteristics will reject.
    val firebaseVisionImage = FirebaseVisionImage.fromMediaImage(image, outer.getRotationCompensation(outer.camera?.id ?: "", outer.activity))
    val detector = FirebaseVision.getInstance().getVisionBarcodeDetector(options)
    detector.detectInImage(firebaseVisionImage)
            .addOnSuccessListener(BarcodeSuccessListener(this))
            .addOnFailureListener(barcodeFailureListener)
    // Closed straight after submission so the reader's buffer is freed.
    image.close()
  }
}
