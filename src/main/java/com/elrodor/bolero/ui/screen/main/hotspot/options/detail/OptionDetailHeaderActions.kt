/*
 * Adds two icon actions to a header row on the option detail screen: add to watchlist and create
 * alert. Both read the data state only when tapped, so they act on whatever has loaded by then.
 * Each needs a success state whose iwNotation is non-null.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.options.detail

import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotAddToWatchlistDialog
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.hotspot.options.HotspotOptionDetailResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderColors

@Composable
fun RowScope.OptionDetailHeaderActions(
    screenControls: ScreenControls,
    dataState: State<NetworkDataState<HotspotOptionDetailResponse>>,
    watchlistsViewModel: WatchlistsViewModel,
) {
    // With no success state or no iwNotation the tap does nothing; otherwise the dialog object is
    // built with that notation and invoked at once.
    BoleroAction(type = BoleroActionType.Icon(iconRes = R.drawable.ic_watchlist, labelRes = R.string.a11y_add_watchlist), onClick = {
        dataState.value.asSuccess()?.data?.iwNotation?.let { HotspotAddToWatchlistDialog(0, screenControls, watchlistsViewModel, it)() }
    }, color = BoleroHeaderColors.themeColors().iconTint)

    // Opens the create-alert destination for this notation, passing null as its second argument.
    BoleroAction(type = BoleroActionType.Icon(iconRes = R.drawable.ic_alert, labelRes = R.string.a11y_add_or_update_alert), onClick = {
        dataState.value.asSuccess()?.data?.iwNotation?.let { screenControls.navController.navigate(MainDestination.CreateAlert(it, null)) }
    }, color = BoleroHeaderColors.themeColors().iconTint)
}
