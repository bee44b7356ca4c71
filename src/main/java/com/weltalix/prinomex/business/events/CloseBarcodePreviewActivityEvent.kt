/*
 * Event carrying the barcode string for closing the barcode preview activity.
 */
package com.weltalix.prinomex.business.events

class CloseBarcodePreviewActivityEvent(val barcode: String): BaseEvent()
