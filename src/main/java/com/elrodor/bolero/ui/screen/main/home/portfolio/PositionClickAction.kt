/*
 * Handles a click on a portfolio position row. Offline rows open a sheet showing HomeSheetContent,
 * and all other rows navigate according to their security type. Options go to their options
 * detail, and every other type goes to the Hotspot destination for the row's notation.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio

import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPositionsResponse
import androidx.compose.runtime.currentComposer
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.main.home.HomeSheetContent

class PositionClickAction(
    private val position: PortfolioPositionsResponse.Row,
    private val controls: ScreenControls,
) :
        () -> Unit {
    override fun invoke() {
        // Offline positions open a sheet instead of navigating
        if (position.offline.value == true) {
            controls.dialogController.showSheet(
                false,
                content = { sheet -> HomeSheetContent(controls, 1).invoke(this, sheet, currentComposer, 0) },
            )
        } else {
            val securityType = SecurityType.fromValue(position.securityType)
            val iwNotation = position.iwNotation
            when (securityType) {
                SecurityType.OPTION -> {
                    val underlyingIw = position.underlyingIwNotation
                    // If an option has no underlying notation, nothing happens on click.
                    if (underlyingIw != null) {
                        // The detail destination receives the underlying notation plus a
                        // one-element list holding the clicked option's own notation.
                        controls.navController.navigate(
                            MainDestination.Hotspot.Options.Detail(
                                null, underlyingIw, listOf(iwNotation)
                            )
                        )
                    }
                }

                else -> {
                    controls.navController.navigate(MainDestination.Hotspot(iwNotation))
                }
            }
        }
    }
}
