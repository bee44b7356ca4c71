/*
 * Payload-free event type; only its class distinguishes it from other BaseEvent subclasses.
 */
package com.weltalix.prinomex.business.events

class ShowSelectOptionToGenerateAutomaticBonusOfferDialogEvent : BaseEvent()
