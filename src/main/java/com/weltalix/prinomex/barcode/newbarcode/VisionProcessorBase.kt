/*
 * Subclasses supply the detector and the two result handlers. processBitmap wraps each frame as an
 * InputImage with rotation 0 and hands the task's outcome to those handlers. Once stop is called,
 * later frames are ignored.
 */
package com.weltalix.prinomex.barcode.newbarcode

import android.content.Context
import android.graphics.Bitmap
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage

/**
 * Runs a detector over the frames it is handed and reports each result to onSuccess or onFailure.
 */
abstract class VisionProcessorBase<T>(context: Context) {

    private var isShutdown = false

    fun processBitmap(bitmap: Bitmap, graphicOverlay: GraphicOverlay) {
        // A task started before stop still reports its result.
        if (isShutdown) return
        detectInImage(InputImage.fromBitmap(bitmap, 0))
            .addOnSuccessListener { results -> onSuccess(results, graphicOverlay) }
            .addOnFailureListener { e -> onFailure(e) }
    }

    open fun stop() {
        isShutdown = true
    }

    protected abstract fun detectInImage(image: InputImage): Task<T>

    protected abstract fun onSuccess(results: T, graphicOverlay: GraphicOverlay)

    protected abstract fun onFailure(e: Exception)
}
