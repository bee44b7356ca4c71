/*
 * Stateless BaseEvent subclass with no payload, identified only by its class.
 */
package com.weltalix.prinomex.business.events

class PdfGenerationOrderNotFoundEvent : BaseEvent()
