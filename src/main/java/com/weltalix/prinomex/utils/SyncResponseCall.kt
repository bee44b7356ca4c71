/*
 * Runs the pending sync request synchronously, and gives null when no request is set.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.model.webservice.response.FullSyncResponse
import retrofit2.Response

private fun PartialSyncUtils.mCallSyncResponse(): Response<FullSyncResponse>? = mCallSyncRequest?.execute()
