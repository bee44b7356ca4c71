/*
 * Fetches a path under a fixed base address and turns the JSON body into a certificate DTO of the
 * caller's chosen class. The connector is itself the OkHttp client. Each call runs its blocking
 * request on the IO dispatcher and suspends until it finishes. Any IOException, which includes
 * Jackson's JsonProcessingException, yields null instead of propagating.
 */
package com.weltalix.certmanager.connector

import com.weltalix.certmanager.dto.DTOHelper
import com.weltalix.certmanager.model.CertDTOObject
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class CertManagerHttpConnector : OkHttpClient() {

    val BASE_URL = "https://api.example"

    suspend fun get(path:String, dtoClass:Class<*>): CertDTOObject? = coroutineScope {
        println("--CertManagerHttpConnector: requesting $BASE_URL/$path")
        val request = Request.Builder()
            .url("$BASE_URL/$path")
            .build()

        withContext(Dispatchers.IO) {
            async {
                try {
                    val response = this@CertManagerHttpConnector.newCall(request).execute()
                    val responseBody = response.body()?.string()
                    println("--CertManagerHttpConnector: got response -> $response -> $responseBody")
                    // Closing releases the connection; the body was already copied into a string,
                    // which remains usable afterwards.
                    response.close()
                    return@async DTOHelper.serializeToClass(responseBody!!, dtoClass)
                } catch (e: IOException) {
                    e.printStackTrace()
                    // request or parsing failed: no result
                    null
                }
            }.await()
        }
    }
}
