/*
 * Downloads a PDF from a URL into a uniquely named temporary file in the app's cache directory and
 * returns a file Uri for it. downloadPdf prepares the directory and file, then asks
 * openInputStream for the response body and copies it into the file. openInputStream runs an
 * OkHttp GET timed with Dynatrace web request timing, tagged with the current analytics action
 * name. Authentication and session headers are added only when the URL contains one of the two
 * configured API domains.
 */
package com.elrodor.bolero.data.provider

import okhttp3.internal.connection.RealCall
import android.content.Context
import android.net.Uri
import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.R
import com.elrodor.bolero.data.network.ext.await
import com.elrodor.bolero.data.provider.analytics.AnalyticsProvider
import com.elrodor.bolero.data.provider.authentication.SessionProvider
import com.elrodor.bolero.util.ext.reportWebRequest
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class PdfProvider(
    val context: Context,
    private val sessionProvider: SessionProvider,
    private val client: OkHttpClient,
    private val analyticsProvider: AnalyticsProvider,
) {
    suspend fun downloadPdf(title: String?, fileUrl: String): Uri {
        return withContext(Dispatchers.IO) {
            val cacheDir = context.cacheDir
            // exists() short-circuits, so mkdirs() runs only when the directory is missing, and
            // its false result means creation failed.
            val cacheDirCreated = cacheDir.exists() || cacheDir.mkdirs()
            if (!cacheDirCreated) throw IOException("Could not create cache directory")

            // createTempFile needs a prefix of at least three characters, so padding to two and
            // appending "_" guarantees it: title "A" gives "A__", "a/b" gives "a_b_", null gives
            // "temp_".
            val file = File.createTempFile(
                (title ?: "temp").replace(File.separatorChar, '_').padEnd(2, '_') + "_",
                ".pdf",
                cacheDir,
            )

            // use closes both streams even when the copy throws, which also releases the response
            // body that openInputStream left open.
            openInputStream(fileUrl).use { inputStream ->
                FileOutputStream(file).use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
            Uri.fromFile(file)
        }
    }

    private suspend fun openInputStream(fileUrl: String): InputStream {
        return withContext(Dispatchers.IO) {
            // The same tag names the timing and is sent as the x-dynatrace header, so the request
            // can be matched to its timing.
            val requestTag = analyticsProvider.getDynatraceActionName()
            val timing = Dynatrace.getWebRequestTiming(requestTag)
            timing.startWebRequestTiming()

            val response = client.newCall(
                Request.Builder()
                    .url(fileUrl)
                    .get()
                    .apply {
                        val bankApiDomain = context.getString(R.string.domain_api_icapps)
                        val goldOneApiDomain = context.getString(R.string.domain_api_goldone)
                        header("Accept", "application/pdf")
                        // Authentication headers are only sent to the app's own API domains
                        if (fileUrl.contains(bankApiDomain) || fileUrl.contains(goldOneApiDomain)) {
                            header(
                                "Authorization", if (fileUrl.contains(bankApiDomain)) {
                                    sessionProvider.accessToken.first()
                                } else {
                                    sessionProvider.refreshToken.first()
                                } ?: "",
                            )
                            header("Session-Uuid", sessionProvider.accountsSessionId)
                            header("x-dynatrace", requestTag)
                        }
                    }
                    .build(),
            ).let { it as RealCall }.await()

            // Reported before the success check, so failed responses are timed too.
            timing.reportWebRequest(fileUrl, response.code, response.message)

            when (response.isSuccessful) {
                // On success the stream is returned open; the caller owns it and must close it.
                true -> response.body!!.source().inputStream()
                false -> {
                    // Closed here because no stream is handed out on failure, so nothing else
                    // would release the connection.
                    response.close()
                    throw IOException("Could not open inputstream for: $fileUrl")
                }
            }
        }
    }

    companion object
}
