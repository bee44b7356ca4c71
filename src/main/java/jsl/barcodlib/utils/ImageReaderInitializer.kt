/*
 * Supplies, as a () -> ImageReader function, a new 640 by 480 reader each time it is invoked.
 */
package jsl.barcodlib.utils

import android.graphics.ImageFormat
import android.media.ImageReader

/**
 * Builds the reader that receives camera frames for detection: YUV frames, at most two held at a
 * time.
 */
internal object ImageReaderInitializer : () -> ImageReader {
  override fun invoke(): ImageReader = ImageReader.newInstance(640, 480, ImageFormat.YUV_420_888, 2)
}
