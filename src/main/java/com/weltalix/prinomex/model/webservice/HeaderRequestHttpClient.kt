/*
 * Builds and caches two OkHttpClient instances whose trust store holds only the PEM certificate
 * kept in this class. One has ten-minute timeouts and a progress interceptor; the other has
 * ten-second timeouts and no progress interceptor. Each getter builds its client on the first
 * call, stores it in a lateinit field, and returns that same object on every later call.
 * getCertification supplies the SSL socket factory, while each builder makes a matching
 * X509TrustManager from the same PEM text. App.context must be set before either getter first
 * runs, and again whenever a request executes.
 */
package com.weltalix.prinomex.model.webservice

import android.content.Context
import android.net.ConnectivityManager
import com.weltalix.prinomex.utils.App
import com.weltalix.prinomex.utils.RequestHeaderBuilder
import com.weltalix.prinomex.utils.interceptor.CheckConnectivityInterceptor
import com.weltalix.prinomex.utils.interceptor.CorrectionCorruptedConLengthInterceptor
import com.weltalix.prinomex.utils.interceptor.ProgressInterceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.core.KoinComponent
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class HeaderRequestHttpClient: KoinComponent {

    /**
     * PEM text parsed as X.509 by both builders and by getCertification; all three must see the
     * same certificate so the socket factory and trust manager agree.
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
     * Only the getConProgress value from the first call takes effect, because any later call
     * returns the cached client without looking at the flag.
     */
    fun getHeaderOkHttpClient(getConProgress: Boolean) : OkHttpClient {
        if (this::httpClient.isInitialized) return httpClient

        println("HeaderRequestHttpClient - getHeaderOkHttpClient - createNewHttpClient")

        httpClient = OkHttpClient().newBuilder().apply {
            val trustManagerFactory: TrustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            val keyStore: KeyStore = KeyStore.getInstance(KeyStore.getDefaultType())

            // An unparsable PEM throws here, uncaught, before getCertification is reached, so a
            // bad certificate stops client creation entirely.
            val cf = CertificateFactory.getInstance("X.509")
            val caInput: InputStream = ByteArrayInputStream(certificationAuthority.toByteArray())
            val ca: Certificate = cf.generateCertificate(caInput)

            // load(null, null) creates an empty in-memory store; setCertificateEntry would throw
            // KeyStoreException on an unloaded store.
            keyStore.load(null, null)
            keyStore.setCertificateEntry("ca", ca)

            trustManagerFactory.init(keyStore)

            // If App.context is null, the cast of null to the non-null ConnectivityManager type
            // throws, so the context must exist before the first call.
            val connectivityManager =
                App.context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            // Application interceptors run in the order they are added: connectivity check, then
            // progress, then the query/header rewrite, and finally the content-length correction,
            // which sits closest to the network and sees the response first.
            addInterceptor(CheckConnectivityInterceptor(connectivityManager))
            addInterceptor(ProgressInterceptor(getConProgress))

            // The trust manager passed here must match the one inside the SSLContext; both come
            // from the same keystore contents, built separately.
            sslSocketFactory(getCertification().socketFactory, trustManagerFactory.trustManagers[0] as X509TrustManager)
            connectTimeout(10, TimeUnit.MINUTES)
            readTimeout(10, TimeUnit.MINUTES)
            writeTimeout(10, TimeUnit.MINUTES)
            // callTimeout caps the whole call, including the body read, so even a streamed
            // download fails after ten minutes in total.
            callTimeout(10, TimeUnit.MINUTES)
            // A failed connection is not retried by OkHttp, so the failure reaches the caller at
            // once.
            retryOnConnectionFailure(false)

            // Adds charset, content-type, accept and encoding as query parameters and the
            // authentication string as a header on every request. App.context must be non-null by
            // the time a request runs.
            addInterceptor { chain ->
                val request: Request = chain.request()
                // addQueryParameter appends rather than replaces. A URL that already has
                // ?charset=x ends up with ?charset=x&charset=utf-8 plus the three other pairs.
                val url = request.url.newBuilder()
                    .addQueryParameter("charset", "utf-8")
                    .addQueryParameter("Content-Type", "application/json")
                    .addQueryParameter("Accept", "application/json")
                    .addQueryParameter("Accept-Encoding", "gzip")
                    .build()

                // header() replaces any Authorization header set earlier in the chain. The
                // authentication string is fetched again for each request.
                chain.proceed(request.newBuilder().url(url)
                    .header("Authorization", RequestHeaderBuilder().getAppAuthenticationString(App.context!!))
                    .build())
            }

            // Added last, so it runs after the Authorization header and query parameters have been
            // attached.
            addInterceptor(CorrectionCorruptedConLengthInterceptor())
        }.build()

        return httpClient
    }

    /**
     * Has the same structure as getHeaderOkHttpClient but takes no progress flag. It is cached
     * separately, so both clients can exist at once.
     */
    fun getHeaderOkHttpClientWithSmallTimeout() : OkHttpClient {
        if (this::httpClientWithSmallTimeOut.isInitialized) return httpClientWithSmallTimeOut

        println("HeaderRequestHttpClient - getHeaderOkHttpClientWithSmallTimeout - createNewHttpClient")

        httpClientWithSmallTimeOut = OkHttpClient().newBuilder().apply {
            val trustManagerFactory: TrustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            val keyStore: KeyStore = KeyStore.getInstance(KeyStore.getDefaultType())

            val cf = CertificateFactory.getInstance("X.509")
            val caInput: InputStream = ByteArrayInputStream(certificationAuthority.toByteArray())
            val ca: Certificate = cf.generateCertificate(caInput)

            keyStore.load(null, null)
            keyStore.setCertificateEntry("ca", ca)

            trustManagerFactory.init(keyStore)

            val connectivityManager =
                App.context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            addInterceptor(CheckConnectivityInterceptor(connectivityManager))

            sslSocketFactory(getCertification().socketFactory, trustManagerFactory.trustManagers[0] as X509TrustManager)
            // With ten seconds for each phase and for the whole call, any slow response fails
            // quickly.
            connectTimeout(10, TimeUnit.SECONDS)
            readTimeout(10, TimeUnit.SECONDS)
            writeTimeout(10, TimeUnit.SECONDS)
            callTimeout(10, TimeUnit.SECONDS)
            retryOnConnectionFailure(false)

            addInterceptor { chain ->
                val request: Request = chain.request()
                // Differs from the long-timeout client in leaving out the Accept-Encoding query
                // parameter.
                val url = request.url.newBuilder()
                    .addQueryParameter("charset", "utf-8")
                    .addQueryParameter("Content-Type", "application/json")
                    .addQueryParameter("Accept", "application/json")
                    .build()

                chain.proceed(request.newBuilder().url(url)
                    .header("Authorization", RequestHeaderBuilder().getAppAuthenticationString(App.context!!))
                    .build())
            }

            addInterceptor(CorrectionCorruptedConLengthInterceptor())
        }.build()

        return httpClientWithSmallTimeOut
    }

    @Throws(
        IOException::class,
        KeyManagementException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        CertificateException::class
    )
    /**
     * Builds a TLS SSLContext whose trust managers come from a keystore holding the embedded
     * certificate. The callers use it only for its socketFactory.
     */
    private fun getCertification(): SSLContext {
        val caInput = ByteArrayInputStream(certificationAuthority.toByteArray())
        val cf = CertificateFactory.getInstance("X.509")
        var ca: Certificate? = null
        // A parse failure here is printed and swallowed. The keystore then stays empty, and the
        // resulting trust manager has no anchors to accept.
        try {
            ca = cf.generateCertificate(caInput)
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            // Closes the stream whether or not parsing succeeded.
            caInput.close()
        }

        // Create a KeyStore containing our trusted CAs
        val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
        keyStore.load(null, null)

        // Skipping a null entry avoids passing null to setCertificateEntry.
        if (ca != null)
            keyStore.setCertificateEntry("ca", ca)

        // Create a TrustManager that trusts the CAs in our KeyStore
        val tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm()
        // The default algorithm picks the platform's trust manager type, initialised from this
        // keystore instead of the system store.
        val tmf = TrustManagerFactory.getInstance(tmfAlgorithm)
        tmf.init(keyStore)

        // Create an SSLContext that uses our TrustManager
        val sslContext = SSLContext.getInstance("TLS")
        // A null key manager means no client certificate is presented. A null SecureRandom lets
        // the provider choose its default.
        sslContext.init(null, tmf.trustManagers, null)

        return sslContext
    }

    /**
     * Stays unset until the first getHeaderOkHttpClient call; the isInitialized check guards every
     * read.
     */
    private lateinit var httpClient: OkHttpClient
    /**
     * Stays unset until the first getHeaderOkHttpClientWithSmallTimeout call. It is kept apart so
     * the two timeout profiles never overwrite each other.
     */
    private lateinit var httpClientWithSmallTimeOut: OkHttpClient
}
