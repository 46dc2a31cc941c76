package app.ui.sheets

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.compose.ComposeCompiled
import app.compose.composeValue
import app.compose.composeWith
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPositionsResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.ext.PlaceholderStyle
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PortfolioInsight
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.create.CreateOrEditWatchlistViewModel
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.create.WatchlistSheetType
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistRow
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.tiles.PortfolioPositionsContent as PositionsContent
import com.elrodor.bolero.ui.component.common.container.insightTile as tile
import com.elrodor.bolero.ui.ext.placeholder as themedPlaceholder

/*
 * The composables [ComposableSheetContent] calls, in the compiled form it calls them: the composer
 * and the changed flags come with the arguments (for some before them), a mask of defaulted
 * parameters last. Each runs the composable in the caller's composition.
 */

internal fun CreateOrEditWatchlistSheet(
    dialog: BoleroComposeSheet,
    controls: ScreenControls,
    viewModel: CreateOrEditWatchlistViewModel?,
    watchlistId: String?,
    type: WatchlistSheetType,
    onSaveCompleted: Function1<*, Unit>,
    composer: Composer,
    changed: Int,
) = composeWith(composer) {
    @Suppress("UNCHECKED_CAST")
    val onSave = onSaveCompleted as (WatchlistRow?) -> Unit
    // A null view model takes the sheet's own from the navigation graph.
    if (viewModel == null) {
        com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.create.CreateOrEditWatchlistSheet(
            dialog = dialog, controls = controls, watchlistId = watchlistId, type = type, onSaveCompleted = onSave,
        )
    } else {
        com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.create.CreateOrEditWatchlistSheet(
            dialog, controls, viewModel, watchlistId, type, onSave,
        )
    }
}

/** The loading placeholder, computed in the caller's composition; a null style is the default one. */
internal fun Modifier.placeholder(visible: Boolean, style: PlaceholderStyle?, shape: Shape, composer: Composer, changed: Int): Modifier =
    composeValue(composer) { themedPlaceholder(visible, style ?: PlaceholderStyle.DEFAULT, shape) }

internal fun PortfolioInsight.titleRes(): Int = titleRes

/** The body of the positions tile: the positions of [state], in the tile's column. */
internal fun PortfolioPositionsContent(state: NetworkDataState<*>): @Composable () -> Unit = {
    @Suppress("UNCHECKED_CAST")
    Column { PositionsContent(state as NetworkDataState<PortfolioPositionsResponse>) }
}

/**
 * An insight tile; [content] is the compiled body. Bits 1, 2, 4 and 6 of [defaults] leave the
 * elevation, the border, the long click and the body at the tile's defaults.
 */
internal fun insightTile(
    modifier: Modifier,
    elevation: Float,
    showBorder: Boolean,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)?,
    title: String,
    body: String?,
    content: Any,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = composeWith(composer) {
    tile(
        modifier = modifier,
        elevation = if (defaults and 2 != 0) 3.dp else elevation.dp,
        showBorder = if (defaults and 4 != 0) false else showBorder,
        onClick = onClick,
        onLongClick = if (defaults and 16 != 0) null else onLongClick,
        title = title,
        body = if (defaults and 64 != 0) null else body,
    ) { ComposeCompiled(content) }
}

internal fun HotspotInsightsAnalystsPage(model: HotspotViewModel, composer: Composer, changed: Int) =
    composeWith(composer) { com.elrodor.bolero.ui.screen.main.hotspot.insights.pages.HotspotInsightsAnalystsPage(model) }

internal fun HotspotInsightsValuationPage(changed: Int, composer: Composer, controls: ScreenControls, model: HotspotViewModel) =
    composeWith(composer) { com.elrodor.bolero.ui.screen.main.hotspot.insights.pages.HotspotInsightsValuationPage(controls, model) }

internal fun HotspotInsightsDividendPage(model: HotspotViewModel, composer: Composer, changed: Int) =
    composeWith(composer) { com.elrodor.bolero.ui.screen.main.hotspot.insights.pages.HotspotInsightsDividendPage(model) }

internal fun HotspotInsightsTechnicalAnalysisPage(viewModel: HotspotViewModel, composer: Composer, changed: Int) =
    composeWith(composer) { com.elrodor.bolero.ui.screen.main.hotspot.insights.pages.HotspotInsightsTechnicalAnalysisPage(viewModel) }

internal fun HotspotInsightsSectorAllocationPage(changed: Int, composer: Composer, controls: ScreenControls, viewModel: HotspotViewModel) =
    composeWith(composer) { com.elrodor.bolero.ui.screen.main.hotspot.insights.pages.HotspotInsightsSectorAllocationPage(controls, viewModel) }

internal fun HotspotInsightsAssetAllocationPage(viewModel: HotspotViewModel, composer: Composer, changed: Int) =
    composeWith(composer) { com.elrodor.bolero.ui.screen.main.hotspot.insights.pages.HotspotInsightsAssetAllocationPage(viewModel) }

internal fun HotspotInsightsTopPositionsPage(viewModel: HotspotViewModel, composer: Composer, changed: Int) =
    composeWith(composer) { com.elrodor.bolero.ui.screen.main.hotspot.insights.pages.HotspotInsightsTopPositionsPage(viewModel) }

internal fun HotspotInsightsYieldPage(changed: Int, composer: Composer, controls: ScreenControls, viewModel: HotspotViewModel) =
    composeWith(composer) { com.elrodor.bolero.ui.screen.main.hotspot.insights.pages.HotspotInsightsYieldPage(controls, viewModel) }

/** The add-to-watchlist sheet for the instrument [iwNotation]. */
internal fun AddItemToWatchlistSheet(
    changed: Int,
    composer: Composer,
    dialog: BoleroComposeSheet,
    controls: ScreenControls,
    viewModel: WatchlistsViewModel,
    iwNotation: String,
) = composeWith(composer) {
    com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.add.AddItemToWatchlistSheet(iwNotation, dialog, controls, viewModel)
}

/** A radio group sheet; [labelProvider] names each option. */
internal fun radioGroupSheet(
    sheet: BoleroComposeSheet,
    title: String,
    allowNoSelection: Boolean,
    options: List<*>,
    labelProvider: @Composable (Any?) -> String,
    initialSelection: Any?,
    onItemSelected: (Any?) -> Unit,
    composer: Composer,
    changed: Int,
) = composeWith(composer) {
    com.elrodor.bolero.ui.screen.shared.selection.dialog.radioGroupSheet<Any?>(
        sheet, title, allowNoSelection, options, labelProvider, initialSelection, onItemSelected,
    )
}

internal fun WatchlistOptionsSheet(
    changed: Int,
    composer: Composer,
    sheet: BoleroComposeSheet,
    controls: ScreenControls,
    viewModel: WatchlistsViewModel,
    watchlistId: String,
) = composeWith(composer) {
    com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.options.WatchlistOptionsSheet(sheet, controls, watchlistId, viewModel)
}
