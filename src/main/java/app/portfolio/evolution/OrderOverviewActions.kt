/*
 * Runs one action: it pops the back stack when the flag is true, or else opens in-app support with
 * the order-overview taxes tag.
 */
package app.portfolio.evolution

import com.elrodor.bolero.data.model.local.support.SupportTag
import com.elrodor.bolero.ui.screen.ScreenControls

class OrderOverviewActions(
    private val boolean: Boolean,
    private val controls: ScreenControls,
) : () -> Unit {
    override fun invoke() {
        if (boolean) {
            controls.navController.popBackStack()
        } else controls.inAppSupportNavigationController.navigateToSupport(SupportTag.ORDER_OVERVIEW_TAXES)
    }
}
