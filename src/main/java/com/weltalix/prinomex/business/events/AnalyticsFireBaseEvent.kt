/*
 * Event that pairs a string event name with an Android Bundle.
 */
package com.weltalix.prinomex.business.events

import android.os.Bundle

class AnalyticsFireBaseEvent(
    val eventFireBase: String,
    val bundle: Bundle
) : BaseEvent()
