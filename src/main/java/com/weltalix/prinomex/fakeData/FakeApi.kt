/*
 * Retrofit endpoint declarations: each method sends a bodyless POST to a path relative to the
 * Retrofit base URL and returns a Call that the caller must execute or enqueue. Both status
 * methods share one path.
 */
package com.weltalix.prinomex.fakeData

import com.weltalix.prinomex.data.remote.response.dto.order.cloneb2b.ResponseAllOpenOrderToCloneInB2BDTO
import com.weltalix.prinomex.data.remote.response.dto.order.cloneb2b.ResponseStatusOrderB2B
import retrofit2.Call
import retrofit2.http.POST

interface FakeApi {

    @POST("7dd537a1")
    fun getCloneOrderB2BDag(): Call<ResponseAllOpenOrderToCloneInB2BDTO>

    @POST("facb1fad")
    fun getCloneOrderB2BMerchant(): Call<ResponseAllOpenOrderToCloneInB2BDTO>

    @POST("9ef05be2")
    fun getStatusOrderB2BDag(): Call<ResponseStatusOrderB2B>

    @POST("9ef05be2")
    fun getStatusOrderB2BMerchant(): Call<ResponseStatusOrderB2B>

}
