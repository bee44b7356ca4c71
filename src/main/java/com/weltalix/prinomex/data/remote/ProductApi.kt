/*
 * Retrofit interface with two POST calls, a product notify request and a product detail lookup, on
 * the same paths SalesForceApi declares; each returns an unexecuted Call.
 */
package com.weltalix.prinomex.data.remote

import com.weltalix.prinomex.data.remote.request.RequestDetailProduct
import com.weltalix.prinomex.data.remote.request.RequestNotifyProduct
import com.weltalix.prinomex.data.remote.response.dto.ResponseDetailProduct
import org.json.JSONObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ProductApi {

    @POST("notify")
    fun notifyMe(@Body args: RequestNotifyProduct): Call<JSONObject>

    @POST("detalheproduto")
    fun getDetailProduct(@Body args: RequestDetailProduct): Call<ResponseDetailProduct>

}
