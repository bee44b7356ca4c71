package com.weltalix.prinomex.barcode.newbarcode

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The view over the camera preview that a processor's results are drawn on; the barcode processor
 * draws nothing on it.
 */
class GraphicOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs)
