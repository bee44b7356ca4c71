/*
 * Retrofit interface for the connection test and the Pix charge and status calls, built by its own
 * companion factory rather than through NetworkServiceProvider.
 */
package com.weltalix.prinomex.data.remote

import com.google.gson.GsonBuilder
import com.weltalix.prinomex.data.remote.request.RequestChargePix
import com.weltalix.prinomex.data.remote.request.RequestCheckStatusPix
import com.weltalix.prinomex.data.remote.request.RequestTestConnection
import com.weltalix.prinomex.data.remote.response.TestConnectionResponse
import com.weltalix.prinomex.data.remote.response.pix.ResponseChargePix
import com.weltalix.prinomex.data.remote.response.pix.ResponseCheckStatusPix
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Holds the connection test, also sent with Connection: close, and the Pix charge calls.
 */
interface UtilApi {

    @Headers("Connection:close")
    @POST("fv_testarconexao")
    fun testConnection(@Body requestTestConnection: RequestTestConnection): retrofit2.Call<TestConnectionResponse>

    @POST("cobranca")
    fun requestChargePixQrcode(@Body args: RequestChargePix): retrofit2.Call<ResponseChargePix>

    @POST("status")
    fun requestCheckStatusPix(@Body args: RequestCheckStatusPix): retrofit2.Call<ResponseCheckStatusPix>

    companion object {
        // The URL is used exactly as passed, without the slash trimming NetworkServiceProvider
        // does, and Retrofit throws unless it ends in '/'. Each call constructs a new
        // JslOkHttpClient directly rather than taking the Koin-injected one, and uses lenient
        // Gson.
        fun getService(serviceUrl: String): UtilApi = Retrofit.Builder()
            .baseUrl(serviceUrl)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .client(JslOkHttpClient().getOkHttpClient(whoCallConnectionInterceptor = "UtilApi.getService()"))
            .build()
            .create(UtilApi::class.java)
    }

}
