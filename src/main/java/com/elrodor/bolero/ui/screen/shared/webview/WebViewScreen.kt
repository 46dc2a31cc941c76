/*
 * Shows a full-screen web page under a top bar holding the page title and the header actions. On
 * entry it turns on edge-to-edge drawing for the hosting activity and reports a screen view to
 * analytics for the title. When the platform view is created, it gets JavaScript and DOM storage
 * enabled, plus the download listener that forwards downloads to other apps. Page loading is
 * handled by BoleroWebViewClient.
 */
package com.elrodor.bolero.ui.screen.shared.webview

import android.annotation.SuppressLint
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsScreenParameters
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.ext.setEdgeToEdge
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.shared.SharedDestination
import com.elrodor.bolero.util.webview.BoleroWebViewClient

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebViewScreen(
    controls: ScreenControls,
    title: String,
    url: String,
    canGoBack: Boolean,
    showAppBar: Boolean,
    view: SharedDestination.WebView,
) {
    val context = LocalContext.current
    val state = rememberWebViewState(url)
    // Null until the WebView is created, then set to true there only when showAppBar is true.
    val loading = remember { mutableStateOf<Boolean?>(null) }
    // The cast assumes the screen is hosted in a ComponentActivity; any other context type would
    // throw ClassCastException.
    val activity = LocalContext.current as ComponentActivity
    LaunchedEffect(activity) {
        activity.setEdgeToEdge(true)
    }
    // Keyed on title, so tracking runs again whenever the title changes, not on every
    // recomposition.
    LaunchedEffect(title) {
        controls.analyticsProvider.trackScreen(
            AnalyticsScreen.TrackWebviewScreen(
                "webview",
                arrayListOf<AnalyticsScreenParameters.ScreenParameters>(AnalyticsScreenParameters.ItemNameParameter(title)),
            ),
        )
    }
    BoleroScaffold(
        topBar = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                BasicText(
                    text = title,
                    modifier = Modifier.weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // The canGoBack flag decides whether the open-externally button is shown.
                with(WebViewHeaderActions(canGoBack, context, url, controls, view)) {
                    invoke()
                }
            }
        },
    ) { paddingValues ->
        val webModifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
        WebView(
            state = state,
            modifier = webModifier,
            onCreated = {
                with(it) {
                    with(settings) {
                        // The SetJavaScriptEnabled suppression on the function covers this line.
                        javaScriptEnabled = true
                        domStorageEnabled = true
                    }
                    if (showAppBar) {
                        loading.value = true
                    }
                    setDownloadListener(WebViewDownloadListener(context))
                }
            },
            client = BoleroWebViewClient(controls, false),
        )
    }
}
