/*
 * Receives messages that JavaScript in a WebView posts, parses them as JSON and routes each one by
 * its "eventName" field. Only callbacks that are SqmWebViewCallback get any handling; any other
 * callback is ignored. Tracking and opening the academy call the MessageCallback methods directly.
 * Bootstrap and close work runs as coroutines in the callback's scope, using state the callback
 * exposes.
 */
package com.elrodor.bolero.ui.screen.main.sqm

import android.webkit.JavascriptInterface
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class SqmJsHandler(
    private val json: Json,
    private val callback: MessageCallback,
) {
    /**
     * Each action returns the Job it starts, but this handler neither keeps nor waits on it.
     */
    interface MessageCallback {
        fun openAcademy(): Job
        fun trackEvent(event: String): Job
    }

    /**
     * Android calls this on the JavaScript bridge thread, not the main thread.
     */
    @JavascriptInterface
    fun onMessageReceived(message: String?) {
        if (message == null) return
        // kotlinx.serialization throws if the message is not valid JSON. A message that is not a
        // JSON object, such as a plain string or number, is dropped silently.
        val jsonElement = json.parseToJsonElement(message)

        val messageMap = jsonElement as? JsonObject ?: return

        // A message without a string eventName is dropped, and an unknown eventName matches no
        // branch and does nothing.
        val messageType = messageMap["eventName"]?.jsonPrimitive?.contentOrNull ?: return
        when (callback) {
            is SqmWebViewCallback -> {
                when (messageType) {
                    "bootstrap" -> {
                        // A bootstrap message without a subscriberId is dropped before any
                        // coroutine starts.
                        val sub = messageMap["subscriberId"]?.jsonPrimitive?.contentOrNull ?: return
                        callback.scope.launch {
                            startupBootstrap(
                                "bootstrap",
                                sub,
                                callback.tokenResponse,
                                callback.clientAccountId,
                                callback.viewModel,
                                callback.scope,
                                callback.webViewRef,
                            )
                        }
                    }

                    "notSuitableForYou" -> {
                        callback.trackEvent("Not suitable")
                    }

                    "current-question" -> {
                        // jsonObject throws if payload is present but is not a JSON object.
                        val payload = messageMap["payload"]?.jsonObject
                        val questionTag = payload?.get("questionTag")?.jsonPrimitive?.contentOrNull
                        // content turns a JSON null into the text "null", which then parses to
                        // null, and a number like 3 parses to 3.0.
                        val questionNumber =
                            payload?.get("questionNumber")?.jsonPrimitive?.content?.toDoubleOrNull()

                        // Missing parts print as "null", so tag "intro" with number 3 gives "View
                        // question intro 3.0".
                        val name = "View question $questionTag $questionNumber"

                        callback.trackEvent(name)
                    }

                    "openAcademy", "moreInfo", "learnMore" -> {
                        extractTag(messageMap)
                        callback.openAcademy()
                    }

                    "confirmAndClose", "close" -> {
                        callback.scope.launch {
                            closeSqm(
                                callback.topics,
                                callback.controls,
                                callback.sqmUrl,
                                callback.url,
                            )
                        }
                    }

                    "restartSuccess" -> {
                        callback.trackEvent("Restart success")
                    }

                    "restartFailure" -> {
                        callback.trackEvent("Restart failure")
                    }
                }
            }

            else -> {}
        }
    }

    companion object {
        /**
         * Returns null if payload, context or tag is missing, but throws if payload or context is
         * present and not an object.
         */
        private fun extractTag(messageMap: JsonObject): String? =
            (messageMap["payload"]?.jsonObject?.get("context")?.jsonObject?.get("tag")?.jsonPrimitive?.contentOrNull)

    }
}
