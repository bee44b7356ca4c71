/*
 * Declares the sales server's HTTP endpoints as a Retrofit interface. Each method sends a POST to
 * a path relative to the Retrofit base URL. It returns an unexecuted Call, which the caller must
 * run with execute or enqueue. Request objects are sent as the body, and the reply is converted
 * into the method's declared response type. Five methods share the same sync path and body type
 * and differ only in how the reply is parsed.
 */
package com.weltalix.prinomex.model.webservice

import com.weltalix.prinomex.model.webservice.request.RequestDetailProduct
import com.weltalix.prinomex.model.webservice.request.RequestLogin
import com.weltalix.prinomex.model.webservice.request.RequestNotifyProduct
import com.weltalix.prinomex.model.webservice.request.RequestSaveOrder
import com.weltalix.prinomex.model.webservice.request.RequestSynchronize
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse
import com.weltalix.prinomex.model.webservice.response.LoginResponse
import com.weltalix.prinomex.model.webservice.response.ResponseClient
import com.weltalix.prinomex.model.webservice.response.ResponseDetailProduct
import com.weltalix.prinomex.model.webservice.response.ResponseOffer
import com.weltalix.prinomex.model.webservice.response.ResponseOrderItem
import com.weltalix.prinomex.model.webservice.response.ResponseProduct
import com.weltalix.prinomex.model.webservice.response.ResponseSentOrder
import com.weltalix.prinomex.model.webservice.response.TestConectionResponse
import org.json.JSONObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface SalesForceApi {

    @POST("fv_iniciar")
    fun login(@Body request: RequestLogin): Call<LoginResponse>

    /**
     * Takes no arguments and posts with no request body.
     */
    @POST("fv_testarconexao")
    fun testConnection(): Call<TestConectionResponse>

    /**
     * The four methods below use this same path and body type, so callers choose among them by the
     * list type they expect back.
     */
    @POST("fv_sincronizar")
    fun responseFullSync(@Body request: RequestSynchronize): Call<List<FullSyncResponse>>

    @POST("fv_sincronizar")
    fun clientList(@Body request: RequestSynchronize): Call<List<ResponseClient>>

    @POST("fv_sincronizar")
    fun productList(@Body request: RequestSynchronize): Call<List<ResponseProduct>>

    @POST("fv_sincronizar")
    fun offerList(@Body request: RequestSynchronize): Call<List<ResponseOffer>>

    @POST("fv_sincronizar")
    fun orderItemList(@Body request: RequestSynchronize): Call<List<ResponseOrderItem>>

    @POST("detalheproduto")
    fun getDetailProduct(@Body request: RequestDetailProduct): Call<ResponseDetailProduct>

    @POST("notify")
    fun notifyMe(@Body request: RequestNotifyProduct): Call<JSONObject>

    @POST("syncOrder")
    fun sendOrder(@Body request: RequestSaveOrder): Call<ResponseSentOrder>
}
