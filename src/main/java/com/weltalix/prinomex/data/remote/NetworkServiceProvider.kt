/*
 * Builds Retrofit API proxies for the app's backend hosts. Each public getter picks a host, an
 * optional port and an OkHttpClient with its own timeouts and interceptor label, taking values
 * from its arguments, Koin properties or GlobalValueUtils. The private getService overloads then
 * strip trailing slashes, add the port and a final slash, and create the proxy with a lenient Gson
 * converter. Nothing is cached, so every call builds a new Retrofit instance. getAdminService
 * takes its own path, choosing its base URL from string resources by build type.
 */
package com.weltalix.prinomex.data.remote

import com.google.gson.GsonBuilder
import com.weltalix.prinomex.BuildConfig
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.remote.api.OrderApi
import com.weltalix.prinomex.framework.App
import java.util.concurrent.TimeUnit
import okhttp3.Authenticator
import okhttp3.OkHttpClient
import org.koin.core.KoinComponent
import org.koin.core.inject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class NetworkServiceProvider: KoinComponent {
    /**
     * Both dependencies are resolved lazily from Koin on first use, so a Koin context that
     * provides them must be started before any getter runs.
     */
    private val jSLOkHttpClient: JslOkHttpClient by inject()
    private val globalValueUtils: GlobalValueUtils by inject()

    fun getService(
        serviceUrl: String? = null,
        servicePort: Int? = null,
        getConProgress: Boolean = false
    ): SalesForceApi {
        // A null argument falls back to the Koin properties. The port property defaults to "5000"
        // and is parsed with toInt, so a non-numeric value throws NumberFormatException. The
        // client keeps JslOkHttpClient's default timeouts.
        return getService(
            serviceUrl = serviceUrl ?: getKoin().getProperty("serviceUrl", ""),
            servicePort = servicePort ?: getKoin().getProperty("servicePort", "5000").toInt(),
            okHttpClient = jSLOkHttpClient.getOkHttpClient(
                getConProgress = getConProgress,
                whoCallConnectionInterceptor = "getService()"
            )
        )
    }

    /**
     * Resolves host and port as getService does, but sets all four timeouts to 15 in
     * JslOkHttpClient's default unit.
     */
    fun getServiceWithSmallTimeOut(
        serviceUrl: String? = null,
        servicePort: Int? = null,
        getConProgress: Boolean = false
    ): SalesForceApi {
        return getService(
            serviceUrl = serviceUrl ?: getKoin().getProperty("serviceUrl", ""),
            servicePort = servicePort ?: getKoin().getProperty("servicePort", "5000").toInt(),
            okHttpClient = jSLOkHttpClient.getOkHttpClient(
                getConProgress = getConProgress,
                writeTimeout = 15,
                readTimeout = 15,
                connectTimeout = 15,
                callTimeout = 15,
                whoCallConnectionInterceptor = "getServiceWithSmallTimeOut()"
            )
        )
    }

    /**
     * No port is passed, so this reaches the port-less overload: serviceApiB2BUrl is used as the
     * whole base, and any port must already be part of it.
     */
    fun getServiceApiB2B(): SalesForceApi {
        return getService(
            serviceUrl = globalValueUtils.serviceApiB2BUrl,
            okHttpClient = jSLOkHttpClient.getOkHttpClient(
                getConProgress = false,
                writeTimeout = 15,
                readTimeout = 15,
                connectTimeout = 15,
                callTimeout = 15,
                whoCallConnectionInterceptor = "getServiceApiB2B()"
            ),
            service = SalesForceApi::class.java
        )
    }

    /**
     * The B2B open-order (quotation) service, on the same host and timeouts as getServiceApiB2B.
     */
    fun getOrderApiB2B(): OrderApi {
        return getService(
            serviceUrl = globalValueUtils.serviceApiB2BUrl,
            okHttpClient = jSLOkHttpClient.getOkHttpClient(
                getConProgress = false,
                writeTimeout = 15,
                readTimeout = 15,
                connectTimeout = 15,
                callTimeout = 15,
                whoCallConnectionInterceptor = "getOrderApiB2B()"
            ),
            service = OrderApi::class.java
        )
    }

    /**
     * Unlike getService, missing values fall back to the send-order host and port held in
     * GlobalValueUtils, not to the Koin properties.
     */
    fun getServiceSendOrder(
        serviceUrl: String? = null,
        servicePort: Int? = null
    ): SalesForceApi {
        return getService(
            serviceUrl ?: globalValueUtils.serviceSendOrderUrl,
            servicePort ?: globalValueUtils.serviceSendOrderPort,
            jSLOkHttpClient.getOkHttpClient(getConProgress = false, whoCallConnectionInterceptor = "getServiceSendOrder()")
        )
    }

    /**
     * Always uses the Koin host and port, with no override, and the client JslOkHttpClient builds
     * for connection tests.
     */
    fun getServiceTestConnection(): SalesForceApi {
        return getService(
            getKoin().getProperty("serviceUrl", ""),
            getKoin().getProperty("servicePort", "5000").toInt(),
            jSLOkHttpClient.getOkHttpClientToTestConnection(whoCallConnectionInterceptor = "getServiceTestConnection()")
        )
    }

    /**
     * Timeouts are 10 in the default unit, except the whole-call timeout, which is one minute. The
     * type text is appended to the label handed to the connection interceptor.
     */
    fun getServiceSync(
        getConProgress: Boolean,
        serviceUrl: String? = null,
        servicePort: Int? = null,
        type: String = ""
    ): SalesForceApi {
        return getService(
            serviceUrl = serviceUrl ?: getKoin().getProperty("serviceUrl", ""),
            servicePort = servicePort ?: getKoin().getProperty("servicePort", "5000").toInt(),
            okHttpClient = jSLOkHttpClient.getOkHttpClient(
                getConProgress = getConProgress,
                writeTimeout = 10,
                readTimeout = 10,
                connectTimeout = 10,
                callTimeout = 1,
                callTimeUnit = TimeUnit.MINUTES,
                whoCallConnectionInterceptor =  "getServiceTestConnection() - type = $type"
            )
        )
    }

    /**
     * Sync logs and order cycles go to the sync host and port the caller reads from the
     * parameters; a missing one falls back as in getService.
     */
    fun getServicePostLogs(serviceUrl: String?, servicePort: Int?): SalesForceApi = getService(serviceUrl, servicePort)

    /**
     * Takes the same route as getServicePostLogs: the arguments pass to the public getService,
     * which fills gaps from Koin and uses the default client.
     */
    fun getServicePostOrderCycle(serviceUrl: String?, servicePort: Int?): SalesForceApi = getService(serviceUrl, servicePort)

    /**
     * Fixes the service type to SalesForceApi.
     */
    private fun getService(
        serviceUrl: String,
        servicePort: Int,
        okHttpClient: OkHttpClient
    ): SalesForceApi {
        return getService(
            serviceUrl, servicePort, okHttpClient, SalesForceApi::class.java
        )
    }

    private fun <T> getService(serviceUrl: String, servicePort: Int, okHttpClient: OkHttpClient, service:  Class<T>?): T {
        val url  = "${serviceUrl.removeLastBarWhenExists()}:$servicePort/"
        return getService(url, okHttpClient, service)
    }

    private fun <T> getService(serviceUrl: String, okHttpClient: OkHttpClient, service:  Class<T>?): T {
        // Retrofit rejects a base URL that does not end in '/', so exactly one slash is appended
        // after trimming.
        val url  = "${serviceUrl.removeLastBarWhenExists()}/"
        // Lenient Gson accepts slightly malformed JSON, such as unquoted names, instead of
        // throwing while parsing responses.
        val gson = GsonBuilder().setLenient().create()
        val retrofit = Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()

        return retrofit.create(service)
    }

    /**
     * Drops every trailing slash, not just one: "a//" becomes "a", and a string of only slashes
     * becomes empty.
     */
    private fun String.removeLastBarWhenExists(): String{
        var text = this
        while (text.endsWith('/'))
            text = text.dropLast(1)
        return text
    }

    fun getAdminService(): AdminServiceApi {
        // Debug builds format the test URL resource with the port integer resource. The fallback
        // of 80 applies only when the context exists but its resources are null. Release builds
        // use the production URL as it is.
        val url = if (BuildConfig.DEBUG)
            App.context?.getString(R.string.db_upload_test_url, (App.context?.resources?.getInteger(R.integer.db_upload_port) ?: 80))
        else App.context?.getString(R.string.db_upload_production_url)

        val gson = GsonBuilder().setLenient().create()
        val retrofit = Retrofit.Builder()
            .baseUrl(url.toString())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(MyOkHttpClient(Authenticator { _, response ->
                response.request()
            }))
            .build()

        return retrofit.create(AdminServiceApi::class.java)
    }

}
