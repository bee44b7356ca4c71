/*
 * Event holding the sync response in a nullable AtomicReference, which a handler can replace or
 * clear.
 */
package com.weltalix.prinomex.business.events

import com.weltalix.prinomex.data.remote.response.dto.SyncResponse
import java.util.concurrent.atomic.AtomicReference

class CheckCanSaveSyncResponseEvent(val syncResponse: AtomicReference<SyncResponse?>) : BaseEvent()
