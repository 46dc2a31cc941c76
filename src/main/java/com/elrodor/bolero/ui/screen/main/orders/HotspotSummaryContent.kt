/*
 * Shows the instrument summary tile on the order screen, built from the view model's account state
 * when that state has loaded as a hotspot summary. Live price, daily change, bid and ask are
 * passed as lambdas that fall back to 0.0 when a value is missing. Tapping the tile navigates to
 * the hotspot screen for `assetId`.
 */
package com.elrodor.bolero.ui.screen.main.orders

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.component.common.orderasset.OrderAssetComponent
import com.elrodor.bolero.ui.screen.ScreenControls

/**
 * `assetId` is supplied by the caller and used only for navigation; the tile's content comes
 * entirely from the view model state.
 */
@Composable
fun HotspotSummaryContent(viewModel: OrderViewModel, controls: ScreenControls, assetId:String) {
    // Nothing is drawn unless the account state is a success carrying data. A null result from
    // `asSuccess` or a null `data` both reach the early return.
    val accountState = viewModel.accountState.value.asSuccess()?.data as HotspotSummaryResponse? ?: return
    // The instrument's name heads the tile, above its symbol and ISIN (nulls skipped); the
    // prices follow the stream, a missing price showing as 0.
    OrderAssetComponent(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 0.dp),
        label = accountState.name,
        subLabel = listOfNotNull(accountState.symbol, accountState.isin).joinToString(separator = " - "),
        lastPrice = { accountState.price.value ?: 0.0 },
        currency = accountState.displayCurrency(),
        dailyPctChange = { accountState.dailyChangePct.value ?: 0.0 },
        bidPrice = { accountState.bid.value ?: 0.0 },
        askPrice = { accountState.ask.value ?: 0.0 },
        onClick = { controls.navController.navigate(MainDestination.Hotspot(assetId)) }
    )
}
