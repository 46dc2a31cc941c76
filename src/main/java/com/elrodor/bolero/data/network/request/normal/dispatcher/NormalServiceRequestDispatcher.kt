/*
 * Builds an OkHttp request from a NormalServiceRequest and runs it on the injected coroutine
 * dispatcher, returning the raw Response. The request method picks the base URL, sets the HTTP
 * method and body, then calls the addHeaders extension. That extension reads the current tokens
 * from the SessionProvider flows and adds authorization, session, Dynatrace tag and per-request
 * headers. Each call is timed with a Dynatrace web request timing, which is reported on success,
 * cancellation or failure, and the exception is rethrown afterwards.
 */
package com.elrodor.bolero.data.network.request.normal.dispatcher

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.network.ext.await
import com.elrodor.bolero.data.network.request.AuthorizationHeaderStrategy
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.data.provider.analytics.AnalyticsProvider
import com.elrodor.bolero.data.provider.authentication.SessionProvider
import com.elrodor.bolero.util.ext.reportWebRequest
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.firstOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.internal.connection.RealCall

internal class NormalServiceRequestDispatcher(
    private val dispatcher: CoroutineDispatcher,
    private val normalServiceUrl: String,
    private val moduleServiceUrl: String,
    private val client: OkHttpClient,
    private val sessionProvider: SessionProvider,
    private val analyticsProvider: AnalyticsProvider,
) {
    private suspend fun Request.Builder.addHeaders(
        request: NormalServiceRequest<*>,
        actionName: String,
    ) {
        request.contentType?.let { addHeader("Accept", it) }
        // firstOrNull takes the first value each flow emits, or null if it completes empty; a null
        // token means its header is simply left out.
        val accessToken = sessionProvider.accessToken.firstOrNull()
        val refreshToken = sessionProvider.refreshToken.firstOrNull()
        // Authorization header: V3 sends the access token (bolero3Token), V4 the refresh token, V3_V4 both
        when (request.authorizationHeaderStrategy) {
            AuthorizationHeaderStrategy.V4 -> {
                // If we have a refresh token use it. Else don't set authorization header
                if (refreshToken != null) addHeader("Authorization", refreshToken)
            }

            AuthorizationHeaderStrategy.V3 -> {
                // If we have an access token use it for authorization header. Else don't set authorization header
                if (accessToken != null) addHeader("Authorization", accessToken)
            }

            // Here the two tokens travel in separate headers, so either may be present without the
            // other.
            AuthorizationHeaderStrategy.V3_V4 -> {
                // If we have a refresh token use it as auth header
                if (refreshToken != null) addHeader("Authorization", refreshToken)
                // If we have an access token use it as bol3session header
                if (accessToken != null) addHeader("bol3session", accessToken)
            }
        }
        // Add session header
        addHeader("Session-Uuid", sessionProvider.accountsSessionId)
        // RUM
        addHeader(Dynatrace.getRequestTagHeader(), actionName)
        // Request specific headers
        for ((key, value) in request.headers) {
            // addHeader appends rather than replaces, so a request-specific key already set above
            // ends up with two values.
            addHeader(key, value)
        }
    }

    suspend fun request(request: NormalServiceRequest<*>): Response = withContext(dispatcher) {
        // With a service module, its baseUrl is appended to moduleServiceUrl by plain string
        // concatenation, so any slashes must already match; without one, normalServiceUrl is used
        // unchanged.
        val baseUrl =
            request.serviceModule?.let { "$moduleServiceUrl${it.baseUrl}" } ?: normalServiceUrl
        // RUM
        val actionName = analyticsProvider.getDynatraceActionName()
        // Build request
        val url = request.buildUrl(baseUrl)
        val okRequestBuilder = Request.Builder()
            .url(url)

        // A multipart body takes precedence over JSON; the JSON body is serialized with toString
        // and sent as UTF-8 JSON.
        val requestBody = request.multipartBody ?: request.jsonBody?.toString()?.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        when (request.requestType) {
            RequestType.GET -> okRequestBuilder.get()
            RequestType.POST -> {
                // POST and PUT throw IllegalArgumentException when neither body is set, while
                // DELETE accepts a null body.
                requireNotNull(requestBody) { "Request body is null" }.let {
                    okRequestBuilder.post(it)
                }
            }

            RequestType.PUT -> {
                requireNotNull(requestBody) { "Request body is null" }.let {
                    okRequestBuilder.put(it)
                }
            }

            RequestType.DELETE -> okRequestBuilder.delete(requestBody)
        }
        okRequestBuilder.addHeaders(request, actionName)

        val webRequestTiming = Dynatrace.getWebRequestTiming(actionName)
        webRequestTiming.startWebRequestTiming()
        try {
            // await suspends until the call finishes; the response is returned without being
            // closed, so the caller owns its body.
            val response = (client.newCall(okRequestBuilder.build()) as RealCall).await()
            webRequestTiming.reportWebRequest(url, response.code, response.message)
            return@withContext response
        } catch (e: CancellationException) {
            // This catch must come before the generic Exception one because CancellationException
            // is a subtype. Rethrowing it lets coroutine cancellation propagate.
            webRequestTiming.reportWebRequest(url, 200, "Cancelled")

            throw e
        } catch (e: Exception) {
            // Any other failure is reported with code -1 and the exception text, then rethrown to
            // the caller.
            webRequestTiming.reportWebRequest(url, -1, e.toString())

            throw e
        }
    }
}
