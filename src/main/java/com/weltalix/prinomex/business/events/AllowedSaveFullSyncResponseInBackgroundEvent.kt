/*
 * Event carrying a full sync response that has been allowed to save in the background.
 */
package com.weltalix.prinomex.business.events

import com.weltalix.prinomex.data.remote.response.dto.SyncResponse

class AllowedSaveFullSyncResponseInBackgroundEvent(val syncResponse: SyncResponse) : BaseEvent()
