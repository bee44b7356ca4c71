/*
 * Event carrying one Int, pageNumber; the class enforces no range on it.
 */
package com.weltalix.prinomex.events

class PdfPageGenerationEvent(val pageNumber: Int): BaseEvent()
