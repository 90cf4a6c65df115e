/*
 * Builds Retrofit instances for two servers, each backed by an OkHttp client whose TLS trusts only
 * the certificates parsed from text returned by SttsCerParser.readSttsFile (selector 1 for TMS, 2
 * for RCL). Each client also pins the host to a value from getData("pin") and checks the session
 * against a fixed host name rather than the requested one. The host names are read once into
 * companion fields and shared by the trust-store aliases, the pinners and the verifiers. Every
 * getClient call builds a new client, and any setup failure is logged and rethrown as
 * IllegalStateException.
 */
package ir.velvarex.etc.network

import android.content.Context
import android.util.Log

import com.google.gson.GsonBuilder
import com.google.sgom2.AppLogger
import com.google.sgom2.AppUtils

import ir.velvarex.etc.R
import ir.velvarex.etc.nativeData.DataLib
import ir.velvarex.etc.nativeData.RCL

import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.util.Arrays
import java.util.concurrent.TimeUnit

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.CertificatePinner
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitClient
{
    companion object {
        @JvmField
        val hostnameTMS = DataLib.helper.fetchHostName("terminalHostName")
        /**
         * This is the RCL counterpart of hostnameTMS and is used in the same three roles.
         */
        @JvmField
        val hostnameRCL = RCL.fetchHostName("rclHostName")

        /**
         * The OkHttp client comes from okHttpClientTMS, which throws if any TLS setup step
         * fails.
         */
        fun getClientTMS(context: Context, baseUrl: String): Retrofit {
            val client = okHttpClientTMS(context)
            // Lenient Gson tolerates malformed JSON, such as unquoted names or single-quoted
            // strings, in responses.
            val gson = GsonBuilder()
                .setLenient()
                .create()
            // Retrofit rejects a baseUrl whose path does not end in "/".
            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build()
        }

        /**
         * The failure is logged and then thrown again with its cause.
         */
        private fun okHttpClientTMS(context: Context): OkHttpClient? {
            // This stays null only until the builder succeeds, and every failure throws, so the
            // value returned is never null despite the nullable type.
            var client: OkHttpClient? = null


            try {
                Log.e("zzzzzzz", "zzzzzz")
                val trustStore = KeyStore.getInstance(KeyStore.getDefaultType())
                // Loading with null creates an empty store, so the only trusted certificates are
                // the ones parsed below.
                trustStore.load(null, null)


                // trust only the certificates shipped with the app
                var file: String = SttsCerParser.readSttsFile(context, 1)
                // The certificate text is re-encoded as bytes because CertificateFactory reads
                // from a stream.
                val stream: InputStream = ByteArrayInputStream(file.toByteArray(StandardCharsets.UTF_8))
                val bufin = BufferedInputStream(stream)

                val certificateFactory = CertificateFactory.getInstance("X.509")
                // Each pass parses the next certificate from the buffered text until no bytes
                // remain. Any unparsable trailing bytes throw.
                var index = 0
                // Over an in-memory stream, available() reports the exact bytes left. Three
                // certificates become aliases hostnameTMS+"0", "1" and "2", while empty text adds
                // none and leaves a store that trusts no server.
                while (bufin.available() > 0) {
                    val cert = certificateFactory.generateCertificate(bufin)
                    // Every certificate is stored under the host name plus its index as its alias.
                    trustStore.setCertificateEntry(hostnameTMS + index++,cert)
                }

                val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                trustManagerFactory.init(trustStore)
                val trustManagers = trustManagerFactory.trustManagers
                val sslContext = SSLContext.getInstance("TLS")
                // Null key managers mean no client certificate is offered, and a null random
                // source selects the default.
                sslContext.init(null, trustManagers, null)

                val logging = HttpLoggingInterceptor()
                // At level NONE the interceptor passes traffic through without logging anything.
                logging.setLevel(HttpLoggingInterceptor.Level.NONE)


                val pinnerBuilder = CertificatePinner.Builder()
                // A connection to hostnameTMS fails unless a certificate in its verified chain
                // matches this pin. Other hosts are not pinned.
                pinnerBuilder.add(hostnameTMS, DataLib().getData("pin"))
                val certPinner = pinnerBuilder.build()

                val builder = OkHttpClient.Builder()
                // Restricting to MODERN_TLS excludes cleartext and the older TLS versions outside
                // that spec.
                builder.connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS))
                builder.addInterceptor(logging)
                builder.certificatePinner(certPinner)
                // The cast assumes the first manager is an X509TrustManager, which the default
                // factory supplies. OkHttp also uses it to clean the chain before checking pins.
                builder.sslSocketFactory(sslContext.socketFactory, trustManagers[0] as X509TrustManager)
                builder.hostnameVerifier(getHostnameVerifierTMS())
                // Connect and write time out after 15 seconds, and a read times out after 30
                // seconds.
                builder.connectTimeout(15, TimeUnit.SECONDS)
                builder.writeTimeout(15, TimeUnit.SECONDS)
                builder.readTimeout(30, TimeUnit.SECONDS)

                client = builder.build()


            } catch (e: Exception) {
               AppLogger.logError("", AppUtils.getString(R.string.ssl_comunication_error), e)
               throw IllegalStateException(AppUtils.getString(R.string.ssl_comunication_error), e)
            }
            return client
        }

        // checks the certificate against the fixed TMS host name
        private fun getHostnameVerifierTMS(): HostnameVerifier {
            // The requested host argument is ignored. The default verifier decides, so any
            // connection passes when its peer certificate is valid for hostnameTMS.
            return HostnameVerifier { _, session ->
                val hv: HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
                hv.verify(hostnameTMS, session)
            }
        }

        /**
         * This mirrors getClientTMS over the RCL client, and a failed setup surfaces as
         * IllegalStateException with the RCL error message.
         */
        fun getClientRCL(context: Context, baseUrl: String): Retrofit {
            val client = okHttpClientRCL(context)
            val gson = GsonBuilder()
                .setLenient()
                .create()
            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build()          }

        /**
         * These are the same steps as okHttpClientTMS with RCL inputs: certificate selector 2, the
         * hostnameRCL alias prefix, a pin from RCL.getData and the RCL verifier. It returns
         * non-null or throws.
         */
        private fun okHttpClientRCL(context: Context): OkHttpClient? {
            var client: OkHttpClient? = null

            try {
                val trustStore = KeyStore.getInstance(KeyStore.getDefaultType())
                trustStore.load(null, null)

                // trust only the certificates shipped with the app
                var file: String = SttsCerParser.readSttsFile(context, 2)
                val stream: InputStream = ByteArrayInputStream(file.toByteArray(StandardCharsets.UTF_8))
                val bufin = BufferedInputStream(stream)

                val certificateFactory = CertificateFactory.getInstance("X.509")
                var index = 0
                // Each parsed certificate is stored as hostnameRCL+"0", hostnameRCL+"1", and so
                // on, and trailing bytes that cannot be parsed throw.
                while (bufin.available() > 0) {
                    val cert = certificateFactory.generateCertificate(bufin)
                    trustStore.setCertificateEntry(hostnameRCL + index++,cert)
                }

                val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                trustManagerFactory.init(trustStore)
                val trustManagers = trustManagerFactory.trustManagers
                val sslContext = SSLContext.getInstance("TLS")
                sslContext.init(null, trustManagers, null)

                val logging = HttpLoggingInterceptor()
                logging.setLevel(HttpLoggingInterceptor.Level.NONE)


                val pinnerBuilder = CertificatePinner.Builder()
                // The pin comes from RCL.getData, whereas the TMS pin comes from a DataLib
                // instance.
                pinnerBuilder.add(hostnameRCL, RCL.getData("pin"))
                val certPinner = pinnerBuilder.build()

                val builder = OkHttpClient.Builder()
                builder.connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS))
                builder.addInterceptor(logging)
                builder.certificatePinner(certPinner)
                builder.sslSocketFactory(sslContext.socketFactory, trustManagers[0] as X509TrustManager)
                // The verifier set here matches the session against hostnameRCL.
                builder.hostnameVerifier(getHostnameVerifierRCL())
                builder.connectTimeout(15, TimeUnit.SECONDS)
                builder.writeTimeout(15, TimeUnit.SECONDS)
                builder.readTimeout(30, TimeUnit.SECONDS)

                client = builder.build()


            } catch (e: Exception) {
               // The failure is logged and rethrown with the RCL message resource, keeping the
               // original exception as cause.
               AppLogger.logError("", AppUtils.getString(R.string.rcl_comunication_error), e)
               throw IllegalStateException(AppUtils.getString(R.string.rcl_comunication_error), e)
            }
            return client
        }

        // checks the certificate against the fixed RCL host name
        private fun getHostnameVerifierRCL(): HostnameVerifier {
            // The session is matched against hostnameRCL whatever host was requested.
            return HostnameVerifier { _, session ->
                val hv: HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
                hv.verify(hostnameRCL, session)
            }
        }
    }}
