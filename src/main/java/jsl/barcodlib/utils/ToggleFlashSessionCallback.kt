/*
 * Session callback that the camera-open callback passes along with its preview request builder.
 */
package jsl.barcodlib.utils

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest

/**
 * Keeps the new session on the camera and repeats the given request on it, so the preview (and
 * the flash mode set in the request) runs until the session is closed.
 */
internal class ToggleFlashSessionCallback(
        private val outer: Camera,
        private val builder: CaptureRequest.Builder?) : CameraCaptureSession.StateCallback() {
  override fun onConfigured(session: CameraCaptureSession) {
    outer.captureSession = session
    // A null builder leaves the session stored but without a request, so no frames flow.
    builder?.let { session.setRepeatingRequest(it.build(), null, null) }
  }

  override fun onConfigureFailed(session: CameraCaptureSession) {
    // On failure the session is closed, and outer.captureSession is not set.
    session.close()
  }
}
