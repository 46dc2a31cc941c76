/*
 * Shows the SQM screen, which waits for the token request and then hosts a WebView. While the
 * request is loading or has failed, it shows a loading or error component. On success, a local
 * HTML page embeds the SQM page in an iframe. The iframe's URL is remembered state, and closeSqm
 * walks it through the topics' order pages in order. Page messages reach the native "android"
 * bridge, and startupBootstrap posts the token and identification back into the iframe. A single
 * remembered WebView ref is shared by the back handler, the onCreated setup and the bootstrap
 * call.
 */
package com.elrodor.bolero.ui.screen.main.sqm

import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.unit.dp
import com.google.accompanist.web.WebView as AccompanistWebView
import com.google.accompanist.web.rememberWebViewStateWithHTMLData
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.sqm.Authorization
import com.elrodor.bolero.data.model.local.sqm.BootstrapMessage
import com.elrodor.bolero.data.model.local.sqm.BootstrapMessageData
import com.elrodor.bolero.data.model.local.sqm.Identification
import com.elrodor.bolero.data.model.responses.sqm.SqmTokenResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.gradient.primaryGradient
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.theme.BoleroTheme
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun SqmScreen(
    controls: ScreenControls,
    model: SqmViewModel,
    topics: List<String>?
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(primaryGradient())
            .systemBarsPadding()
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = BoleroTheme.colors.background)
        ) {
            // Reading tokenRequestState here recomposes the screen on each state change. The
            // WebView is only composed on Success, so the token response exists before the page
            // loads.
            when (val tokenResponseState = model.tokenRequestState.value) {
                is NetworkDataState.Error -> showErrorStateComponent(
                    error = tokenResponseState.error,
                    modifier = Modifier.fillMaxSize().padding(16.dp)
                )

                is NetworkDataState.Loading -> loadingState(
                    modifier = Modifier.fillMaxSize().padding(16.dp)
                )

                is NetworkDataState.Success -> {
                    // The client account id is read from model.token at composition time and
                    // passed down to the setup and bootstrap.
                    SqmWebView(
                        controls = controls,
                        model = model,
                        topics = topics,
                        tokenResponse = tokenResponseState.data,
                        clientAccountId = model.token.value
                    )
                }
            }
        }
    }
}

@Composable
fun SqmWebView(
    controls: ScreenControls,
    model: SqmViewModel,
    topics: List<String>?,
    tokenResponse: SqmTokenResponse,
    clientAccountId: String
) {
    val resources = controls.resources
    val sqmUrl = resources.getString(R.string.sqm_base_url)
    // The holder object survives recomposition, so every user sees the same WebView. Its element
    // stays null until set, which is why each read uses a safe call.
    val webViewRef = remember { Ref.ObjectRef<WebView>() }
    // Example: topics ["a", "b"] give sqmUrl + "/order/a". Null or empty topics give sqmUrl
    // itself.
    val url = remember {
        mutableStateOf(
            topics?.firstOrNull()?.let { topic -> "$sqmUrl/order/$topic" } ?: sqmUrl
        )
    }
    // The SQM page runs in an iframe; its postMessage events from the SQM origin are forwarded to the native "android" bridge.
    val state = rememberWebViewStateWithHTMLData(
        data = """
        <!DOCTYPE html>
        <html> 
        <head> 
            <meta charset="UTF-8"><meta name="viewport" /> 
            <meta name="viewport">
        </head> 
        <body style="padding:0; margin:0;">
            <script>
                window.onmessage = function(event) {
                    if (event.origin !== window.location.origin) return;
                    android.onMessageReceived(JSON.stringify(event.data));
                };
            </script>
            <iframe 
                id="iframe" 
                style="background:white; position:absolute; width:100vw; height:100vh" 
                src="${url.value}" 
                frameborder="0"
            />
        </body>
        </html>
    """.trimIndent(), baseUrl = url.value
    )
    // Back first steps through the WebView's history and only leaves the screen when there is
    // none.
    BackHandler(
        onBack = WebBackHandler(
            webViewRef = webViewRef,
            controls = controls
        ),
    )
    // The setup object given as onCreated receives the ref, the URL state and the topics, so it
    // can drive the bootstrap and closeSqm later.
    AccompanistWebView(
        state = state,
        modifier = Modifier
            .fillMaxSize()
            .background(BoleroTheme.colors.background),
        onCreated = SqmWebViewSetup(
            webViewRef = webViewRef,
            model = model,
            tokenResponse = tokenResponse,
            clientAccountId = clientAccountId,
            topics = topics,
            controls = controls,
            sqmUrl = sqmUrl,
            url = url,
            resources = resources
        )
    )
}

/**
 * Example: with topics [a, b, c] and the URL on b's order page, dropWhile leaves [b, c] and
 * drop(1) leaves [c], so the URL moves to c's page. If the URL matches no topic, or topics is
 * null, nextTopics is empty or null and the screen is left.
 */
internal suspend fun closeSqm(
    topics: List<String>?,
    controls: ScreenControls,
    sqmUrl: String,
    url: MutableState<String>
) {
    // With no topic after the one whose order page is shown, the screen is left. Otherwise the
    // iframe is sent on to the next topic's order page and the screen stays open.
    val nextTopics = topics?.dropWhile { "$sqmUrl/order/$it" != url.value }?.drop(1)
    if (nextTopics.isNullOrEmpty()) controls.navController.navigateUp()
    else url.value = nextTopics.firstOrNull()?.let { "$sqmUrl/order/$it" } ?: sqmUrl
}

// Posts the bootstrap message with the authorization token and identification to the iframe.
suspend fun startupBootstrap(
    event: String,
    subscriberId: String,
    data: SqmTokenResponse,
    clientAccountId: String,
    viewModel: SqmViewModel,
    scope: CoroutineScope,
    webViewRef: Ref.ObjectRef<WebView>
) {
    // Only the token string from the response goes into the authorization part.
    val token = Authorization(data.token)
    // The language is the current Compose locale's language code.
    val identification =
        Identification(data.person, clientAccountId, language = Locale.current.language)
    val messageData = BootstrapMessageData(token, identification)
    val message = BootstrapMessage(
        eventName = event,
        subscriberId = subscriberId,
        data = messageData
    )
    // Serialized with the view model's Json instance, so its configuration decides the JSON field
    // output.
    val json = viewModel.json.encodeToString(BootstrapMessage.serializer(), message)
    // Escaped so the JSON survives being embedded in a single-quoted JavaScript string.
    val escapedJson = json.replace("\\", "\\\\").replace("'", "\\'")
    // The script runs later in the launched coroutine. If the WebView ref is still null, nothing
    // is posted.
    scope.launch {
        // JSON.parse turns the string back into an object, so the iframe receives an object rather
        // than text. The target origin is the host page's origin, which comes from the baseUrl
        // given to the WebView state.
        webViewRef.element?.evaluateJavascript(
            "function x() { document.getElementById('iframe').contentWindow.postMessage(JSON.parse('$escapedJson'), window.location.origin) ; }; x();",
            TokenValueCallback()
        )
    }
}
