package com.elrodor.bolero.ui.screen.main.hotspot.component

import com.elrodor.bolero.data.model.responses.koerst.KoerstTeamResponse
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeDialog
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.main.hotspot.coredetails.HotspotCoreDetailsType
import com.elrodor.bolero.ui.screen.main.ipo.order.IpoOrderViewModel
import com.elrodor.bolero.ui.screen.main.orders.OrderViewModel
import com.elrodor.bolero.ui.screen.main.sign.SignViewModel
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.WatchlistDetailViewModel
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.sort.WatchlistDetailSortSheet

/**
 * Click action whose body is picked by [kind]; [first] and [second] are the two values the call
 * site captured, in the order it passed them. A kind paired with other types throws
 * ClassCastException. Other kinds do nothing.
 */
class HotspotActionLambda(
    private val first: Any?,
    private val kind: Int,
    private val second: Any?,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Inline notation link: opens the hotspot of the linked notation.
            4 -> (first as ScreenControls).navController.navigate(
                MainDestination.Hotspot((second as HotspotCoreDetailsType.IwNotation).iwNotation!!)
            )
            // Confirmed leaving the IPO order: closes the dialog, then the order screen.
            10 -> {
                (first as BoleroComposeDialog).dismiss()
                (second as IpoOrderViewModel).controls.navController.popBackStack()
            }
            // Closes the dialog, then runs the confirm action it was given.
            13 -> {
                (first as BoleroComposeDialog).dismiss()
                (second as () -> Unit).invoke()
            }
            14 -> (second as ScreenControls).navController.navigate(
                MainDestination.Hotspot((first as KoerstTeamResponse.Runner).iwNotation)
            )
            // Confirmed cancelling a modified order: closes the dialog, then leaves the form.
            18 -> {
                (second as BoleroComposeDialog).dismiss()
                (first as OrderViewModel).navigateBack()
            }
            // Validated sign issue: closes the dialog and leaves the sign screen, which hands
            // back the cancel result stored when it opened.
            21 -> {
                (first as BoleroComposeDialog).dismiss()
                (second as SignViewModel).controls.navController.popBackStack()
            }
            23 -> {
                val viewModel = second as WatchlistDetailViewModel
                (first as ScreenControls).dialogController.showSheet { sheet -> WatchlistDetailSortSheet(sheet, viewModel) }
            }
        }
    }
}
