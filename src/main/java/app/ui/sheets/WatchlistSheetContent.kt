/*
 * Draws the watchlist options sheet body: while the view model's state is Loading it shows only a
 * loading indicator, otherwise two list items whose clicks are handed to action objects built from
 * the sheet, controls, view model and watchlist id.
 */
package app.ui.sheets

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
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
) {

    /**
     * The Loading check reads viewModel.state on every composition.
     */
    @Composable
    operator fun invoke(set: ColumnScope) {
        // Any state other than Loading, including errors, falls through to the two items.
        if (viewModel.state.value is NetworkDataState.Loading) {
            BoleroLoadingStateComponent()
        } else {
            // The first item takes the theme's icon colour for its text only and passes no tint.
            val iconTint = BoleroTheme.colors.icon
            BoleroListItem(
                headline = stringResource(2131822657),
                leadingIconRes = 2131230922,
                textColor = iconTint,
                onClick = WatchlistDialogAction(controls, watchlistId, sheet),
            )
            // The second item uses the theme's negative colour for both its icon tint and its
            // text.
            val negativeTint = BoleroTheme.colors.negative
            val title = stringResource(2131822656)
            BoleroListItem(
                headline = title,
                leadingIconRes = 2131230932,
                tint = negativeTint,
                textColor = negativeTint,
                onClick = WatchlistSheetOpener(controls, sheet, viewModel, watchlistId),
            )
        }
    }
}
