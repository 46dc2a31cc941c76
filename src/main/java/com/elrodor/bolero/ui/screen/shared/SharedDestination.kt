/*
 * Defines the serializable navigation targets shared across screens. Each one is a
 * BoleroDestination subtype that carries its arguments as fields. Because the hierarchy is sealed,
 * a when over SharedDestination covers exactly these four cases.
 */
package com.elrodor.bolero.ui.screen.shared

import com.elrodor.bolero.data.model.local.sign.AuthorizationType
import com.elrodor.bolero.ui.screen.BoleroDestination
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
sealed class SharedDestination : BoleroDestination() {
    /**
     * PdfView has no download flag, unlike WebView.
     */
    @Serializable
    data class PdfView(val url: String, val title: String, val allowSharing: Boolean) : SharedDestination()

    @Serializable
    data class WebView(
        val url: String,
        val title: String,
        val allowSharing: Boolean,
        val allowDownloads: Boolean,
    ) : SharedDestination() {
        // Downloads are allowed unless stated otherwise; the field itself stays required when serialized.
        constructor(url: String, title: String, allowSharing: Boolean) : this(url, title, allowSharing, true)
    }

    @Serializable
    data class CookieStatement(val navigateToAuthentication: Boolean) : SharedDestination()

    @Serializable
    data class Sign(val requestCode: Int, val registrationId: String, val authorizationType: AuthorizationType) : SharedDestination()
}
