/*
 * Event with no payload; its type alone is the signal it carries.
 */
package com.weltalix.prinomex.events

class SubGroupItemSelectIsNullEvent() : BaseEvent() {
}
