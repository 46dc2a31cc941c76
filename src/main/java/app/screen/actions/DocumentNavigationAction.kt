/*
 * When invoked, navigates to one of three documents. Type 0 opens a web view, and type 1 opens a
 * PDF view. Each destination is built from two string resources plus a Boolean flag.
 */
package app.screen.actions

import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.shared.SharedDestination

class DocumentNavigationAction(
    private val controls: ScreenControls,
    private val resources: BoleroResources,
    private val type: Int
) : () -> Unit {
    override fun invoke() {
        // Only 0 and 1 are named, so every other type value falls to the else branch. That branch
        // also opens a PDF view, but with a different pair of string resources.
        when (type) {
            Type.IMPRINT -> controls.navController.navigate(
                SharedDestination.WebView(
                    resources.getString(2131821107),
                    resources.getString(2131821106),
                    false
                )
            )
            Type.TERMS -> controls.navController.navigate(
                SharedDestination.PdfView(
                    resources.getString(2131822518),
                    resources.getString(2131822517),
                    true
                )
            )
            else -> controls.navController.navigate(
                SharedDestination.PdfView(
                    resources.getString(2131822516),
                    resources.getString(2131822515),
                    true
                )
            )
        }
    }

    private object Type {
        const val IMPRINT = 0
        const val TERMS = 1
    }
}
