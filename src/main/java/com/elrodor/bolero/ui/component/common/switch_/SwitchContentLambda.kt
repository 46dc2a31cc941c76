/*
 * Restart callback that re-invokes one of three composables with the arguments captured at its
 * first composition. Each public constructor stores its arguments into the same nine generic slots
 * in a fixed order and tags them with a kind. Then invoke casts the slots back to the types that
 * kind expects before calling the composable. The private primary constructor keeps kind and slot
 * contents in step, since a mismatch would fail in the casts.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.component.common.switch_

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import app.chart.MultiLambda
import app.portfolio.evolution.OrderOverviewActions
import com.elrodor.bolero.data.model.local.graph.GraphPeriod
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPerformanceResponse
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioSummaryResponse
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution.component.PortfolioGraphHeaderContent
import com.elrodor.bolero.ui.screen.main.hotspot.component.HotspotActionLambda
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.WatchlistActionsRow
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.WatchlistItemsLoader
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.WatchlistResetDialogLambda

/**
 * Restart lambda shared by three composables; [kind] selects which one is recomposed:
 * 0 = switch implementation, 1 = watchlist actions row, otherwise the portfolio graph header.
 */
internal class SwitchContentLambda private constructor(
    private val kind: Int,
    private val first: Any?,
    private val firstFlag: Boolean,
    private val secondFlag: Boolean,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * Kind 0: the box scope goes into first, checked and enabled into the two flags, and the thumb
     * state, content, interaction source and shape into second through fifth.
     */
    constructor(
        boxScope: BoxScope,
        checked: Boolean,
        enabled: Boolean,
        thumbValue: State<Float>,
        thumbContent: (@Composable () -> Unit)?,
        interactionSource: MutableInteractionSource,
        thumbShape: Shape,
        changed: Int,
    ) : this(0, boxScope, checked, enabled, thumbValue, thumbContent, interactionSource, thumbShape, changed)

    /**
     * Kind 2: modifier goes into first, while the summary, performance, period and close actions
     * fill second through fifth, so the slot order differs from the parameter order.
     */
    constructor(
        modifier: Modifier,
        portfolioSummary: PortfolioSummaryResponse?,
        firstFlag: Boolean,
        performance: PortfolioPerformanceResponse?,
        graphPeriod: GraphPeriod,
        secondFlag: Boolean,
        onCloseClicked: OrderOverviewActions,
        changed: Int,
    ) : this(2, modifier, firstFlag, secondFlag, portfolioSummary, performance, graphPeriod, onCloseClicked, changed)

    /**
     * Kind 1: onSortClick goes into first, and the reset, select-all, clear-selection and
     * edit-mode callbacks go into second through fifth.
     */
    constructor(
        firstFlag: Boolean,
        secondFlag: Boolean,
        onSortClick: HotspotActionLambda,
        onResetClick: WatchlistResetDialogLambda,
        onSelectAll: WatchlistItemsLoader,
        onClearSelection: WatchlistItemsLoader,
        onEditModeChanged: MultiLambda,
        changed: Int,
    ) : this(1, onSortClick, firstFlag, secondFlag, onResetClick, onSelectAll, onClearSelection, onEditModeChanged, changed)

    /**
     * The restart argument is unused; every branch passes the captured changed mask with its low
     * bit set through updateChangedFlags, and Compose reads that bit as a forced re-run of the
     * call.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composer: Composer,
        __restart: Int,
    ) {
        when (kind) {
            // The casts to State<Float> and to the nullable content lambda cannot check generic
            // types at runtime, so only the raw class is verified here.
            0 -> {
                (first as BoxScope).SwitchImpl(
                    firstFlag,
                    secondFlag,
                    second as State<Float>,
                    third as (@Composable () -> Unit)?,
                    fourth as MutableInteractionSource,
                    fifth as Shape,
                    composer,
                    updateChangedFlags(changed or 1),
                )
            }

            1 -> {
                WatchlistActionsRow(
                    firstFlag,
                    secondFlag,
                    first as HotspotActionLambda,
                    second as WatchlistResetDialogLambda,
                    third as WatchlistItemsLoader,
                    fourth as WatchlistItemsLoader,
                    fifth as MultiLambda,
                    composer,
                    updateChangedFlags(changed or 1),
                )
            }

            else -> {
                // Any kind other than 0 or 1 lands here, which is why the portfolio constructor's
                // tag 2 works without a branch of its own.
                PortfolioGraphHeaderContent(
                    first as Modifier,
                    second as PortfolioSummaryResponse?,
                    firstFlag,
                    third as PortfolioPerformanceResponse?,
                    fourth as GraphPeriod,
                    secondFlag,
                    fifth as OrderOverviewActions,
                    composer,
                    updateChangedFlags(changed or 1),
                )
            }
        }
    }
}
