/*
 * Declares the Retrofit calls for the admin service: a version list queried by channel, a streamed
 * update download, and a multipart file upload.
 */
package com.weltalix.prinomex.model.webservice

import com.google.gson.JsonObject
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Streaming

interface AdminServiceApi {

    @GET("appupdate/list")
    fun availableVersion(@Query("channel") channel: String): Call<JsonObject>

    @GET("appupdate")
    @Streaming
    fun updateApp(
        @Query("channel") channel: String,
        @Query("app_version") appVersion: String,
        @Query("specific_version") specificVersion: String
    ): Call<ResponseBody>

    /**
     * Call<Unit> ignores the response body; only status and errors matter.
     */
    @Multipart
    @POST("upload")
    fun dbFileUpload(@Part file: MultipartBody.Part): Call<Unit>
}
