/*
 * Renders one of six screen composables chosen by screenIndex, passing the shared controls and the
 * current composer to the chosen one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.root.RootProtectionScreen
import com.elrodor.bolero.ui.screen.auth.terms.TermsAndConditionScreen
import com.elrodor.bolero.ui.screen.main.orders.warnings.optionpolicy.OrderOptionPolicyWarningContent
import com.elrodor.bolero.ui.screen.main.settings.AboutLibsScreen
import com.elrodor.bolero.ui.screen.main.settings.language.LanguageScreen
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.AlertInboxTitle

class ScreenContent(private val controls: ScreenControls, private val changedFlags: Int, private val screenIndex: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Indices 0 to 4 map to fixed screens; any other value, negative ones included, falls
        // through to AlertInboxTitle.
        when (screenIndex) {
            // Each branch forwards the stored changedFlags with its lowest bit set, run through
            // updateChangedFlags, as the callee's changed argument.
            0 -> OrderOptionPolicyWarningContent(controls, p1, updateChangedFlags(changedFlags or 1))
            1 -> RootProtectionScreen(controls, p1, updateChangedFlags(changedFlags or 1))
            2 -> TermsAndConditionScreen(controls, p1, updateChangedFlags(changedFlags or 1))
            3 -> AboutLibsScreen(controls, p1, updateChangedFlags(changedFlags or 1))
            4 -> LanguageScreen(controls, p1, updateChangedFlags(changedFlags or 1))
            else -> AlertInboxTitle(controls, p1, updateChangedFlags(changedFlags or 1))
        }

    }

}
