/*
 * Writes the error body of a failed full-sync response to the debug log, or an empty string when
 * there is no body.
 */
package com.weltalix.prinomex.utils

import android.util.Log
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse
import retrofit2.Response

class SyncErrorBodyLogger(private val fullSyncResponse: Response<List<FullSyncResponse>>) {
    fun log() = Log.d("syncResponse", fullSyncResponse.errorBody()?.string() ?: "")
}
