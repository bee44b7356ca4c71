/*
 * Passes frames on only while the started flag is set, so frames that arrive before start or after
 * stop are dropped. release also shuts the processor down for good.
 */
package com.weltalix.prinomex.barcode.newbarcode

import android.graphics.Bitmap

/**
 * The camera is a device: this source is handed its frames and passes each one to the processor,
 * with the overlay to report on, while it is started.
 */
class CameraSource(
    private val processor: VisionProcessorBase<*>,
    private val graphicOverlay: GraphicOverlay
) {
    private var isStarted = false

    fun start() {
        isStarted = true
    }

    fun stop() {
        isStarted = false
    }

    fun release() {
        stop()
        processor.stop()
    }

    /**
     * Dropped frames are not queued.
     */
    fun onFrame(frame: Bitmap) {
        if (isStarted) processor.processBitmap(frame, graphicOverlay)
    }
}
