/*
 * Holds the camera source it was last started with, so stop and release act on it. Before any
 * start, both do nothing.
 */
package com.weltalix.prinomex.barcode.newbarcode

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The view that shows the camera; it starts and stops the camera source with the screen.
 */
class CameraSourcePreview(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var cameraSource: CameraSource? = null

    fun start(cameraSource: CameraSource) {
        this.cameraSource = cameraSource
        cameraSource.start()
    }

    fun stop() {
        cameraSource?.stop()
    }

    /**
     * Clearing the reference turns a later stop or release into a no-op until start is called
     * again.
     */
    fun release() {
        cameraSource?.release()
        cameraSource = null
    }
}
