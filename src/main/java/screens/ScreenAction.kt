/*
 * Performs one fixed navigation or dialog action, selected by kind, when invoked, reading each URI
 * and title from string resources through the given context.
 */
package screens

import android.content.Context
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.shared.SharedDestination

class ScreenAction(private val kind: Int, private val context: Context, private val controls: ScreenControls) : Function0<Unit> {
    override fun invoke() {
        // Kinds 0 to 3 each have their own action; any other value opens the external link warning
        // for the business model URI.
        when (kind) {
            0 -> {
                val first = context.getString(R.string.onboarding_admin_review_orders_good_uri)
                val second = context.getString(R.string.onboarding_admin_review_orders_good_name)
                // Only kind 0 opens a PDF viewer; the other kinds use a web view or a dialog.
                controls.navController.navigate(SharedDestination.PdfView(first, second, true))
            }

            1 -> {
                val first = context.getString(R.string.cash_uri)
                val second = context.getString(R.string.cash)
                controls.navController.navigate(SharedDestination.WebView(first, second, false))
            }

            2 -> {
                // Kind 2 records an analytics screen event before it navigates.
                controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackCashTransferOutErrorScreen())
                val first = context.getString(R.string.tos_uri)
                val second = context.getString(R.string.tos_title)
                // Here the URI is passed first and the title string second.
                controls.navController.navigate(SharedDestination.WebView(first, second, true))
            }

            3 -> {
                // Kind 3 and the default branch do not navigate; they hand the URL to the dialog
                // controller, which shows a warning.
                controls.dialogController.showExternalLinkWarning(
                    context.getString(R.string.profile_settings_bolero_beta_url)
                )
            }

            else -> controls.dialogController.showExternalLinkWarning(context.getString(R.string.main_bottom_menu_profile_settings_about_button_business_model_uri))
        }

    }
}
