/*
 * Builds one HTML page from a list of page parts and shows it in a WebView. Each part that is not
 * a banner is turned into an HTML fragment by the renderer mapped to its type. The fragments are
 * joined in order inside a content div, and a stylesheet built from the theme colours, the content
 * padding and font files under the app's resources wraps them. The finished HTML is kept for each
 * data list and loaded against the Android resource base URL, and changes to the WebView's loading
 * flag go to the optional callback. The private WebView composable turns on JavaScript and
 * registers the image-opening bridge, so page content can call back into the app.
 */
package com.elrodor.bolero.ui.component.common.pagepart

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.google.accompanist.web.WebView
import com.google.accompanist.web.WebViewState
import com.google.accompanist.web.rememberWebViewStateWithHTMLData
import com.elrodor.bolero.data.model.responses.pagepart.PagePartResponse
import com.elrodor.bolero.data.model.responses.pagepart.PagePartType
import com.elrodor.bolero.ui.component.common.pagepart.renderers.PagePartHtmlRenderer
import com.elrodor.bolero.ui.component.common.pagepart.renderers.PagePartRenderer
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.theme.BoleroColors
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.util.ext.toHexString
import com.elrodor.bolero.util.webview.BoleroWebViewClient
import kotlin.math.roundToInt

@Composable
fun BoleroPagePartComponent(
    modifier: Modifier = Modifier,
    controls: ScreenControls,
    contentPadding: PaddingValues = PaddingValues(16.dp),
    colors: BoleroColors = BoleroTheme.colors,
    data: List<PagePartResponse>,
    isVisible: Boolean = false,
    onLoadingStateChanged: ((isLoading: Boolean) -> Unit)? = null
) {
    // Renders all non-banner page parts into a single styled HTML document.
    val htmlData = remember(data) {
        val resources = controls.resources
        val content = StringBuilder()
        // Banner parts are dropped before rendering, and the rest keep their order; a part whose
        // type has no renderer adds an empty string, so it is left out of the page.
        data
            .filter { it.resolvePartType() != PagePartType.BANNER }
            .forEach {
                // The provider config is requested again for each part, and its result is read as
                // a map from part type to renderer, keyed by the part's resolved type.
                val renderedContent = (PagePartHtmlRenderer.providerConfig(controls, resources) as Map<PagePartType, PagePartRenderer>)[it.resolvePartType()]?.render(it) ?: ""
                content.append(renderedContent)
            }
        // The dp number of each padding is rounded and reused as a CSS pixel count; for example,
        // the default PaddingValues(16.dp) gives "16px 16px 16px 16px" in the #content rule, and
        // 12.5 dp would round to 13px.
        val topPadding = contentPadding.calculateTopPadding().value.roundToInt()
        val bottomPadding = contentPadding.calculateBottomPadding().value.roundToInt()
        // Left and right are resolved as if the layout were left-to-right, so start padding always
        // lands on the left side of the page and end padding on the right.
        val leftPadding = contentPadding.calculateLeftPadding(LayoutDirection.Ltr).value.roundToInt()
        val rightPadding = contentPadding.calculateRightPadding(LayoutDirection.Ltr).value.roundToInt()
        // Each colour string is placed straight into the CSS text, so toHexString has to return
        // something the WebView accepts as a CSS colour value.
        val textColor = colors.textPrimary.toHexString()
        val linkColor = colors.accent.toHexString()
        val accentOnColor = colors.onAccent.toHexString()
        val accentSecondaryColor = colors.accentSecondary.toHexString()
        val accentTertiaryColor = colors.accent.toHexString()
        val positiveColor = colors.positive.toHexString()
        val negativeColor = colors.negative.toHexString()
        """
            <!DOCTYPE html>
            <html> 
            <head> 
            <meta charset=\"UTF-8\">
            <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0\">
            <style>
               @font-face {
                   font-family: 'Gilroy';
                   src: url('font/gilroy_bold.otf');
                   font-weight: 700;
               }
               @font-face {
                   font-family: 'Gilroy';
                   src: url('font/gilroy_semibold.otf');
                   font-weight: 600;
               }
               @font-face {
                   font-family: 'Gilroy';
                   src: url('font/gilroy_medium.otf');
                   font-weight: 500;
               }
               @font-face {
                   font-family: 'Gilroy';
                   src: url('font/gilroy_regular.otf');
                   font-weight: 300;
               }
               @font-face {
                   font-family: 'Bolero MG';
                   src: url('font/bolero_mg_700.otf');
                   font-weight: 700;
               }
               @font-face {
                   font-family: 'Bolero MG';
                   src: url('font/bolero_mg_500.otf');
                   font-weight: 500;
               }
               @font-face {
                   font-family: 'Bolero MG';
                   src: url('font/bolero_mg_300.otf');
                   font-weight: 300;
               }
               body {
                   width: 100%;
                   box-sizing: border-box;
                   overflow-wrap: break-word;
                   font-family: 'Bolero MG';
                   color: $textColor;
                   margin: 0;
               }
               img{
                   width: 100%;
                   max-width: 100%;
               }
               h1 {
                   font-family: 'Gilroy';
                   margin: 0px 0px 8px 0px;
                   font-size: 1.25rem;
                   line-height: 1.75rem;
                   font-weight: 700;
               }
               h2 {
                   font-family: 'Gilroy';
                   margin: 0px 0px 8px 0px;
                   font-size: 1.125rem;
                   line-height: 1.75rem;
                   font-weight: 700;
               }
               h3 {
                   font-family: 'Gilroy';
                   margin: 0px 0px 8px 0px;
                   font-size: 1rem;
                   line-height: 1.75rem;
                   font-weight: 500;
               }
               h4, h5, h6 {
                   font-family: 'Bolero MG';
                   margin: 0px 0px 8px 0px;
                   font-size: 1rem;
                   line-height: 1.5rem;
                   font-weight: 700;
               }
               a {
                   color: $linkColor;
               }
               p {
                   margin: 0px 0px 24px 0px;
                   line-height: 24px;
               }
               span {
                   line-height: 24px;
               }
               hr {
                   border: 0px; 
                   height: 1px; 
                   background: #00366514; 
                   margin: 8px 0px 8px 0px;
               }
               button { 
                   color: $accentOnColor;
                   background-image: linear-gradient(to top right, $accentSecondaryColor, $accentTertiaryColor);
                   border-radius: 24px;
                   padding: 10px 24px;
                   font-family: 'Bolero MG';
                   font-weight: 700;
                   border: none;
               }
               #content {
                   margin: 0;
                   padding: ${topPadding}px ${rightPadding}px ${bottomPadding}px ${leftPadding}px;
               }
               table {
                   display: block;
                   overflow-x: auto;
               }
               table { 
                   border: 1px solid #00366514; 
                   border-radius: 8px;
               } 
               table th { 
                   background: #0036650A; 
                   border-right: 1px solid #00366514; 
               } 
               table tr { 
                   border: 1px solid #00366514; 
               }
               table td { 
                   border-top: 1px solid #00366514; 
                   border-right: 1px solid #00366514; 
               }
               .ifimawar-table { 
                   border: 1px solid #00366514; 
                   border-radius: 8px;
               } 
               .ifimawar-table th { 
                   background: #0036650A; 
                   border-right: 1px solid #00366514; 
               } 
               .ifimawar-table tr { 
                   border: 1px solid #00366514; 
               }
               .ifimawar-table td { 
                   border-top: 1px solid #00366514; 
                   border-right: 1px solid #00366514; 
               }
               .video-player { 
                   position: relative;
                   margin-bottom: 16px;
                   padding-bottom: 56.25%; 
                   height: 0;
               }
               .video-player iframe { 
                   position: absolute;
                   top: 0;
                   left: 0;
                   width: 100%;
                   height: 100%;
               }
               .asset-percentage-positive { 
                   font-size: 75%;
                   color: $positiveColor;
               }
               .asset-percentage-negative { 
                   font-size: 75%;
                   color: $negativeColor;
               }
               .image-label {
                   font-style: italic; 
                   text-align: start; 
                   margin-top: 2px;
               }
            </style>
            </head> 
            <body>
            <div id="content">$content</div>
            </body>
            </html>
            """.trimIndent()
    }
    val state = rememberWebViewStateWithHTMLData(
        data = htmlData,
        baseUrl = "file:///android_res/"
    )
    // derivedStateOf exposes the WebView's loading flag as a single value, so this composable
    // reacts only when the flag flips and not on every other change to the WebView state.
    val isLoading by remember { derivedStateOf { state.isLoading } }
    // Keyed on isLoading, the effect runs once on first composition with the starting value and
    // again after each change, so the callback gets every transition between loading and loaded.
    LaunchedEffect(isLoading) {
        onLoadingStateChanged?.invoke(isLoading)
    }

    // The caller's modifier is applied to the surrounding Box, while the WebView inside keeps the
    // default Modifier.
    Box(modifier = modifier) {
        PagePartWebView(
            state = state,
            controls = controls,
            isVisible = isVisible
        )
    }
}

@Composable
private fun PagePartWebView(
    modifier: Modifier = Modifier,
    state: WebViewState,
    controls: ScreenControls,
    isVisible: Boolean
) {
    // onCreated runs only when the WebView is created, so the scrollbar setting follows isVisible
    // at that moment, and later changes to isVisible do not reach it. JavaScript is turned on so
    // page scripts can call window.Android.openImage through the bridge registered under the name
    // "Android". Because captureBackPresses is false, back presses are not used to move through
    // the WebView's page history.
    WebView(
        state = state,
        modifier = modifier,
        captureBackPresses = false,
        client = BoleroWebViewClient(controls, isPagePartView = true),
        onCreated = { webView ->
            webView.settings.javaScriptEnabled = true
            webView.addJavascriptInterface(PagePartJavascriptInterface(controls), "Android")
            webView.isVerticalScrollBarEnabled = isVisible
        }
    )
}
