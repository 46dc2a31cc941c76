package com.elrodor.bolero.ui.screen.main.hotspot.options.detail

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
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * Both actions receive the State itself, not its value, so a click reads whatever detail is loaded
 * at that moment.
 */
@Composable
fun RowScope.OptionDetailHeaderActions(
    screenControls: ScreenControls,
    dataState: State<NetworkDataState<HotspotOptionDetailResponse>>,
    watchlistsViewModel: WatchlistsViewModel,
) {
    BoleroAction(iconType = BoleroActionType.Icon(resource = R.drawable.ic_watchlist, stringResId = R.string.a11y_add_watchlist), onClick = {
        watchlistsViewModel.toggleInstrument(screenControls, dataState)
    }, tintOverride = BoleroTheme.colors.primary)

    // Unlike the watchlist toggle, this needs no view model; the alert is created or edited
    // through screenControls alone.
    BoleroAction(iconType = BoleroActionType.Icon(resource = R.drawable.ic_alert, stringResId = R.string.a11y_add_or_update_alert), onClick = {
        screenControls.createOrEditFirstAlert(dataState)
    }, tintOverride = BoleroTheme.colors.primary)
}
