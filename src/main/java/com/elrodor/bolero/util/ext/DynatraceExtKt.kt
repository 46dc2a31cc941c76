/*
 * Reports a web request's code and message through the timing, doing nothing when it is null or
 * its b is true.
 */
package com.elrodor.bolero.util.ext

import com.dynatrace.android.agent.WebRequestTiming
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

fun WebRequestTiming?.reportWebRequest(requestUrl: String, code: Int, message: String) {
    this?.takeIf { !it.b }?.apply {
        // If reporting the URL as is fails, retry with the URL-encoded form
        val validUrls = listOf(
            requestUrl,
            URLEncoder.encode(requestUrl, StandardCharsets.UTF_8.toString())
        )

        // Tries the raw URL, then its UTF-8 encoded form, stopping at the first call that doesn't
        // throw; a second failure is ignored.
        for (url in validUrls) {
            try {
                this.b(code, url, message)
            } catch (e: Exception) {
                continue
            }
            return
        }
    }
}
