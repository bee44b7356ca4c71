/*
 * Retrofit interface repeating the two sync POST paths of SalesForceApi: a sync request whose
 * reply is a JSON array and a full-load check, both taking a RequestSynchronize body.
 */
package com.weltalix.prinomex.data.remote

import com.weltalix.prinomex.data.remote.request.RequestSynchronize
import com.weltalix.prinomex.data.remote.response.dto.ResponseCheckCanFullSync
import com.weltalix.prinomex.data.remote.response.dto.SyncResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface SyncApi {

    @POST("fv_sincronizar")
    fun responseFullSync(@Body args: RequestSynchronize): retrofit2.Call<List<SyncResponse>>

    @POST("fv_get_carga_full")
    fun requestCanFullSync(@Body args: RequestSynchronize): retrofit2.Call<ResponseCheckCanFullSync>

}
