/*
 * Base class for an API request. Subclasses supply the path and request type, and may override the
 * body, headers, query parameters and service module. buildUrl turns a base URL into the full URL
 * with fixed and custom query parameters. The presence of a serviceModule also chooses the
 * authorization strategy, the same test DownloadUrlProvider uses to pick the module base URL.
 */
package com.elrodor.bolero.data.network.request.normal

import android.net.Uri
import androidx.compose.ui.text.intl.Locale
import com.elrodor.bolero.data.network.request.AuthorizationHeaderStrategy
import kotlinx.serialization.json.JsonElement
import okhttp3.MultipartBody

/**
 * An api request.
 *
 * This contains anything needed to build the api request
 */
abstract class NormalServiceRequest<T> {
    /**
     * These are empty by default; subclasses override them to add parameters.
     */
    open val queryParams: Map<String, String> = mutableMapOf()
    open val headers: Map<String, String> = emptyMap()
    abstract val path: String
    abstract val requestType: RequestType
    open val contentType: String? = "application/json"
    open val authorizationHeaderStrategy: AuthorizationHeaderStrategy
        get() = if (serviceModule == null) {
            AuthorizationHeaderStrategy.V3
        } else {
            AuthorizationHeaderStrategy.V4
        }
    open val jsonBody: JsonElement? = null
    open val serviceModule: ServiceModule? = null
    open val multipartBody : MultipartBody? = null

    fun buildUrl(baseUrl: String): String {
        // Base URL and path are joined as plain strings, so the slash between them must come from
        // one of the two.
        val url = Uri.parse(baseUrl + path)
        val webUriBuilder = url.buildUpon()

        // Parameters are appended in fixed order: channel, language, appVersion, then queryParams and headers.
        // Uri.Builder encodes each value.
        webUriBuilder.appendQueryParameter(
            "channel", "APH"
        )
        webUriBuilder.appendQueryParameter(
            "language", Locale.current.platformLocale.language
        )
        webUriBuilder.appendQueryParameter(
            "appVersion", "3.1.1699"
        )

        (queryParams + headers).forEach { (key, value) ->
            webUriBuilder.appendQueryParameter(key, value)
        }

        return webUriBuilder.build().toString()
    }
}
