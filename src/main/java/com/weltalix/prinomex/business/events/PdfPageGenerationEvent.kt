/*
 * BaseEvent carrying a single Int page number; no range is enforced on it here.
 */
package com.weltalix.prinomex.business.events

class PdfPageGenerationEvent(val pageNumber: Int) : BaseEvent()
