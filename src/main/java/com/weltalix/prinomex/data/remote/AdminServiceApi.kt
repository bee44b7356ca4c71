/*
 * Declares the Retrofit endpoints for the admin service: a streamed app-update download, a list of
 * versions for a channel, and a multipart file upload.
 */
package com.weltalix.prinomex.data.remote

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

    /**
     * Streaming leaves the body unbuffered, so the caller must read and close the returned
     * ResponseBody itself.
     */
    @GET("appupdate")
    @Streaming
    fun updateApp(@Query("channel") channel: String, @Query("app_version") appVersion: String, @Query("specific_version") specificVersion: String): Call<ResponseBody>

    @GET("appupdate/list")
    fun availableVersion(@Query("channel") channel: String): Call<JsonObject>

    @Multipart
    @POST("upload")
    fun dbFileUpload(@Part file: MultipartBody.Part): Call<Unit>

}
