/*
 * Hands each download a WebView starts to another app as an ACTION_VIEW intent, ignoring the other
 * download details.
 */
package com.elrodor.bolero.ui.screen.shared.webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.DownloadListener

class WebViewDownloadListener(private val context: Context) : DownloadListener {
    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long,
    ) {
        val intent = Intent(Intent.ACTION_VIEW).also {
            // A null URL yields an intent with no data URI.
            it.data = if (url != null) Uri.parse(url) else null
        }
        context.startActivity(intent)
    }
}
