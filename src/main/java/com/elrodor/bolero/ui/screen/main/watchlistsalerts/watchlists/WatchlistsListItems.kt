package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.koerst.KoerstStatusResponse
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistRow
import com.elrodor.bolero.ui.component.common.articlehighlight.koerstHighlightTile
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.options.WatchlistOptionsSheet
import com.elrodor.bolero.ui.theme.BoleroTheme

/** The Koerst banner above the watchlists; its button goes where the banner's status says. */
@Composable
fun KoerstBanner(status: KoerstStatusResponse, controls: ScreenControls) {
    koerstHighlightTile(
        modifier = Modifier
            .padding(16.dp)
            .aspectRatio(2.0914633f),
        status = status,
        onNavigate = { controls.navController.navigate(it) },
    )
}

/**
 * One watchlist: its name and instrument count. A tap opens the watchlist; the trailing action
 * opens its options sheet.
 */
@Composable
fun WatchlistItem(watchlist: WatchlistRow, controls: ScreenControls, viewModel: WatchlistsViewModel) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                controls.navController.navigate(MainDestination.WatchlistAlerts.Watchlist.Detail(id = watchlist.rowId))
            }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = watchlist.name, style = BoleroTheme.typography.body, maxLines = 2)
            Text(
                text = stringResource(R.string.column_instrument_count, watchlist.instrumentCount),
                style = BoleroTheme.typography.caption,
            )
        }
        BoleroAction(
            type = BoleroActionType.Icon(R.drawable.more_vert, null),
            color = BoleroTheme.colors.iconTint,
            onClick = {
                viewModel.selectedWatchlist = watchlist
                controls.dialogController.showSheet { sheet ->
                    WatchlistOptionsSheet(sheet, controls, watchlist.rowId, viewModel)
                }
            },
        )
    }
}
