/*
 * Packs the arguments for one of three composable calls into a single object that can be passed
 * around and invoked later as a composable lambda. Each public constructor fills only the fields
 * its target needs and fixes kind to 0, 1 or 2. invoke then switches on kind and forwards those
 * fields, using !! on the ones the target requires. Fields the chosen constructor does not set
 * stay null, and selectedPeriod stays 0.
 */
package com.elrodor.bolero.ui.screen.main.contact

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution.PortfolioEvolutionViewModel
import com.elrodor.bolero.ui.component.common.charts.line.data.BoleroLineChartEntry
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution.component.PortfolioGraphPanel
import com.elrodor.bolero.ui.screen.main.search.component.InspirationTile

// Recomposes one of three composables again; kind selects which one.
internal class ContactMessageSlotLambda private constructor(
    private val kind: Int,
    private val modifier: Modifier? = null,
    private val controls: ScreenControls? = null,
    private val viewModel: ContactMessageViewModel? = null,
    private val evolutionViewModel: PortfolioEvolutionViewModel? = null,
    private val title: String? = null,
    private val text: String? = null,
    private val hint: String? = null,
    private val firstValue: Long? = null,
    private val secondValue: Long? = null,
    private val onSuccess: (() -> Unit)? = null,
    private val onClick: (() -> Unit)? = null,
    private val graphSelection: (() -> Any?)? = null,
    private val selectedPeriod: Int = 0,
    private val onPeriodSelected: ((Any?) -> Unit)? = null,
    private val onSelectionChanged: ((Any?) -> Unit)? = null,
) : @Composable () -> Unit {
    /**
     * Kind 0 leads to ContactMessageScreen; here title, text, hint and onSuccess may be null and
     * are passed through unchanged, while controls and viewModel are required.
     */
    constructor(
        controls: ScreenControls,
        viewModel: ContactMessageViewModel,
        title: String?,
        text: String?,
        hint: String?,
        onSuccess: (() -> Unit)?,
    ) : this(
        kind = 0,
        controls = controls,
        viewModel = viewModel,
        title = title,
        text = text,
        hint = hint,
        onSuccess = onSuccess,
    )

    /**
     * Kind 1 leads to InspirationTile; title and onClick are non-null parameters, so the later !!
     * on them always holds for instances built here.
     */
    constructor(
        modifier: Modifier,
        title: String,
        text: String?,
        firstValue: Long?,
        secondValue: Long?,
        onClick: () -> Unit,
    ) : this(
        kind = 1,
        modifier = modifier,
        title = title,
        text = text,
        firstValue = firstValue,
        secondValue = secondValue,
        onClick = onClick,
    )

    /**
     * Kind 2 leads to PortfolioGraphPanel; every reference argument is non-null, and
     * selectedPeriod is carried as a plain Int.
     */
    constructor(
        modifier: Modifier,
        controls: ScreenControls,
        graphSelection: () -> Any?,
        evolutionViewModel: PortfolioEvolutionViewModel,
        selectedPeriod: Int,
        onPeriodSelected: (Any?) -> Unit,
        onSelectionChanged: (Any?) -> Unit,
    ) : this(
        kind = 2,
        modifier = modifier,
        controls = controls,
        graphSelection = graphSelection,
        evolutionViewModel = evolutionViewModel,
        selectedPeriod = selectedPeriod,
        onPeriodSelected = onPeriodSelected,
        onSelectionChanged = onSelectionChanged,
    )

    @Composable
    override fun invoke() {
        // Every value other than 0 and 1 falls into the else branch, so kind 2 means the graph
        // panel.
        when (kind) {
            // A null onSuccess is replaced by an empty lambda, so the screen always gets a
            // callback.
            0 -> ContactMessageScreen(
                controls!!,
                viewModel!!,
                title,
                text,
                hint,
                onSuccess ?: {},
            )

            1 -> InspirationTile(
                modifier!!,
                title!!,
                text,
                firstValue,
                secondValue,
                onClick!!,
            )

            else -> PortfolioGraphPanel(
                modifier!!,
                controls!!,
                graphSelection!! as () -> BoleroLineChartEntry<*>?,
                evolutionViewModel!!,
                selectedPeriod,
                onPeriodSelected!!,
                onSelectionChanged!!,
            )
        }
    }
}
