/*
 * Builds OkHttp clients that trust only one PEM certificate embedded as a string, and that stamp
 * JSON and authorization headers on every request. getOkHttpClient passes its timeouts to
 * getOkHttpClientBuilder. The builder wires in an SSL socket factory and a trust manager, each
 * built from that same PEM. It then adds three application interceptors in this order: headers,
 * connectivity check, progress. A separate client with 15-second timeouts, used for connection
 * tests, is built once and cached in a field of this instance. App.context must be set before
 * requests run, because the header and connectivity steps read it.
 */
package com.weltalix.prinomex.data.remote

import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.RequestHeaderBuilder
import com.weltalix.prinomex.framework.interceptor.CheckConnectivityInterceptor
import com.weltalix.prinomex.framework.interceptor.ProgressInterceptor
import java.io.ByteArrayInputStream
import java.security.KeyStore
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import android.content.Context
import android.net.ConnectivityManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.KoinComponent

class JslOkHttpClient : KoinComponent {

    /**
     * PEM text of the only certificate placed in the trust stores below. Both
     * getTrustManagerFactory and getCertification parse it, so replacing it changes which servers
     * every client built here accepts.
     */
    private val certificationAuthority = "-----BEGIN CERTIFICATE-----\n" +
            "MIIGZjCCBU6gAwIBAgIME//nE+vqwmw1WP0QMA0GCSqGSIb3DQEBCwUAMEwxCzAJ\n" +
            "BgNVBAYTAkJFMRkwFwYDVQQKExBHbG9iYWxTaWduIG52LXNhMSIwIAYDVQQDExlB\n" +
            "bHBoYVNTTCBDQSAtIFNIQTI1NiAtIEcyMB4XDTE5MDgwMjIxMDIwMloXDTIxMDcy\n" +
            "OTIwNTIyNFowPjEhMB8GA1UECxMYRG9tYWluIENvbnRyb2wgVmFsaWRhdGVkMRkw\n" +
            "FwYDVQQDDBAqLmd1YXJhbnkuY29tLmJyMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8A\n" +
            "MIIBCgKCAQEAuCxyZLblJOMLgnHq/uXU11Oj4t7wM7cK4uY0sYjoI6gPQcIE/CbJ\n" +
            "vkU6cuZiQ0SyrauuL7cwkNSO/nqB1jB8dc0E/yXYQ3wOXdonxPGdu0KklzApWcaH\n" +
            "5Woss36JVTOphdW/d++YS0h9aiuJXvKlnmBuMRu8E4Y7VGCM0iQMokkN5pZYmbdI\n" +
            "iKK+r4dpXiJEvLECGe4cEpIbBG96PmN3eNh3H55PMQEr2HSPW2FhTxc2J+cK2Ghj\n" +
            "tCL2TnIg+YCbVrnt9SOCUJf+/Z06im+nufY9Q3aGL4ZXPu1mUEUc7QUGjmYH6qxN\n" +
            "MdNkmei92PquaUaBqi72OTaLepkOe8Z6twIDAQABo4IDVDCCA1AwDgYDVR0PAQH/\n" +
            "BAQDAgWgMIGJBggrBgEFBQcBAQR9MHswQgYIKwYBBQUHMAKGNmh0dHA6Ly9zZWN1\n" +
            "cmUyLmFscGhhc3NsLmNvbS9jYWNlcnQvZ3NhbHBoYXNoYTJnMnIxLmNydDA1Bggr\n" +
            "BgEFBQcwAYYpaHR0cDovL29jc3AyLmdsb2JhbHNpZ24uY29tL2dzYWxwaGFzaGEy\n" +
            "ZzIwVwYDVR0gBFAwTjBCBgorBgEEAaAyAQoKMDQwMgYIKwYBBQUHAgEWJmh0dHBz\n" +
            "Oi8vd3d3Lmdsb2JhbHNpZ24uY29tL3JlcG9zaXRvcnkvMAgGBmeBDAECATAJBgNV\n" +
            "HRMEAjAAMD4GA1UdHwQ3MDUwM6AxoC+GLWh0dHA6Ly9jcmwyLmFscGhhc3NsLmNv\n" +
            "bS9ncy9nc2FscGhhc2hhMmcyLmNybDArBgNVHREEJDAighAqLmd1YXJhbnkuY29t\n" +
            "LmJygg5ndWFyYW55LmNvbS5icjAdBgNVHSUEFjAUBggrBgEFBQcDAQYIKwYBBQUH\n" +
            "AwIwHwYDVR0jBBgwFoAU9c3VPAhQ+WpPOreX2laD5mnSaPcwHQYDVR0OBBYEFD9i\n" +
            "78jlg8BW6+FJ+n2pp3DtwU5UMIIBgAYKKwYBBAHWeQIEAgSCAXAEggFsAWoAdgBc\n" +
            "3EOS/uarRUSxXprUVuYQN/vV+kfcoXOUsl7m9scOygAAAWxUI8CiAAAEAwBHMEUC\n" +
            "IQD+1G4DEJ+d6Z3rFCgNPeF/ByMOep/skhFWjgPJkjhg8wIgMdo/CyVWMlFvmN+J\n" +
            "JSzu21veyM4WuxrB7/QpCnYWziMAdwDuS723dc5guuFCaR+r4Z5mow9+X7By2IMA\n" +
            "xHuJeqj9ywAAAWxUI8GoAAAEAwBIMEYCIQCPoIcKWX/D1lH9cVpLsJL/lZzVUiK9\n" +
            "tdR5jYAsvLhYKQIhAI0F0otv/CiVLh9lFHCcECe6s86hC5/Og64B7/qc8Vl5AHcA\n" +
            "7sCV7o1yZA+S48O5G8cSo2lqCXtLahoUOOZHssvtxfkAAAFsVCPBNQAABAMASDBG\n" +
            "AiEAoeWURa+sz8CUc2BHHkNRSjC19RoODxhKc8g2qRqttFkCIQDYwe5RfZHBGeJm\n" +
            "F10Z6hSlH7kmbt16qVa8UtGvc18WLjANBgkqhkiG9w0BAQsFAAOCAQEAeD/clTIz\n" +
            "CUOZeLfnMTQ9svgMOlvWWFN/8UTw8oljA/fwzjkF8TZYXcqaUDTZxGpupeNGUi1+\n" +
            "Ldcbz+teJLmyLzyOcGHegN0pNp/o0alYC8yiu99U/RSgiZfpquBW8Pk0ClCtHq49\n" +
            "w2tteXoSBMWOSvt4HvF0Sn47TlQv/K805DOwlGTaQnt/Zv0+iewD1/SEggGIt/8N\n" +
            "b+QOptLJLyz35V0o6UB4WbB1kcA0ZUrN9+QkemSunVdZ1R2vNAnadFCB1oCOpzhc\n" +
            "BFm9CNAzjIIKA7mdA62UuzpuIXvBglCmrPt5JYJfSJyOqQE3e8ozaa+Fs2fUWOww\n" +
            "cWSg0pPjIHnOEg==\n" +
            "-----END CERTIFICATE-----"

    /**
     * Stays uninitialized until the first call to getOkHttpClientToTestConnection, then holds the
     * cached test client.
     */
    private lateinit var okHttpClientToTestConnection: OkHttpClient

    /**
    Retorna o OkHttpClient utilizado para verificar a conexão, criando-o somente uma vez.
    * */
    fun getOkHttpClientToTestConnection(whoCallConnectionInterceptor : String): OkHttpClient {
        // Once the client is built, every later caller gets the same one. The label from the first
        // call therefore stays in its connectivity interceptor: a second caller passing another
        // label still gets the first caller's label.
        if (this::okHttpClientToTestConnection.isInitialized) return okHttpClientToTestConnection
        // All four timeouts are 15 seconds and progress reporting is off. callTimeUnit is omitted,
        // so it follows timeUnit.
        okHttpClientToTestConnection = getOkHttpClient(
            getConProgress = false,
            connectTimeout = 15,
            readTimeout = 15,
            writeTimeout = 15,
            callTimeout = 15,
            timeUnit = TimeUnit.SECONDS,
            whoCallConnectionInterceptor = whoCallConnectionInterceptor
        )
        return okHttpClientToTestConnection
    }

    /**
     * The defaults give 60-second timeouts. callTimeUnit defaults to timeUnit, so callTimeout = 2
     * with timeUnit MINUTES and no callTimeUnit gives a 2-minute limit on the whole call. Each
     * call builds a new client with a fresh trust setup.
     */
    fun getOkHttpClient(
        getConProgress: Boolean = false,
        connectTimeout: Long = 60,
        readTimeout: Long = 60,
        writeTimeout: Long = 60,
        callTimeout: Long = 60,
        timeUnit: TimeUnit = TimeUnit.SECONDS,
        callTimeUnit: TimeUnit = timeUnit,
        whoCallConnectionInterceptor: String
    ): OkHttpClient {
        return getOkHttpClientBuilder(
            getConProgress,
            timeUnit,
            connectTimeout,
            readTimeout,
            writeTimeout,
            callTimeout,
            callTimeUnit,
            whoCallConnectionInterceptor
        ).build()
    }

    /**
     * Takes timeUnit second, unlike the parameter order of getOkHttpClient. The call above passes
     * arguments by position, so the two parameter lists must be kept in step.
     */
    private fun getOkHttpClientBuilder(
        getConProgress: Boolean,
        timeUnit: TimeUnit,
        connectTimeout: Long,
        readTimeout: Long,
        writeTimeout: Long,
        callTimeout: Long,
        callTimeUnit: TimeUnit,
        whoCallConnectionInterceptor: String
    ): OkHttpClient.Builder {

        val httpClient = OkHttpClient().newBuilder().apply {
            // OkHttp takes the trust manager that matches the socket factory. Here the two come
            // from separately built factories that hold the same single certificate.
            sslSocketFactory(getSSLSocketFactory(), getX509TrustManager())
            connectTimeout(connectTimeout, timeUnit)
            readTimeout(readTimeout, timeUnit)
            writeTimeout(writeTimeout, timeUnit)
            callTimeout(callTimeout, callTimeUnit)
            // With retries off, a failed connection goes straight to the caller rather than OkHttp
            // making another attempt.
            retryOnConnectionFailure(false)
            // Added first, so the connectivity and progress interceptors below see the request
            // already carrying these headers.
            addInterceptor { chain -> chain.proceed(getHeaders(chain)) }
            //Esse interceptor verifica se o dispositivo tem acesso a internet.
            addInterceptor(getConnectionInterceptor(whoCallConnectionInterceptor))
            // Progress reporting depends on getConProgress; the connection-test client passes
            // false.
            addInterceptor(ProgressInterceptor(getConProgress))
        }

        return httpClient
    }

    private fun getSSLSocketFactory(): SSLSocketFactory = getCertification().socketFactory


    /**
     * The first trust manager from the factory is cast directly. If it is not an X509TrustManager,
     * the cast throws ClassCastException.
     */
    private fun getX509TrustManager() = getTrustManagerFactory().trustManagers.first() as X509TrustManager

    private fun getTrustManagerFactory(): TrustManagerFactory {
        val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        val ks = KeyStore.getInstance(KeyStore.getDefaultType())
        // Unlike in getCertification, a parse failure here is not caught and propagates out of the
        // builder.
        val certificate = CertificateFactory.getInstance("X.509")
            .generateCertificate(ByteArrayInputStream(certificationAuthority.toByteArray()))

        // Loading with a null stream and a null password creates an empty key store, so the parsed
        // certificate becomes its only trusted entry.
        ks.load(null, null)
        ks.setCertificateEntry("ca", certificate)
        tmf.init(ks)

        return tmf
    }


    /**
     * Because of the safe cast, the ConnectivityManager is null when App.context is null or the
     * service is not a ConnectivityManager. CheckConnectivityInterceptor receives that null as is.
     */
    private fun getConnectionInterceptor(whoCallConnectionInterceptor: String) =
        CheckConnectivityInterceptor(
            App.context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager,
            whoCallConnectionInterceptor
        )


    /**Pegando certificado de segurança**/

    private fun getCertification(): SSLContext {
        val caInput = ByteArrayInputStream(certificationAuthority.toByteArray())
        val certificateFactory = CertificateFactory.getInstance("X.509")
        var certificate: Certificate? = null
        try {
            // If parsing fails, the exception is printed and certificate stays null. The key store
            // below then has no entries.
            certificate = certificateFactory.generateCertificate(caInput)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            caInput.close()
        }
        val keyStoreType = KeyStore.getDefaultType()
        val keyStore = KeyStore.getInstance(keyStoreType)
        keyStore.load(null, null)
        certificate?.let { keyStore.setCertificateEntry("ca", it) }
        val tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm()
        val trustManagerFactory = TrustManagerFactory.getInstance(tmfAlgorithm)
        trustManagerFactory.init(keyStore)
        // No key managers or random source are passed, so the context presents no client
        // certificate and trusts only the key store's entries.
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, trustManagerFactory.trustManagers, null)
        return sslContext

    }

    /**
     * header() replaces any value the request already has under these names. App.context!! throws
     * NullPointerException if the context is unset when a request runs.
     */
    private fun getHeaders(chain: Interceptor.Chain) =
        chain.request().newBuilder()
            .header("charset", "utf-8")
            .header("Content-Type", "application/json")
            .header("Accept", "application/json")
            .header("Authorization", RequestHeaderBuilder().getAppAuthenticationString(App.context!!))
            .build()
}
