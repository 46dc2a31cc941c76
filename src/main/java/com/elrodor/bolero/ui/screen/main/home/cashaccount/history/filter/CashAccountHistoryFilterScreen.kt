/*
 * Builds the cash account history filter screen: a header with back navigation and filter actions,
 * and content driven by the filter view model. On first composition with a given model it logs the
 * screen, hands the history model's filter builder to the filter model, cancels any running fetch
 * and starts a new form fetch. Two text field states are built from the builder's current filter
 * values and passed to the content as its min and max amount fields.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.history.filter

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderWithTitle
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.cashaccount.history.CashAccountHistoryViewModel

@Composable
fun CashAccountHistoryFilterScreen(
    controls: ScreenControls,
    historyModel: CashAccountHistoryViewModel,
    model: CashAccountHistoryFilterViewModel,
) {
    val resources = BoleroResources(LocalContext.current)
    // A bottom IME inset above zero pixels means the soft keyboard is showing; the result is
    // forwarded as showTopButton.
    val isKeyboardVisible = WindowInsets.ime.getBottom(LocalDensity.current) > 0
    val categoryFilterState = run {
        val rememberedFilterValue = model.filterBuilder.categoryFilter.value
        // Keyed on the current filter value, so a change in the builder discards typed text and
        // rebuilds the field; null becomes an empty string with the cursor at 0, otherwise the
        // cursor sits after the last formatted character.
        remember(rememberedFilterValue) {
            val text = rememberedFilterValue?.let {
                AmountFormatter.formatAmount(it, DecimalConfig.Price.NoDecimal)
            } ?: ""
            mutableStateOf(
                TextFieldValue(
                    text = text,
                    selection = TextRange(text.length),
                )
            )
        }
    }
    val typeFilterState = run {
        val rememberedFilterValue = model.filterBuilder.typeFilter.value
        remember(rememberedFilterValue) {
            val text = rememberedFilterValue?.let {
                AmountFormatter.formatAmount(it, DecimalConfig.Price.NoDecimal)
            } ?: ""
            mutableStateOf(
                TextFieldValue(
                    text = text,
                    selection = TextRange(text.length),
                )
            )
        }
    }
    LaunchedEffect(model) {
        controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackCashHistoryFilterScreen())
        model.filterBuilder = historyModel.filterBuilder
        // fetchJob is null on first entry, so nothing is cancelled; otherwise an earlier fetch is
        // stopped before the new one starts.
        model.fetchJob?.cancel()
        model.fetchFilterForm()
    }
    BoleroScaffold(
        topBar = {
            BoleroHeaderWithTitle(
                title = stringResource(R.string.filters_header_title),
                menu = { FilterHeaderActions(model) },
                onBackButtonClicked = { controls.navController.popBackStack() },
            )
        },
        content = CashAccountHistoryFilterContent(
            filterViewModel = model,
            showTopButton = isKeyboardVisible,
            screenControls = controls,
            minAmountState = categoryFilterState,
            maxAmountState = typeFilterState,
            resources = resources,
            historyViewModel = historyModel,
        ),
    )
}
