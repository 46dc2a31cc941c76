/*
 * Shows the order history filter screen, with a header and a content area for editing price and
 * other filters. The min and max price text field states are built from the filter view model's
 * builder. On first composition it tracks the screen view, hands the history view model's filter
 * builder to the filter view model, and loads the filter form.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.filter

import androidx.lifecycle.viewModelScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.orderbook.history.OrderBookHistoryViewModel

@Composable
fun OrderBookFilterScreen(
    controls: ScreenControls,
    orderBookHistoryViewModel: OrderBookHistoryViewModel,
    viewModel: OrderBookFilterViewModel,
) {
    val context = LocalContext.current
    // The keyboard counts as open whenever the IME bottom inset, in pixels, is greater than zero.
    val isKeyboardOpen = WindowInsets.ime.getBottom(LocalDensity.current) > 0
    // Keyed on the stored price, so the field state is rebuilt whenever that value changes; a null
    // price gives an empty field.
    val minPrice = remember(viewModel.filterBuilder.minPrice.value) {
        val text = viewModel.filterBuilder.minPrice.value?.let { AmountFormatter.formatAmount(it, DecimalConfig.Price.NoDecimal) } ?: ""
        // Cursor is placed at the end of the prefilled text
        mutableStateOf(TextFieldValue(text, TextRange(text.length)))
    }
    val maxPrice = remember(viewModel.filterBuilder.maxPrice.value) {
        val text = viewModel.filterBuilder.maxPrice.value?.let { AmountFormatter.formatAmount(it, DecimalConfig.Price.NoDecimal) } ?: ""
        mutableStateOf(TextFieldValue(text, TextRange(text.length)))
    }

    // Keyed on the view model, so this runs once per view model instance; the builder is assigned
    // before fetchFilterForm is called.
    LaunchedEffect(viewModel) {
        controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackOrderBookOrderHistoryFilterScreen())
        viewModel.filterBuilder = orderBookHistoryViewModel.filterBuilder
        viewModel.fetchFilterForm(viewModel.viewModelScope)
    }

    // The header lambda returned by OrderBookFilterHeader is invoked directly with the current
    // composer and 0 as its changed flags.
    BoleroScaffold(
        topBar = {
            OrderBookFilterHeader(viewModel, controls).invoke(currentComposer, 0)
        },
        content = {
            OrderBookFilterContent(it, viewModel, isKeyboardOpen, controls, minPrice, maxPrice, context, orderBookHistoryViewModel)
        }
    )
}
