/*
 * Builds and caches OkHttp clients whose TLS trust comes only from the certificate held in this
 * class, and which add JSON and Authorization headers to every request. Each public getter creates
 * its client on the first call through one shared builder, then returns that same instance. The
 * builder sets a socket factory and trust manager made from the certificate, one timeout for every
 * phase, and a header interceptor. The getters then append a connectivity check and, in one case,
 * a progress interceptor. App.context is read when interceptors are built and again on each
 * request.
 */
package com.weltalix.prinomex.data.remote

import android.content.Context
import android.net.ConnectivityManager

import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.RequestHeaderBuilder
import com.weltalix.prinomex.framework.interceptor.CheckConnectivityInterceptor
import com.weltalix.prinomex.framework.interceptor.ProgressInterceptor

import java.io.ByteArrayInputStream
import java.io.InputStream
import java.security.KeyStore
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request

import org.koin.core.KoinComponent

/**
 * Caching is per instance, so two instances of this class build and hold separate clients.
 */
class HeaderRequestHttpClient : KoinComponent {

    /**
     * PEM text of the single certificate put into the key stores behind both the socket factory
     * and the trust manager. It is parsed again every time a client is built.
     */
    private val certificationAuthority = """-----BEGIN CERTIFICATE-----
MIIGZjCCBU6gAwIBAgIME//nE+vqwmw1WP0QMA0GCSqGSIb3DQEBCwUAMEwxCzAJ
BgNVBAYTAkJFMRkwFwYDVQQKExBHbG9iYWxTaWduIG52LXNhMSIwIAYDVQQDExlB
bHBoYVNTTCBDQSAtIFNIQTI1NiAtIEcyMB4XDTE5MDgwMjIxMDIwMloXDTIxMDcy
OTIwNTIyNFowPjEhMB8GA1UECxMYRG9tYWluIENvbnRyb2wgVmFsaWRhdGVkMRkw
FwYDVQQDDBAqLmd1YXJhbnkuY29tLmJyMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8A
MIIBCgKCAQEAuCxyZLblJOMLgnHq/uXU11Oj4t7wM7cK4uY0sYjoI6gPQcIE/CbJ
vkU6cuZiQ0SyrauuL7cwkNSO/nqB1jB8dc0E/yXYQ3wOXdonxPGdu0KklzApWcaH
5Woss36JVTOphdW/d++YS0h9aiuJXvKlnmBuMRu8E4Y7VGCM0iQMokkN5pZYmbdI
iKK+r4dpXiJEvLECGe4cEpIbBG96PmN3eNh3H55PMQEr2HSPW2FhTxc2J+cK2Ghj
tCL2TnIg+YCbVrnt9SOCUJf+/Z06im+nufY9Q3aGL4ZXPu1mUEUc7QUGjmYH6qxN
MdNkmei92PquaUaBqi72OTaLepkOe8Z6twIDAQABo4IDVDCCA1AwDgYDVR0PAQH/
BAQDAgWgMIGJBggrBgEFBQcBAQR9MHswQgYIKwYBBQUHMAKGNmh0dHA6Ly9zZWN1
cmUyLmFscGhhc3NsLmNvbS9jYWNlcnQvZ3NhbHBoYXNoYTJnMnIxLmNydDA1Bggr
BgEFBQcwAYYpaHR0cDovL29jc3AyLmdsb2JhbHNpZ24uY29tL2dzYWxwaGFzaGEy
ZzIwVwYDVR0gBFAwTjBCBgorBgEEAaAyAQoKMDQwMgYIKwYBBQUHAgEWJmh0dHBz
Oi8vd3d3Lmdsb2JhbHNpZ24uY29tL3JlcG9zaXRvcnkvMAgGBmeBDAECATAJBgNV
HRMEAjAAMD4GA1UdHwQ3MDUwM6AxoC+GLWh0dHA6Ly9jcmwyLmFscGhhc3NsLmNv
bS9ncy9nc2FscGhhc2hhMmcyLmNybDArBgNVHREEJDAighAqLmd1YXJhbnkuY29t
LmJygg5ndWFyYW55LmNvbS5icjAdBgNVHSUEFjAUBggrBgEFBQcDAQYIKwYBBQUH
AwIwHwYDVR0jBBgwFoAU9c3VPAhQ+WpPOreX2laD5mnSaPcwHQYDVR0OBBYEFD9i
78jlg8BW6+FJ+n2pp3DtwU5UMIIBgAYKKwYBBAHWeQIEAgSCAXAEggFsAWoAdgBc
3EOS/uarRUSxXprUVuYQN/vV+kfcoXOUsl7m9scOygAAAWxUI8CiAAAEAwBHMEUC
IQD+1G4DEJ+d6Z3rFCgNPeF/ByMOep/skhFWjgPJkjhg8wIgMdo/CyVWMlFvmN+J
JSzu21veyM4WuxrB7/QpCnYWziMAdwDuS723dc5guuFCaR+r4Z5mow9+X7By2IMA
xHuJeqj9ywAAAWxUI8GoAAAEAwBIMEYCIQCPoIcKWX/D1lH9cVpLsJL/lZzVUiK9
tdR5jYAsvLhYKQIhAI0F0otv/CiVLh9lFHCcECe6s86hC5/Og64B7/qc8Vl5AHcA
7sCV7o1yZA+S48O5G8cSo2lqCXtLahoUOOZHssvtxfkAAAFsVCPBNQAABAMASDBG
AiEAoeWURa+sz8CUc2BHHkNRSjC19RoODxhKc8g2qRqttFkCIQDYwe5RfZHBGeJm
F10Z6hSlH7kmbt16qVa8UtGvc18WLjANBgkqhkiG9w0BAQsFAAOCAQEAeD/clTIz
CUOZeLfnMTQ9svgMOlvWWFN/8UTw8oljA/fwzjkF8TZYXcqaUDTZxGpupeNGUi1+
Ldcbz+teJLmyLzyOcGHegN0pNp/o0alYC8yiu99U/RSgiZfpquBW8Pk0ClCtHq49
w2tteXoSBMWOSvt4HvF0Sn47TlQv/K805DOwlGTaQnt/Zv0+iewD1/SEggGIt/8N
b+QOptLJLyz35V0o6UB4WbB1kcA0ZUrN9+QkemSunVdZ1R2vNAnadFCB1oCOpzhc
BFm9CNAzjIIKA7mdA62UuzpuIXvBglCmrPt5JYJfSJyOqQE3e8ozaa+Fs2fUWOww
cWSg0pPjIHnOEg==
-----END CERTIFICATE-----"""

    /**
     * Each field is filled once by its getter and never reset, so a client's settings are fixed by
     * whichever call built it.
     */
    private lateinit var httpClient: OkHttpClient
    private lateinit var httpClientSendOrder: OkHttpClient
    private lateinit var httpClientWithSmallTimeOut: OkHttpClient
    private lateinit var httpGenericClient: OkHttpClient

    /**
     * No timeout is passed, so the builder's default count of 10 is applied to minutes, giving 10
     * minutes. getConProgress only reaches ProgressInterceptor on the first call; later calls
     * return the cached client whatever flag they pass.
     */
    fun getHeaderOkHttpClient(getConProgress: Boolean): OkHttpClient {
        if (!this::httpClient.isInitialized) {
            httpClient = getOkHttpClientBuilder(TimeUnit.MINUTES)
                .addInterceptor(getConnectionInterceptor())
                .addInterceptor(ProgressInterceptor(getConProgress))
                .build()
        }
        return httpClient
    }

    /**
     * With no arguments every timeout is 1 minute. The arguments only count on the first call,
     * because the result is cached in httpClientSendOrder.
     */
    fun getHeaderOkHttpClient(
        timeUnit: TimeUnit = TimeUnit.MINUTES,
        timeout: Long = 1
    ): OkHttpClient {
        if (!this::httpClientSendOrder.isInitialized) {
            httpClientSendOrder = getOkHttpClientBuilder(timeUnit, timeout)
                .addInterceptor(getConnectionInterceptor())
                .build()
        }
        return httpClientSendOrder
    }

    /**
     * Cached separately from the send-order client, so the first caller's timeUnit and timeout fix
     * this client for all later callers.
     */
    fun getGenericHeaderOkHttpClient(
        timeUnit: TimeUnit,
        timeout: Long
    ): OkHttpClient {
        if (!this::httpGenericClient.isInitialized) {
            httpGenericClient = getOkHttpClientBuilder(timeUnit, timeout)
                .addInterceptor(getConnectionInterceptor())
                .build()
        }
        return httpGenericClient
    }

    fun getHeaderOkHttpClientWithSmallTimeout(): OkHttpClient {
        if (!this::httpClientWithSmallTimeOut.isInitialized) {
            // Every timeout here is 20 seconds.
            httpClientWithSmallTimeOut = getOkHttpClientBuilder(TimeUnit.SECONDS, 20)
                .addInterceptor(getConnectionInterceptor())
                .build()
        }
        return httpClientWithSmallTimeOut
    }

    private fun getOkHttpClientBuilder(timeUnit: TimeUnit, timeout: Long = 10): OkHttpClient.Builder {
        // Starts from a fresh OkHttpClient, so each cached client gets its own connection pool and
        // dispatcher.
        return OkHttpClient()
            .newBuilder()
            .sslSocketFactory(getSSLSocketFactory(), getX509TrustManager())
            .apply {
                // One count and unit cover connect, read, write and the whole call. With 20
                // seconds, the entire call is cut off at 20 seconds even if no single phase runs
                // that long.
                connectTimeout(timeout, timeUnit)
                readTimeout(timeout, timeUnit)
                writeTimeout(timeout, timeUnit)
                callTimeout(timeout, timeUnit)
                // OkHttp does not retry failed connections itself, so the error goes straight to
                // the caller.
                retryOnConnectionFailure(false)
                // Added before the interceptors the getters append, so it runs first and those
                // later interceptors already see the new headers.
                addInterceptor { chain ->
                    chain.proceed(getHeaders(chain))
                }
            }
    }

    /**
     * Builds a new SSLContext on every call, so each client parses the certificate anew.
     */
    private fun getSSLSocketFactory(): SSLSocketFactory {
        return getCertification().socketFactory
    }

    private fun getX509TrustManager(): X509TrustManager {
        // first() throws if the factory returns no trust managers, and the cast expects the first
        // one to be an X509TrustManager.
        return getTrustManagerFactory().trustManagers.first() as X509TrustManager
    }

    /**
     * A parse failure here propagates. getCertification runs first and only prints its error, so a
     * certificate that fails to parse makes client building throw from this method.
     */
    private fun getTrustManagerFactory(): TrustManagerFactory {
        val tmf: TrustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        val ks = KeyStore.getInstance(KeyStore.getDefaultType())
        val cf = CertificateFactory.getInstance("X.509")
        val caInput: InputStream = ByteArrayInputStream(certificationAuthority.toByteArray())
        val ca = cf.generateCertificate(caInput)
        // Loading with null input creates an empty in-memory key store, which must exist before
        // entries can be set.
        ks.load(null, null)
        ks.setCertificateEntry("ca", ca)
        tmf.init(ks)

        return tmf
    }

    /**
     * Builds a [CheckConnectivityInterceptor] from the system [ConnectivityManager].
     */
    private fun getConnectionInterceptor(): CheckConnectivityInterceptor {
        // If App.context is null, the safe call yields null and the cast to ConnectivityManager
        // throws, so clients can only be built once the context is set.
        return CheckConnectivityInterceptor(App.context?.getSystemService(Context.CONNECTIVITY_SERVICE)
            as ConnectivityManager)
    }

    /**
     * Its trust managers come from a factory separate from getTrustManagerFactory, but both are
     * built from the same certificate under the same alias.
     */
    private fun getCertification(): SSLContext {
        val inputStream: InputStream = ByteArrayInputStream(certificationAuthority.toByteArray())
        val certificateFactory: CertificateFactory = CertificateFactory.getInstance("X.509")

        var certificate: Certificate? = null

        // A parse failure is only printed, which leaves certificate null and the key store below
        // empty.
        try {
            certificate = certificateFactory.generateCertificate(inputStream)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            inputStream.close()
        }

        // creates a KeyStore containing the loaded certificate
        val keyStoreType: String = KeyStore.getDefaultType()
        val keyStore: KeyStore = KeyStore.getInstance(keyStoreType)
        keyStore.load(null, null)

        certificate?.let {
            keyStore.setCertificateEntry("ca", it)
        }

        // create a TrustManager that trusts the provided CA
        val tmfAlgorithm: String = TrustManagerFactory.getDefaultAlgorithm()
        val trustManagerFactory: TrustManagerFactory = TrustManagerFactory.getInstance(tmfAlgorithm)
        trustManagerFactory.init(keyStore)

        // creates an SSLContext using the TrustManager
        val sslContext: SSLContext = SSLContext.getInstance("TLS")
        // Null key managers means no client certificate is offered, and a null random source lets
        // the provider use its default.
        sslContext.init(null, trustManagerFactory.trustManagers, null)

        return sslContext
    }

    /**
     * header() replaces any value the request already has for that name instead of adding a second
     * one. The Authorization value is computed again for each request. If App.context is null at
     * that moment, a NullPointerException is thrown from inside the interceptor chain.
     */
    private fun getHeaders(chain: Interceptor.Chain): Request {
        return chain.request().newBuilder()
            .header("charset", "utf-8")
            .header("Content-Type", "application/json")
            .header("Accept", "application/json")
            .header(
                "Authorization",
                RequestHeaderBuilder()
                    .getAppAuthenticationString(App.context ?: throw (NullPointerException()))
            ).build()
    }

}
