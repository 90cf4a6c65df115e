/*
 * Builds Retrofit instances that parse JSON with a lenient Gson and send requests through OkHttp
 * clients bound to one host. create gets its client from okHttpClient, which loads certificates
 * read through SttsCerParser into a fresh key store, trusts only that store, and adds a pin from
 * NewDataLib and a hostname verifier. create2 uses the platform's default trust and a fixed pin
 * instead. No state is kept, so each call builds a new client and a new Retrofit instance.
 */
package ir.velvarex.etc.network.setPlus

import android.content.Context

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.sgom2.AppLogger
import com.google.sgom2.AppUtils

import ir.velvarex.etc.R
import ir.velvarex.etc.nativeData.NewDataLib
import ir.velvarex.etc.network.SttsCerParser

import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.nio.charset.Charset
import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.util.concurrent.TimeUnit

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.CertificatePinner
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.logging.HttpLoggingInterceptor.Level

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitUtil {

    /**
     * Any failure while setting up the certificates or the pin reaches this caller, because
     * okHttpClient rethrows it. The lenient Gson lets the converter accept JSON that strict
     * parsing rejects, such as unquoted names.
     */
    fun create(context: Context, baseUrl: String, hostname: String): Retrofit {
        val httpClient = okHttpClient(context, hostname)
        val gson: Gson = GsonBuilder()
            .setLenient()
            .create()

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(httpClient)
            .build()
    }

    fun create2(context: Context, baseUrl: String, hostname: String): Retrofit {
        // Connections to hostname fail unless a certificate in the chain matches this SHA-256 pin.
        // Other hosts are not pinned.
        val certificatePinner = CertificatePinner.Builder()
            .add(hostname, "sha256/O47plOvDbsO/PZPxsbHHf/yaiuR1GxoAtsurgTSwxOo=")
            .build()
        // At Level.NONE the interceptor logs nothing, here and in okHttpClient.
        val httpLoggingInterceptor = HttpLoggingInterceptor().setLevel(Level.NONE)
        val httpClient = OkHttpClient.Builder()
        httpClient.addInterceptor(httpLoggingInterceptor)
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .certificatePinner(certificatePinner)

        val client = httpClient.build()

        val gson: Gson = GsonBuilder()
            .setLenient()
            .create()

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(client)
            .build()
    }

    private fun okHttpClient(context: Context, hostName: String): OkHttpClient {
        try {
            // Loading SSL certificate
            val keyStoreType = KeyStore.getDefaultType()
            val keyStore = KeyStore.getInstance(keyStoreType)
            // Entries can only be set on a loaded key store, so setCertificateEntry would
            // otherwise throw KeyStoreException. Loading with null creates an empty store.
            keyStore.load(null, null) // This load is necessary

            val cerValue = SttsCerParser.readSttsFile(context, 1)
            val certificateString = cerValue.toByteArray(Charset.forName("UTF-8"))
            val caInput = ByteArrayInputStream(certificateString)
            val bis = BufferedInputStream(caInput)

            val cf = CertificateFactory.getInstance("X.509")

            // available() counts the bytes still unread, so the factory parses one certificate per
            // pass until the text is used up. An empty text adds none.
            while (bis.available() > 0) {
                val cert = cf.generateCertificate(bis)
                keyStore.setCertificateEntry(hostName, cert)
            }

            // Creating an SSLSocketFactory that uses our TrustManager
            val tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm()
            val tmf = TrustManagerFactory.getInstance(tmfAlgorithm)
            // Once initialised with this key store, the trust managers accept only chains that
            // lead to its certificates, not the device's default authorities.
            tmf.init(keyStore)
            val trustManagers = tmf.trustManagers
            val sc = SSLContext.getInstance("TLS")
            sc.init(null, trustManagers, null)
            val httpLoggingInterceptor = HttpLoggingInterceptor().setLevel(Level.NONE)

            // The pin applies on top of the custom trust, so a connection to hostName must pass
            // both checks.
            val certificatePinner = CertificatePinner.Builder()
                .add(hostName, NewDataLib().getData("pin"))
                .build()

            val httpClient = OkHttpClient.Builder()
                .protocols(listOf(Protocol.HTTP_2, Protocol.HTTP_1_1))
                .addInterceptor(httpLoggingInterceptor)
                .certificatePinner(certificatePinner)
                .sslSocketFactory(sc.socketFactory, trustManagers[0] as X509TrustManager)
                .hostnameVerifier(getHostnameVerifier(hostName))
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()

            return httpClient
        } catch (e: Exception) {
            // After logging, the exception is rethrown, so create fails rather than returning a
            // client.
            AppLogger.logError("", AppUtils.getString(R.string.system_error), e)
            throw e
        }
    }

    // Verifies the session against the requested host
    private fun getHostnameVerifier(hostName: String): HostnameVerifier {
        return object : HostnameVerifier {
            override fun verify(hostname: String?, session: SSLSession?): Boolean {
                val hv = HttpsURLConnection.getDefaultHostnameVerifier()
                // A null hostname is rejected. Otherwise the platform's default verifier checks
                // the name against the session's certificate.
                return hostname != null && hv.verify(hostname, session)
            }
        }
    }

    private fun addDefaultQueries(url: HttpUrl.Builder): Unit {

    }

}
