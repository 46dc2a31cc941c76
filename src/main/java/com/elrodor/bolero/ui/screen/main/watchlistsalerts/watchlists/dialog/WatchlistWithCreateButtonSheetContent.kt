/*
 * Renders a slide-in sheet that lists watchlists as tappable tiles, each showing its name and
 * instrument count, followed by a button for creating a new watchlist. Taps and the close button
 * are only forwarded to the caller's callbacks, and the sheet keeps no state of its own.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistRow
import com.elrodor.bolero.ui.component.common.button.BoleroGhostButton
import com.elrodor.bolero.ui.component.common.container.TileComponent
import com.elrodor.bolero.ui.component.common.dialog.content.BoleroSlideInContentWithScrollableHeader
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun WatchlistWithCreateButtonSheetContent(
    title: String,
    items: List<WatchlistRow>,
    onCloseButtonClicked: () -> Unit,
    onWatchlistPressed: ((WatchlistRow) -> Unit)?,
    onCreateClicked: (() -> Unit)?,
) {
    // Top padding is left at its default of zero, while the start, end and bottom edges get 16dp;
    // the close callback is wrapped in a new lambda rather than passed on as it is.
    BoleroSlideInContentWithScrollableHeader(
        title = title,
        onCloseButtonClicked = { onCloseButtonClicked() },
        contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp),
        content = {
            LazyColumn(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Tiles are keyed by rowId, so rows must have distinct ids, because LazyColumn
                // throws on duplicate keys. A null onWatchlistPressed leaves each tile clickable,
                // but a tap does nothing.
                items(items, key = { it.rowId }) { row ->
                    TileComponent(
                        modifier = Modifier.fillMaxWidth(),
                        onClick = { onWatchlistPressed?.invoke(row) }
                    ) {
                        Column(
                            modifier = Modifier.padding(16.dp),
                            verticalArrangement = Arrangement.spacedBy(4.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Long names are cut off after two lines. The line below fills the
                            // container_watchlist_items string with instrumentCount.
                            Text(text = row.name, style = BoleroTheme.typography.title, maxLines = 2)
                            Text(
                                text = stringResource(R.string.container_watchlist_items, row.instrumentCount),
                                style = BoleroTheme.typography.subtitle
                            )
                        }
                    }
                }
                // The create button is the last list item, after every row, so it scrolls with
                // them; with an empty list it is the only item, and a null onCreateClicked makes
                // its taps do nothing.
                item {
                    BoleroGhostButton(
                        label = stringResource(R.string.container_watchlist_create),
                        onClick = { onCreateClicked?.invoke() }
                    )
                }
            }
        }
    )
}
