/*
 * Event carrying a list of PixData records, which may be empty.
 */
package com.weltalix.prinomex.business.events

import com.weltalix.prinomex.domain.model.PixData

class OrderInPixPendentEvent(
    val pixDataList: List<PixData>
) : BaseEvent()
