/*
 * Fieldless event; receivers act only on its class, not on any data.
 */
package com.weltalix.prinomex.business.events

class NeedsCoordinatorExpandEvent : BaseEvent()
