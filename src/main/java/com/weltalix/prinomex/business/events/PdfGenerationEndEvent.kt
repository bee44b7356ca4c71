/*
 * Stateless BaseEvent subclass; receivers tell it apart only by its runtime type.
 */
package com.weltalix.prinomex.business.events

class PdfGenerationEndEvent : BaseEvent()
