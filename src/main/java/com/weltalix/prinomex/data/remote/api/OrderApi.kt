/*
 * Declares Retrofit endpoints for B2B open orders. Each method returns a Call, which the data
 * source awaits, with the request object sent as the body.
 */
package com.weltalix.prinomex.data.remote.api

import com.weltalix.prinomex.data.remote.request.order.RequestCloneOpenOrderToB2B
import com.weltalix.prinomex.data.remote.request.order.RequestStatusCloneOpenOrderToB2B
import com.weltalix.prinomex.data.remote.response.dto.order.cloneb2b.ResponseAllOpenOrderToCloneInB2BDTO
import com.weltalix.prinomex.data.remote.response.dto.order.cloneb2b.ResponseStatusOrderB2B
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The B2B open orders a client can clone, and the status update sent once one is imported.
 */
interface OrderApi {

    /**
     * Both paths are relative to the base URL of the Retrofit instance that creates this
     * interface.
     */
    @POST("orcamentos")
    fun requestCloneOpenOrderB2B(@Body args: RequestCloneOpenOrderToB2B): Call<ResponseAllOpenOrderToCloneInB2BDTO>

    @POST("orcamentos/status")
    fun updateStatusOrderB2B(@Body args: RequestStatusCloneOpenOrderToB2B): Call<ResponseStatusOrderB2B>
}
