/*
 * Shows the slide-in sheet for editing one watchlist row. The first time it composes with a given
 * view model, it logs the screen view. It then hands that view model the controls, watchlist id
 * and row, and prefills the date and price inputs from the row. The sheet's content calls
 * onSaveClick on save, and the close button dismisses the sheet.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.edit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.hilt.navigation.compose.hiltViewModel

import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistItemsResponse
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.dialog.content.BoleroSlideInContent
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.DeleteWatchlistAction

@Composable
internal fun WatchlistDetailEditSheet(
    dialog: BoleroComposeSheet,
    controls: ScreenControls,
    watchlistId: String,
    item: WatchlistItemsResponse.Row,
    viewModel: WatchlistDetailEditViewModel = hiltViewModel(),
    onSaveClick: DeleteWatchlistAction
) {
    val addAlertTitle = stringResource(R.string.watchListDetailItemAddAlertTitle)
    // The effect is keyed on the view model, so this setup runs once per view model instance
    // rather than on every recomposition. A different item passed later with the same view model
    // is not copied in.
    LaunchedEffect(viewModel) {
        controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackWatchlistDetailEditItemScreen())
        viewModel.controls = controls
        viewModel.watchlistId = watchlistId
        viewModel.item = item
        // Seeds the date input with the row's start date. onDateChange later overwrites it with
        // the picked date's epoch milliseconds.
        viewModel.pendingRequest.value = item.startDate.value
        // Prefill the price field with the row's price, or zero when it has none.
        val price: Number = item.startPrice.value ?: 0f
        // nameInput holds the price text, and onPriceChange writes to the same field. NoDecimal keeps
        // zero to two decimals, so a row price of 12.75 keeps its decimals.
        viewModel.nameInput.value = TextFieldValue(
            AmountFormatter.formatAmount(price, DecimalConfig.Price.NoDecimal)
        )
    }

    BoleroSlideInContent(
        title = item.securityName ?: "",
        onCloseButtonClicked = { dialog.dismiss() },
        content = {
            with(WatchlistDetailEditContent(
                viewModel,
                addAlertTitle,
                item,
                controls,
                { onSaveClick.invoke() }
            )) { Content() }
        }
    )
}
