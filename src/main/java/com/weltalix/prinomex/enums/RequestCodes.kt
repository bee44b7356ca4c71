/*
 * Each request code is a distinct integer, so the camera, storage, sync-notification and
 * order-finished results can be told apart.
 */
package com.weltalix.prinomex.enums

enum class RequestCodes(val code: Int) {
    REQUEST_CAMERA(2773),
    REQUEST_EXTERNAL_STORAGE(2613),
    SYNC_NOTIFICATION(9592),
    ORDER_FINISHED(5293)
}
