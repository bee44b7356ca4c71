/*
 * A SurfaceView that ties the legacy camera's preview to the lifetime of its surface: preview and
 * frame callback start when the surface is created and stop when it is destroyed.
 */
package jsl.barcodlib.utils

import android.content.Context
import android.view.SurfaceHolder
import android.view.SurfaceView

/**
 * Preview on the old android.hardware.Camera API; each frame goes to CameraPreviewFrameCallback and
 * every code read is passed to onBarcodeRead.
 */
class CameraPreview(
        context: Context,
        private val camera: android.hardware.Camera?,
        internal val onBarcodeRead: (String) -> Unit) : SurfaceView(context), SurfaceHolder.Callback {
  init {
    // Registering itself is what drives surfaceCreated and surfaceDestroyed; without it the
    // preview never starts.
    holder.addCallback(this)
  }

  fun getCamera() = camera

  override fun surfaceCreated(holder: SurfaceHolder) {
    // With a null camera each call here does nothing, so the view shows no preview.
    camera?.setPreviewDisplay(holder)
    camera?.setPreviewCallback(CameraPreviewFrameCallback(this, holder))
    camera?.startPreview()
  }

  override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
  }

  override fun surfaceDestroyed(holder: SurfaceHolder) {
    camera?.setPreviewCallback(null)
    camera?.stopPreview()
  }
}
