package app.ui.sheets

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.component.common.list.BoleroListItem
import com.elrodor.bolero.ui.component.common.states.BoleroLoadingStateComponent
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * Content of the watchlist options sheet: a loading indicator while the watchlists load,
 * otherwise the two watchlist actions.
 */
class WatchlistSheetContent(
    val sheet: BoleroComposeSheet,
    val controls: ScreenControls,
    val viewModel: WatchlistsViewModel,
    val watchlistId: String
) : Function3<ColumnScope, Composer, Int, Unit> {

    /**
     * The Loading check reads viewModel.state on every call that is not skipped.
     */
    override fun invoke(set: ColumnScope, it: Composer, flag: Int) {
        // Nothing changed and the composer may skip this group
        if ((flag and 0x51) == 16 && it.skipping) {
            it.skipToGroupEnd()
        } else if (viewModel.state.value is NetworkDataState.Loading) {
            // Each branch has its own group key, so the composer does not mix up the loading slots
            // with the list slots when the state changes.
            it.startReplaceableGroup(1507960556)

            BoleroLoadingStateComponent(
                null,
                null,
                null,
                it,
                0,
                7
            )

            it.endReplaceableGroup()
        } else {
            it.startReplaceableGroup(-497729842)

            // The edit item uses the theme's icon colour. The delete item below uses the negative
            // colour for both its text and its icon.
            val iconTint = BoleroTheme.colors(it).icon
            BoleroListItem(
                null, stringResource(2131822657, it), null, 2131230922, null, null,
                null, iconTint, 0L, 0, 0, null,
                EditWatchlistClick(controls, watchlistId, sheet), it, 0, 0, 3957
            )
            val negativeTint = BoleroTheme.colors(it).negative
            val title = stringResource(2131822656, it)
            val negativeText = BoleroTheme.colors(it).negative
            // The delete item receives the sheet together with the view model and the id, so its
            // click handler can act on both of them.
            BoleroListItem(
                null, title, null, 2131230932, null, null,
                Color(negativeText.toULong()), negativeTint, 0L, 0, 0, null,
                DeleteWatchlistClick(controls, sheet, viewModel, watchlistId), it, 0, 0, 3893
            )

            it.endReplaceableGroup()
        }
    }
}
