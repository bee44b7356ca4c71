/*
 * Singleton request codes, each carrying a distinct fixed integer in code, so callers can match
 * results by value.
 */
package com.weltalix.prinomex.sealedClasses

sealed class RequestCodes(val code: Int) {
    object RequestCamera : RequestCodes(2773)
    object RequestStartBarcodePreview : RequestCodes(7777)
    object RequestExternalStorage : RequestCodes(2613)
    object OrderFinished : RequestCodes(5293)
    object SyncNotification : RequestCodes(9592)
}
