/*
 * Saves the user's portfolio insight choices from the personalization screen. The main action
 * stores the selected options at once when at least one is selected, and otherwise opens a dialog.
 * The second action saves without that check and then dismisses a given dialog. Both use one
 * shared routine that stores the choices, logs an analytics event and leaves the screen.
 */
package com.elrodor.bolero.ui.screen.main.settings.personalize.portfolio

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.local.personalization.PersonalizationOption
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsEventParameters
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeDialog
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PortfolioInsight
import kotlinx.coroutines.launch

class SaveInsightsAction(
    private val viewModel: PersonalizePortfolioViewModel,
    private val controls: ScreenControls,
    private val options: SnapshotStateList<PersonalizationOption<PortfolioInsight>>
) : () -> Unit {
    /** The action with the live [options] list first, as the portfolio content builds it. */
    constructor(
        options: SnapshotStateList<PersonalizationOption<PortfolioInsight>>,
        viewModel: PersonalizePortfolioViewModel,
        controls: ScreenControls,
    ) : this(viewModel, controls, options)

    override operator fun invoke() {
        // With nothing selected the save is not run directly; the dialog receives the same live
        // list.
        if (options.any { it.selectedState.value }) {
            viewModel.viewModelScope.launch {
                saveSelectedInsights(viewModel, options)
            }
        } else controls.dialogController.showDialog(
            content = { PersonalizePortfolioDialogContent(viewModel, options) }
        )
    }
}

class SaveInsightsAndDismissAction(
    private val viewModel: PersonalizePortfolioViewModel,
    private val options: SnapshotStateList<PersonalizationOption<PortfolioInsight>>,
    private val dialog: BoleroComposeDialog
) : () -> Unit {
    override operator fun invoke() {
        // The launch returns at once, so the dialog is dismissed before the save finishes.
        viewModel.viewModelScope.launch {
            saveSelectedInsights(viewModel, options)
        }
        dialog.dismiss()
    }
}

private suspend fun saveSelectedInsights(
    viewModel: PersonalizePortfolioViewModel,
    options: SnapshotStateList<PersonalizationOption<PortfolioInsight>>
) {
    // Stores only the selected insights, in the list's current order.
    viewModel.personalizationStorage.storePortfolioInsights(ArrayList(options
        .filter { it.selectedState.value }
        .map { it.value }
    ))
    viewModel.controls.analyticsProvider.trackEvent(
        AnalyticsEvent.PortfolioPersonaliseEvent(
            "portfolio_personalise",
            listOf(
                AnalyticsEventParameters.PortfolionsightSelectionParameter(
                    "insights_portfolio",
                    options.filter { it.selectedState.value }.joinToString("-") { it.id }
                )
            )
        )
    )
    // Navigation back happens only after storing and tracking complete, since both come first in
    // this suspend function.
    viewModel.controls.navController.popBackStack()
}

/** The insight's id in the analytics event: its stored name. */
private val PersonalizationOption<PortfolioInsight>.id: String
    get() = value.name
