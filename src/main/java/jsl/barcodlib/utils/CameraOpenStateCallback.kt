/*
 * Handles camera2 device state for Camera. When the device opens, it stores the device on outer
 * and builds a continuous-autofocus preview request that targets both the SurfaceHolder and
 * outer.imageReader. It then opens a session whose callback starts repeating that request.
 */
package jsl.barcodlib.utils

import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CaptureRequest
import android.view.SurfaceHolder

/**
 * Once the device opens, frames go both to the preview surface and to the image reader, whose
 * images are handed to the barcode detector.
 */
internal class CameraOpenStateCallback(
        private val outer: Camera,
        private val holder: SurfaceHolder,
        private val cameraId: Int) : CameraDevice.StateCallback() {
  override fun onOpened(device: CameraDevice) {
    // outer.camera is set before any session exists, so it already refers to the device while the
    // session is being configured.
    outer.camera = device
    outer.imageReader.setOnImageAvailableListener(CameraImageAvailableListener(outer), null)

    val builder = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
    builder.addTarget(holder.surface)
    builder.addTarget(outer.imageReader.surface)
    builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
    // cameraId is used as an index into cameraIdList; getFps receives that camera's
    // characteristics to choose the frame-rate range.
    builder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE,
            outer.getFps(outer.manager.getCameraCharacteristics(outer.manager.cameraIdList[cameraId])))

    // The session lists the same two surfaces the request targets; the request starts repeating
    // only in ToggleFlashSessionCallback.onConfigured.
    device.createCaptureSession(listOf(holder.surface, outer.imageReader.surface),
            ToggleFlashSessionCallback(outer, builder), null)
  }

  override fun onDisconnected(device: CameraDevice) {
    // On disconnect or error the device is closed and no new session is built.
    device.close()
  }

  override fun onError(device: CameraDevice, error: Int) {
    device.close()
  }
}
