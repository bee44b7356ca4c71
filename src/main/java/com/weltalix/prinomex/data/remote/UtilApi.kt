package com.weltalix.prinomex.data.remote

import com.weltalix.prinomex.data.remote.request.RequestTestConnection
import com.weltalix.prinomex.data.remote.response.TestConnectionResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Holds only the connection test, also sent with Connection: close.
 */
interface UtilApi {

    @Headers("Connection:close")
    @POST("fv_testarconexao")
    fun testConnection(@Body requestTestConnection: RequestTestConnection): retrofit2.Call<TestConnectionResponse>

}
