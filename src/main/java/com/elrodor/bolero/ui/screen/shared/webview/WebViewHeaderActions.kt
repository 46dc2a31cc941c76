/*
 * Builds the trailing icons of the web view's top bar: an optional button that opens the URL in an
 * outside app, and a close button that pops the navigation back stack. Invoke it within a RowScope
 * so both icons land in that row.
 */
package com.elrodor.bolero.ui.screen.shared.webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.shared.SharedDestination
import com.elrodor.bolero.ui.theme.BoleroTheme

class WebViewHeaderActions(
    private val showBackButton: Boolean,
    private val context: Context,
    private val url: String,
    private val controls: ScreenControls,
    private val view: SharedDestination.WebView,
) {
    /**
     * Being a RowScope extension, it must be called inside a Row through with(...), as the screen
     * does.
     */
    @Composable
    operator fun RowScope.invoke() {
        GoBackButton(showBackButton = showBackButton)
        CloseButton()
    }

    @Composable
    private fun GoBackButton(showBackButton: Boolean) {
        // Despite its name, this never navigates page history; it shows only when showBackButton
        // is true.
        if (showBackButton) {
            BoleroAction(
                type = BoleroActionType.Icon(
                    iconRes = R.drawable.bolero_ic_open_in_new,
                    labelRes = R.string.bolero_content_description_open_web_view,
                ),
                color = BoleroTheme.colors.iconTint,
                // Opens the page outside the app
                onClick = { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) },
            )
        }
    }

    @Composable
    private fun CloseButton() {
        BoleroAction(
            type = BoleroActionType.Icon(
                iconRes = R.drawable.bolero_ic_close,
                labelRes = R.string.bolero_content_description_close,
            ),
            color = BoleroTheme.colors.iconTint,
            onClick = {
                with(controls) {
                    // Removes the current destination, closing the web view screen.
                    navController.popBackStack()
                }
            },
        )
    }
}
