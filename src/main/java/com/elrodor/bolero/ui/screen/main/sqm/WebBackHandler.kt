/*
 * Back-press action for the SQM screen: it steps back in the WebView's history when possible,
 * otherwise it navigates up.
 */
package com.elrodor.bolero.ui.screen.main.sqm

import android.webkit.WebView
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlin.jvm.internal.Ref

class WebBackHandler(
    val webViewRef: Ref.ObjectRef<WebView>,
    val controls: ScreenControls
) : Function0<Unit> {
    override fun invoke() {
        // A null ref makes canGoBack yield null rather than true, so back then leaves the screen.
        if (webViewRef.element?.canGoBack() == true) webViewRef.element?.goBack()
        else controls.navController.navigateUp()
    }
}
