/*
 * Handles a tap on one watchlist row. An offline row only opens a home sheet and stops there.
 * Otherwise the row's security type picks the route: an option goes to the option detail screen of
 * its underlying, and any other type goes to the hotspot screen of the row's own notation.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail

import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistItemsResponse
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.main.home.HomeSheetContent

class WatchlistRowClickAction(
    val selectedProduct: WatchlistItemsResponse.Row,
    val controls: ScreenControls,
) : () -> Unit {

    override fun invoke() {
        // The flag is compared with true, so a null offline value counts as online.
        if (selectedProduct.offline == true) {
            controls.dialogController.showSheet(
                content = { sheet -> HomeSheetContent(controls, 6).invoke(this, sheet, currentComposer, 0) },
            )
            return
        }

        val iwNotation = selectedProduct.iwNotation
        when (SecurityType.fromString(selectedProduct.securityType)) {
            SecurityType.OPTION -> {
                val underlyingIwNotation = selectedProduct.underlyingIwNotation
                // If an option has no underlying notation, no navigation happens and the tap does
                // nothing.
                if (underlyingIwNotation != null) {
                    controls.navController.navigate(
                        MainDestination.Hotspot.Options.Detail(
                            null,
                            underlyingIwNotation,
                            listOf(iwNotation),
                        ),
                    )
                }
            }
            else -> controls.navController.navigate(MainDestination.Hotspot(iwNotation))
        }
    }
}
