package com.elrodor.bolero.ui.screen.auth.onboarding.uscontracts.overview

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.ideacenter.IdeasResponse
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPositionsResponse
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.main.ideacenter.IdeaDetailOpener
import com.elrodor.bolero.ui.screen.shared.selection.dialog.aboutLibsSheet
import com.mikepenz.aboutlibraries.entity.Library

/**
 * One-argument handler whose body is picked by [kind]. The argument is a semantics receiver
 * (kinds 2 and 5), an idea (1), a heatmap row (4) or a library (11); a mismatched pairing throws
 * ClassCastException. Other kinds do nothing.
 */
class OverviewActionHandler(
    private val controls: ScreenControls,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            1 -> IdeaDetailOpener(controls, value as IdeasResponse.Idea).invoke()
            // Kinds 2 and 5 stand in for the cleared children: one button read by its label.
            2 -> {
                (value as SemanticsPropertyReceiver).contentDescription =
                    controls.resources.getString(R.string.home_portfolio_latest_insights)
                value.role = Role.Button
            }
            4 -> controls.navController.navigate(
                MainDestination.Hotspot((value as PortfolioPositionsResponse.Row).iwNotation)
            )
            5 -> {
                (value as SemanticsPropertyReceiver).contentDescription =
                    controls.resources.getString(R.string.financial_hotspot_get_insights_button)
                value.role = Role.Button
            }
            // Opens the licence details of the tapped library in a sheet titled with its name.
            11 -> {
                val library = value as Library
                controls.dialogController.showSheet { sheet -> aboutLibsSheet(sheet, library.name, library) }
            }
        }
    }
}
