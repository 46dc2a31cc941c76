/*
 * Prepares a WebView for the SQM page when it is handed over. The view is stored in a shared ref,
 * then its settings and cookie policy are set, and two channels to the page are wired through that
 * same ref. Outgoing messages go through SqmWebViewMessageSender, which becomes the model's
 * refresh callback. Calls from page JavaScript arrive at SqmJsHandler, which passes them on to
 * SqmWebViewCallback.
 */
package com.elrodor.bolero.ui.screen.main.sqm

import android.webkit.CookieManager
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import com.elrodor.bolero.data.model.responses.sqm.SqmTokenResponse
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Configures the WebView with necessary settings and JavaScript interface for SQM communication.
 * Sets up the bridge between native code and the page's JavaScript.
 */
class SqmWebViewSetup(
    private val webViewRef: Ref.ObjectRef<WebView>,
    private val model: SqmViewModel,
    private val tokenResponse: SqmTokenResponse,
    private val clientAccountId: String,
    private val topics: List<String>?,
    private val controls: ScreenControls,
    private val sqmUrl: String,
    private val url: MutableState<String>,
    private val resources: BoleroResources,
) : (WebView) -> Unit {

    override fun invoke(view: WebView) {
        // This must come first, because every later step, the sender and the callback reach the
        // view only through this ref.
        webViewRef.element = view
        // It runs on the main dispatcher because the coroutines it launches call into the WebView.
        val scope = CoroutineScope(Dispatchers.Main)
        // This static switch applies to every WebView in the process, not only this one.
        WebView.setWebContentsDebuggingEnabled(false)
        CookieManager.getInstance().setAcceptThirdPartyCookies(webViewRef.element, true)
        webViewRef.element?.settings?.setDomStorageEnabled(true)
        webViewRef.element?.settings?.setJavaScriptEnabled(true)
        webViewRef.element?.settings?.setDisplayZoomControls(false)
        webViewRef.element?.settings?.setSupportZoom(false)
        model.refreshCallback = SqmWebViewMessageSender(scope, webViewRef)
        // Page scripts reach this object under the global name android.
        webViewRef.element?.addJavascriptInterface(
            SqmJsHandler(
                model.json,
                SqmWebViewCallback(
                    scope,
                    tokenResponse,
                    clientAccountId,
                    model,
                    webViewRef,
                    topics,
                    controls,
                    sqmUrl,
                    url,
                    resources,
                )
            ), "android"
        )
    }
}
