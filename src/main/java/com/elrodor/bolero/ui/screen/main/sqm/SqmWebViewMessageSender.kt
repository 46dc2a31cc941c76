package com.elrodor.bolero.ui.screen.main.sqm

import android.webkit.WebView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Sends messages to the WebView for SQM operations by launching on the given scope.
 */
class SqmWebViewMessageSender(
    private val scope: CoroutineScope,
    private val webView: Ref.ObjectRef<WebView>,
) : (String) -> Unit {

    override fun invoke(message: String) {
        // Launched on the scope, so callers on any thread can send; the view is read from the ref
        // at send time.
        scope.launch {
            sendMessage(webView, message)
        }
    }
}

/**
 * Posts the JSON message into the SQM iframe, as the bootstrap message is posted; nothing is sent
 * while the ref holds no WebView.
 */
private fun sendMessage(webView: Ref.ObjectRef<WebView>, message: String) {
    val escapedJson = message.replace("\\", "\\\\").replace("'", "\\'")
    webView.element?.evaluateJavascript(
        "function x() { document.getElementById('iframe').contentWindow.postMessage(JSON.parse('$escapedJson'), window.location.origin) ; }; x();",
        TokenValueCallback()
    )
}
