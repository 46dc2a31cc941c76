package com.elrodor.bolero.util.webview

import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.elrodor.bolero.ui.screen.ScreenControls
import com.google.accompanist.web.AccompanistWebViewClient

/**
 * Client of the app's web views. The web view screen loads every page in place; a page part
 * (HTML inside a screen) opens a tapped link only after the external link warning.
 */
class BoleroWebViewClient(
    private val controls: ScreenControls,
    private val isPagePartView: Boolean,
) : AccompanistWebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        if (!isPagePartView) return false
        val url = request?.url?.toString() ?: return false
        controls.dialogController.showExternalLinkWarning(url)
        return true
    }
}
