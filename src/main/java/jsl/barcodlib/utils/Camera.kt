package jsl.barcodlib.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.media.ImageReader
import android.util.Range
import android.util.SparseIntArray
import android.view.Surface
import android.view.SurfaceHolder
import com.google.mlkit.vision.barcode.Barcode
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.weltalix.prinomex.framework.AndroidServicesUtils
import java.util.Observable
import java.util.Observer
import jsl.barcodlib.R
import jsl.barcodlib.utils.exceptions.CameraAccessDeniedException
import jsl.barcodlib.utils.interfaces.CameraSupport

/**
 * A class that handles the API2 CameraDevice opening and simple
 * handling when dealing with Barcode detector.
 *
 * @throws CameraAccessDeniedException
 * when permission is not granted by the user to use the camera.
 */
class Camera(internal val activity: Activity) : Observable(), CameraSupport {
  companion object {
    /**
     * An enumeration used to easily distinguish the level of API2 support.
     * @param value the level of Camera2 support (int).
     */
    enum class Camera2Support(val value: Int) {
      LEGACY(2) // Means the API2 camera is same as API1
    }

    /**
     * Checks whether the rear-facing camera offers more than legacy Camera2 support.
     * @param activity fragment activity.
     * @return true if the hardware level is not LEGACY, false otherwise.
     */
    fun usesApi2Features(activity: Activity): Boolean {
      // Get the CameraManager system service
      val manager = activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager

      // Find the ID of the rear-facing camera
      var cameraId: String? = null
      // The loop does not break, so with several rear cameras the last one listed wins.
      for (id in manager.cameraIdList) {
        val cc = manager.getCameraCharacteristics(id)
        val orientation = cc.get(CameraCharacteristics.LENS_FACING)
        if (orientation == CameraCharacteristics.LENS_FACING_BACK)
          cameraId = id
      }

      // With no rear-facing camera, an empty id is passed; the level is read only for the last
      // back-facing id the loop found.
      val cameraCharacteristics = manager.getCameraCharacteristics(cameraId.orEmpty())
      val level = cameraCharacteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
              ?: Camera2Support.LEGACY.value
      return level != Camera2Support.LEGACY.value
    }
  }

  /**
   * Observer interface implementation
   * the method simply delete the previously added observer.
   * @param observer the abstract observer.
   */
  override fun deleteCameraObserver(observer: Observer) {
    deleteObserver(observer)
  }

  /**
   * Adds observer to the observing array list.
   * @param observer the abstract observer.
   */
  override fun addCameraObserver(observer: Observer) {
    addObserver(observer)
  }

  /**
   * Configure the preview surface and set fixed size for the surface
   * view. This method should be called on call to onSurfaceChanged method
   * from the SurfaceView class.
   */
  override fun configurePreviewSize() {
    // Configure to the current orientation the surface and camera
    // both changing their dimensions (size) at the same time.
    val orientation = activity.resources.configuration.orientation
    // In portrait the screen width and height are used as given; in landscape they are swapped so
    // the surface matches the rotated view.
    if (orientation == Configuration.ORIENTATION_PORTRAIT)
      mHolder.setFixedSize(pointSize.x, pointSize.y)
    else
      mHolder.setFixedSize(pointSize.y, pointSize.x)
  }

  /**
   * Null until the open callback supplies a device; every use goes through a safe call, so flash
   * toggling is a no-op before open.
   */
  var camera: CameraDevice? = null
  /**
   * Flipped after each request is built, so the first toggle turns the torch on.
   */
  private var isFlashEnabled = false // this should be false if not set to true manually

  /**
   * Opens the camera for usage and shutter focus.
   * @param holder surface holder.
   * @param cameraId the index of the camera in the camera id list.
   * @return this camera support instance.
   */
  @Throws(CameraAccessException::class)
  override fun open(holder: SurfaceHolder, cameraId: Int): CameraSupport {
    // Get the available camera ids
    val cameraIds = manager.cameraIdList

    // Keep the holder for the preview surface
    mHolder = holder

    // Ensure access is granted for the resource
    if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
      // Checked after the holder is stored but before openCamera, so a denied permission never
      // reaches the camera service.
      throw CameraAccessDeniedException(activity.getString(R.string.camera_access_denied_exception_msg))

    // Begin the camera
    manager.openCamera(cameraIds[cameraId], CameraOpenStateCallback(this, holder, cameraId), null)

    return this
  }

  /**
   * Closes the capture session, the camera and the image reader.
   */
  override fun close() {
    // Session first, then device, then reader, so no capture is still writing into the reader when
    // it closes.
    captureSession.close()
    camera?.close()

    imageReader.close()
  }

  /**
   * Get the orientation of the deviice by degree.
   * @param cameraId the camera device id.
   * @return the orientation degree.
   */
  override fun getOrientation(cameraId: Int): Int {
    try {
      val cameraIds = manager.cameraIdList
      // cameraId indexes the id list, so an out-of-range index throws instead of falling back to
      // 0.
      val cameraCharacteristics = manager.getCameraCharacteristics(cameraIds[cameraId])
      return cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)!!
    } catch (e: CameraAccessException) {
      // fall back to 0 degrees
    }
    return 0
  }

  /**
   * Gets the rear-facing camera.
   *
   * @return Integer representing the rear-facing camera id.
   */
  override fun getRearCamera(): Int? {
    // Returns the first rear camera, while usesApi2Features keeps the last; toInt() throws if an
    // id is not numeric.
    for (id in manager.cameraIdList) {
      val cc = manager.getCameraCharacteristics(id)
      val orientation = cc.get(CameraCharacteristics.LENS_FACING)
      if (orientation != null && orientation == CameraCharacteristics.LENS_FACING_BACK)
        return id.toInt()
    }
    return null
  }

  // Always reports a change
  override fun hasChanged() = true
  /**
   * Initialized when the instance is built, so the screen dimensions are fixed at construction and
   * not re-read on rotation.
   */
  private val pointSize = AndroidServicesUtils().getScreenDimensions(activity)
  internal val manager: CameraManager = activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
  private lateinit var mHolder: SurfaceHolder
  /**
   * Must be assigned by a session callback before close() or toggleFlash(); otherwise both throw
   * UninitializedPropertyAccessException.
   */
  internal lateinit var captureSession: CameraCaptureSession

  /**
   * Created on first access, so close() builds a reader before closing it if none was ever used.
   */
  internal val imageReader: ImageReader by lazy(ImageReaderInitializer)

  internal fun getFps(cameraCharacteristics: CameraCharacteristics): Range<Int> {
    val ranges: Array<Range<Int>>? = cameraCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES)

    if (ranges != null) {
      for (range in ranges) {
        if (range.upper >= 10 && range.lower < range.upper)
          return range
      }
    }

    // Throws if the characteristics report no FPS ranges.
    return ranges!!.first()
  }

  /**
   * Disable/enable the flash and reconfigure the CaptureSession to accomodate
   * for the new FLASH_MODE_TORCH or FLASH_MODE_OFF.
   *
   */
  override fun toggleFlash() {
    // The running session is closed first; a new one is built with both surfaces and the new flash
    // mode.
    captureSession.close() // Close the session

    // Create a new CaptureRequest with the previous properties
    val builder = camera?.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
    // Targets must match the surfaces given to createCaptureSession below.
    builder?.addTarget(mHolder.surface)
    builder?.addTarget(imageReader.surface)

    // if flash is disabled, set it off and vice versa
    builder?.set(CaptureRequest.FLASH_MODE,
            if (isFlashEnabled)
              CaptureRequest.FLASH_MODE_OFF
            else
              CaptureRequest.FLASH_MODE_TORCH)

    // Toggle the boolean for the other request.
    isFlashEnabled = !isFlashEnabled

    // Start a new CaptureSession
    camera?.createCaptureSession(listOf(mHolder.surface, imageReader.surface),
            ToggleFlashSessionCallback(this, builder), null)
  }

  private val orientations = SparseIntArray()

  init {
    // Maps display rotation to degrees: natural orientation gives 90, a quarter turn gives 0, and
    // so on.
    orientations.append(Surface.ROTATION_0, 90)
    orientations.append(Surface.ROTATION_90, 0)
    orientations.append(Surface.ROTATION_180, 270)
    orientations.append(Surface.ROTATION_270, 180)
  }

  private val options = BarcodeScannerOptions.Builder()
          .setBarcodeFormats(Barcode.FORMAT_EAN_13, Barcode.FORMAT_EAN_8)
          .build()

  internal val detector: BarcodeScanner = BarcodeScanning.getClient(options)


  internal fun getRotationCompensation(cameraId: String, activity: Activity): Int {
    val rotation = activity.windowManager.defaultDisplay.rotation
    // Display rotations not among the four constants map to 0, as SparseIntArray returns 0 for a
    // missing key.
    val rotationCompensation = orientations.get(rotation)
    val sensorOrientation = manager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.SENSOR_ORIENTATION)
    // Combine display and sensor rotation into the degrees ML Kit takes
    val deviceRotation = (rotationCompensation + sensorOrientation!! +
            270) % 360
    // Any result other than 90, 180 or 270 falls back to ROTATION_0.
    return when (deviceRotation) {
      90 -> 90
      180 -> 180
      270 -> 270
      else -> 0
    }
  }
}
