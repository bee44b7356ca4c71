/*
 * Stateless BaseEvent subclass; building it needs no arguments and it stores nothing.
 */
package com.weltalix.prinomex.business.events

class PdfGenerationStartEvent : BaseEvent()
