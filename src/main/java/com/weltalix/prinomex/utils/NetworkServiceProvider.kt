/*
 * Builds Retrofit API proxies for the sales and admin back ends, each with a lenient Gson
 * converter. The sales variants build their base URL from Koin properties unless arguments
 * override them, and take their OkHttp client from one shared HeaderRequestHttpClient. The admin
 * variant reads its URL from string resources instead.
 */
package com.weltalix.prinomex.utils

import com.google.gson.GsonBuilder
import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.webservice.AdminServiceApi
import com.weltalix.prinomex.model.webservice.HeaderRequestHttpClient
import com.weltalix.prinomex.model.webservice.SalesForceApi
import okhttp3.Authenticator
import org.koin.core.KoinComponent
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class NetworkServiceProvider : KoinComponent {

    private val headerRequestHttpClient = HeaderRequestHttpClient()

    fun getService(
        getConProgress: Boolean,
        serviceUrlArgs: String? = null,
        servicePortArgs: Int? = null
    ): SalesForceApi {
        val serviceUrl = serviceUrlArgs ?: getKoin().getProperty(
            "serviceUrl",
            defaultValue = ""
        ).dropLast(1)
        // Falls back to port 443 when neither an argument nor a servicePort property is given.
        val servicePort = servicePortArgs ?: getKoin().getProperty("servicePort", 443)
        val baseUrl = "$serviceUrl:${servicePort}/"
        val gson = GsonBuilder()
            .setLenient()
            .create()

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(headerRequestHttpClient.getHeaderOkHttpClient(getConProgress))
            .build().create(SalesForceApi::class.java)
    }

    /**
     * Uses the same Koin-based URL rules as getService, without the overrides, and takes the
     * header client's short-timeout configuration.
     */
    fun getServiceWithSmallTimeOut(): SalesForceApi {
        val serviceUrl = getKoin().getProperty("serviceUrl", defaultValue = "").dropLast(1)
        val servicePort = getKoin().getProperty("servicePort", 443)
        val baseUrl = "$serviceUrl:${servicePort}/"
        val gson = GsonBuilder()
            .setLenient()
            .create()

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(headerRequestHttpClient.getHeaderOkHttpClientWithSmallTimeout())
            .build().create(SalesForceApi::class.java)
    }

    fun getAdminService(): AdminServiceApi {
        val port = App.context?.resources?.getInteger(R.integer.db_upload_port)
        val url = App.context?.getString(R.string.db_upload_production_url).toString()
        val gson = GsonBuilder().setLenient().create()
        return Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(MyOkHttpClient(Authenticator { _, response ->
                // Retries with the same request
                response.request()
            }))
            .build()
            .create(AdminServiceApi::class.java)
    }
}
