/*
 * Data-class BaseEvent holding one barcode String; copy() and component1() are generated for that
 * property.
 */
package com.weltalix.prinomex.business.events

data class ReadBarcodeEvent(
    val barcode: String,
) : BaseEvent()
