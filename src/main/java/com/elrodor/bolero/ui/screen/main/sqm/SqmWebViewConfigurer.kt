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
class SqmWebViewConfigurer(
    private val webView: Ref.ObjectRef<WebView?>,
    private val viewModel: SqmViewModel,
    private val data: SqmTokenResponse,
    private val clientAccountId: String,
    private val items: List<ContractRow>,
    private val controls: ScreenControls,
    private val sqmUrl: String,
    private val urlState: MutableState<String?>,
    private val resources: BoleroResources,
) : (WebView) -> Unit {

    /**
     * Stores the view in the shared ref first, so the message sender and JS callback, which hold
     * the same ref, reach this WebView.
     */
    override fun invoke(view: WebView) {
        webView.element = view
        // Main dispatcher because WebView methods must run on the UI thread, while JavaScript
        // interface calls arrive on a background thread.
        val scope = CoroutineScope(Dispatchers.Main)
        WebView.setWebContentsDebuggingEnabled(false)
        // The page may need cookies set by other domains.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView.element, true)
        webView.element?.settings?.setDomStorageEnabled(true)
        webView.element?.settings?.setJavaScriptEnabled(true)
        webView.element?.settings?.setDisplayZoomControls(false)
        webView.element?.settings?.setSupportZoom(false)
        viewModel.refreshCallback = SqmWebViewMessageSender(scope, webView)
        // Page scripts reach the handler as window.android; it becomes visible only after the next
        // page load.
        webView.element?.addJavascriptInterface(
            SqmJsHandler(
                viewModel.json,
                SqmJsCallback(
                    scope,
                    data,
                    clientAccountId,
                    viewModel,
                    webView,
                    items,
                    controls,
                    sqmUrl,
                    urlState,
                    resources,
                )
            ), "android"
        )
    }
}
