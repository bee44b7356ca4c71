/*
 * Event with processing and show-toast flags, both defaulting to true.
 */
package com.weltalix.prinomex.business.events

class SyncSpecialProcessing(
    val isProcessing: Boolean = true,
    val showToast: Boolean = true
) : BaseEvent()
