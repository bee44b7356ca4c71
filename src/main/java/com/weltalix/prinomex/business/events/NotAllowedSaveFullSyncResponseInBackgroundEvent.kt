/*
 * BaseEvent carrying an optional SyncResponse; the default of null lets callers build it without
 * one.
 */
package com.weltalix.prinomex.business.events

import com.weltalix.prinomex.data.remote.response.dto.SyncResponse

class NotAllowedSaveFullSyncResponseInBackgroundEvent(val syncResponse: SyncResponse? = null) : BaseEvent()
