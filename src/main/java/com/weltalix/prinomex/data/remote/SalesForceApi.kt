/*
 * Retrofit interface for the main backend, with instances created by NetworkServiceProvider. Every
 * method is a POST whose JSON body Gson serializes, and each returns an unexecuted Call that the
 * caller must execute or enqueue. The paths are relative, so they resolve against the host and
 * port of whichever getter built the instance.
 */
package com.weltalix.prinomex.data.remote

import com.weltalix.prinomex.data.remote.request.RequestDetailProduct
import com.weltalix.prinomex.data.remote.request.RequestLogin
import com.weltalix.prinomex.data.remote.request.RequestNotifyProduct
import com.weltalix.prinomex.data.remote.request.RequestSaveOrder
import com.weltalix.prinomex.data.remote.request.RequestSynchronize
import com.weltalix.prinomex.data.remote.request.RequestTestConnection
import com.weltalix.prinomex.data.remote.response.TestConnectionResponse
import com.weltalix.prinomex.data.remote.response.dto.LoginResponse
import com.weltalix.prinomex.data.remote.response.dto.ResponseCheckCanFullSync
import com.weltalix.prinomex.data.remote.response.dto.ResponseDetailProduct
import com.weltalix.prinomex.data.remote.response.dto.ResponseSentOrder
import com.weltalix.prinomex.data.remote.response.dto.ResponseSyncCrashLog
import com.weltalix.prinomex.data.remote.response.dto.SyncResponse
import com.weltalix.prinomex.domain.model.OrderCycleDTO
import com.weltalix.prinomex.domain.model.SyncLogCrashPayload
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface SalesForceApi {

    /**
     * Connection: close asks for the connection to be closed after the response, so the test does
     * not leave it in OkHttp's pool for reuse.
     */
    @Headers("Connection:close")
    @POST("fv_testarconexao")
    fun testConnection(@Body requestTestConnection: RequestTestConnection): retrofit2.Call<TestConnectionResponse>

    @POST("fv_iniciar")
    fun login(@Body args: RequestLogin): retrofit2.Call<LoginResponse>

    /**
     * The response body is a JSON array, decoded into a list.
     */
    @POST("fv_sincronizar")
    fun sync(@Body args: RequestSynchronize): retrofit2.Call<List<SyncResponse>>

    /**
     * Takes the same request type as sync.
     */
    @POST("fv_get_carga_full")
    fun requestCanFullSync(@Body args: RequestSynchronize): retrofit2.Call<ResponseCheckCanFullSync>

    @POST("notify")
    fun notifyMe(@Body args: RequestNotifyProduct): retrofit2.Call<JSONObject>

    @POST("detalheproduto")
    fun getDetailProduct(@Body args: RequestDetailProduct): retrofit2.Call<ResponseDetailProduct>

    @POST("syncOrder")
    fun sendOrder(@Body args: RequestSaveOrder): retrofit2.Call<ResponseSentOrder>

    /**
     * Both uploads share the ResponseSyncCrashLog response type.
     */
    @POST("syncLog")
    fun sendSyncLogToBackend(@Body args: SyncLogCrashPayload): retrofit2.Call<ResponseSyncCrashLog>

    @POST("orderCycle")
    fun sendOrderCycleToBackend(@Body args: OrderCycleDTO): retrofit2.Call<ResponseSyncCrashLog>

}
