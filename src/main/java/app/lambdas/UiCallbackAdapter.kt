/*
 * One-argument callback whose job depends on caseIndex. It fills in radio-button or switch
 * semantics, configures a WebView and attaches a JavaScript bridge, or updates the selection of
 * corporate action options held in a view model. The argument p1 and the captured value are cast
 * to the types each case expects. flag acts in turn as the selected state, the software-rendering
 * switch, the on/off state, and the choice between checkbox and radio mode.
 */
package app.lambdas

import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.pagepart.PagePartJavascriptInterface
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.CorporateActionDetailViewModel

class UiCallbackAdapter(
    private val value: Any?,
    private val flag: Boolean,
    private val caseIndex: Int
) : Function1<Any?, Unit> {

    /**
     * Stores the same fields with flag first; only the argument order differs.
     */
    constructor(flag: Boolean, value: Any?, caseIndex: Int) : this(value, flag, caseIndex)

    override fun invoke(p1: Any?) {
        when (caseIndex) {
            // contentDescription is set only when value is a non-null String.
            0 -> {
                (p1 as SemanticsPropertyReceiver).selected = flag
                p1.role = Role.RadioButton
                (value as String?)?.let { p1.contentDescription = it }
            }

            1 -> {
                p1 as WebView
                val boleroWebViewCallback = value as ScreenControls
                with(p1) {
                    // This static switch applies to every WebView in the process, not only p1.
                    WebView.setWebContentsDebuggingEnabled(false)
                    CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
                    val webSettings: WebSettings = settings

                    webSettings.setSupportZoom(false)
                    webSettings.setSupportMultipleWindows(false)

                    if (flag) {
                        // Render with a software layer instead of hardware acceleration
                        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                    }

                    webSettings.setDisplayZoomControls(false)
                    webSettings.setBuiltInZoomControls(false)
                    // With wide viewport off, the layout width follows the WebView's own width.
                    webSettings.useWideViewPort = false
                    webSettings.loadWithOverviewMode = true
                    @Suppress("DEPRECATION")
                    webSettings.layoutAlgorithm =
                        WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
                    webSettings.allowContentAccess = true

                    // JavaScript must be on for the page to call the interface added below.
                    webSettings.javaScriptEnabled = true
                    webSettings.defaultTextEncodingName = "utf-8"

                    // Every load goes to the network instead of the cache.
                    webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
                    webSettings.domStorageEnabled = true

                    @Suppress("DEPRECATION")
                    webSettings.standardFontFamily = "Bolero MG"

                    isHorizontalScrollBarEnabled = false
                    isVerticalScrollBarEnabled = false
                    isNestedScrollingEnabled = false
                    isScrollContainer = false
                    overScrollMode = View.OVER_SCROLL_NEVER
                    // Page scripts reach the PagePartJavascriptInterface, built around the
                    // ScreenControls from value, under the name BoleroPageParts.
                    addJavascriptInterface(
                        PagePartJavascriptInterface(
                            boleroWebViewCallback
                        ),
                        "BoleroPageParts"
                    )
                }
            }

            2 -> {
                p1 as SemanticsPropertyReceiver

                val onCheckChange = value as (Boolean) -> Unit
                // For example, flag true shows the switch as On, and a click calls
                // onCheckChange(false).
                p1.toggleableState = if (flag) ToggleableState.On else ToggleableState.Off
                p1.role = Role.Switch

                // No click label is given. CheckChangeAction case 3 returns true, which supplies
                // the Boolean that the click action must return.
                p1.onClick( null,
                    CheckChangeAction(onCheckChange, flag, 3) as () -> Boolean
                )
            }

            else -> {
                p1 as CorporateActionDetailResponse.Data.Option

                val viewModel = value as CorporateActionDetailViewModel
                // When there is no successful response, nothing is changed and reloadOptions is
                // not called.
                val successResponse = viewModel.detailState.asSuccess()
                val response = successResponse?.response
                if (response != null) {
                    response.data?.apply {
                        // A null options list skips the loop, but reloadOptions below still runs.
                        for (option in options ?: return@apply) {
                            val selectedOption = p1
                            if (flag) {
                                // toggle the tapped option
                                if (option.id == selectedOption.id) {
                                    // The new value is read from p1, so true becomes false, false
                                    // becomes true and null becomes false.
                                    option.selected = selectedOption.selected == false
                                }
                            } else {
                                // if radio button => uncheck all others, check selectedOption
                                option.selected = option.id == selectedOption.id
                            }
                            // Only radio mode rewrites amounts. With a price, the selected option
                            // gets the price and every other option gets 0.0; with no price,
                            // amounts stay as they were.
                            if (!flag) {
                                price?.let {
                                    option.amount = if (option.selected == true) it else 0.0
                                }
                            }
                        }
                    }
                    // Runs after the in-place updates whenever a response was present.
                    viewModel.reloadOptions()
                }
            }
        }
    }
}

/** The loaded response of a successful state. */
private val <T> NetworkDataState.Success<T>.response: T get() = data
