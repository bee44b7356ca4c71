package jsl.barcodlib.utils.exceptions

/**
 * Thrown when the user has not granted the camera permission.
 */
class CameraAccessDeniedException(message: String) : SecurityException(message)
