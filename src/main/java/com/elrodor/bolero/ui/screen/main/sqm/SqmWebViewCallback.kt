/*
 * Implements the callback that SqmJsHandler invokes for requests from the SQM page. Each request
 * is handled by launching a coroutine on the given scope. openAcademy opens the academy URL in the
 * shared in-app web view destination with sharing turned off. trackEvent launches a coroutine with
 * an empty body.
 */
package com.elrodor.bolero.ui.screen.main.sqm

import android.webkit.WebView
import androidx.compose.runtime.MutableState
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.sqm.SqmTokenResponse
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.shared.SharedDestination
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SqmWebViewCallback(
    val scope: CoroutineScope,
    val tokenResponse: SqmTokenResponse,
    val clientAccountId: String,
    val viewModel: SqmViewModel,
    val webViewRef: Ref.ObjectRef<WebView>,
    val topics: List<String>?,
    val controls: ScreenControls,
    val sqmUrl: String,
    val url: MutableState<String>,
    val resources: BoleroResources
) : SqmJsHandler.MessageCallback {
    override fun openAcademy(): Job =
        scope.launch {
            // This local url is the academy string resource and shadows the iframe URL state
            // property.
            val url = resources.getString(R.string.sqm_academy_url)
            controls.navController.navigate(
                SharedDestination.WebView(
                    url = url,
                    title = resources.getString(R.string.academy),
                    allowSharing = false
                )
            )
        }

    override fun trackEvent(event: String): Job =
        scope.launch {
        }
}
