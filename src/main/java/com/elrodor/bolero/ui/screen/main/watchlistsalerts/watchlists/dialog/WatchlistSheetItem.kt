package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistRow
import com.elrodor.bolero.ui.component.common.container.TileComponent
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

/** The tile of one watchlist in a watchlist choice sheet: its name and its number of instruments. */
@Composable
fun WatchlistSheetItem(watchlist: WatchlistRow, onWatchlistPressed: (WatchlistRow) -> Unit) {
    TileComponent(
        modifier = Modifier.fillMaxWidth(),
        onClick = { onWatchlistPressed(watchlist) }
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Long names are cut off after two lines.
            Text(text = watchlist.name, style = BoleroTheme.typography.title, maxLines = 2)
            Text(
                text = stringResource(R.string.container_watchlist_items, watchlist.instrumentCount),
                style = BoleroTheme.typography.subtitle
            )
        }
    }
}
