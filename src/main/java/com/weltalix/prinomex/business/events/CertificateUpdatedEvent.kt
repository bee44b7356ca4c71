/*
 * Fieldless BaseEvent subclass; receivers react only to its type.
 */
package com.weltalix.prinomex.business.events

class CertificateUpdatedEvent : BaseEvent()
