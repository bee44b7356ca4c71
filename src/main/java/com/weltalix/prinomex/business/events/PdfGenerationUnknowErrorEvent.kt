/*
 * Stateless BaseEvent subclass whose type is the only information it conveys.
 */
package com.weltalix.prinomex.business.events

class PdfGenerationUnknowErrorEvent: BaseEvent()
