/*
 * Declares a Retrofit call that posts one multipart file part to the upload path and returns
 * Call<Unit>.
 */
package com.weltalix.prinomex.model.webservice

import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface DbFileUploadApi {

    @Multipart
    @POST("upload")
    fun dbFileUpload(@Part file: MultipartBody.Part): Call<Unit>
}
