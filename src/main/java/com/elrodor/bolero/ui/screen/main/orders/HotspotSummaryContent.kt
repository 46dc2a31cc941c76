package com.elrodor.bolero.ui.screen.main.orders

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.ui.component.common.orderasset.OrderAssetComponent
import com.elrodor.bolero.ui.screen.ScreenControls

@Composable
fun HotspotSummaryContent(viewModel: OrderViewModel, controls: ScreenControls, assetId:String) {
    // Nothing is drawn until the account state is a success with data.
    val accountState = viewModel.accountState.value.asSuccess()?.data ?: return
    // When canEdit is set, the name must contain " - ": "A - B" gives title "A" and subtitle "B";
    // without it, index 1 throws. Otherwise the subtitle joins shortName and manager label,
    // skipping nulls, and is empty if both are null.
    OrderAssetComponent(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 0.dp),
        title = if (viewModel.canEdit) accountState.name.split(" - ")[0] else accountState.name,
        subtitle = if (viewModel.canEdit) accountState.name.split(" - ")[1] else listOfNotNull(accountState.shortName, accountState.manager?.label()).joinToString(separator = " - "),
        icon = accountState::getIconUrl,
        formattedAmount = accountState.formattedAmount(),
        quoteSymbol = accountState::getQuoteSymbol,
        baseSymbol = accountState::getBaseSymbol,
        iconLabel = accountState::getTitleIcon,
        onClick = { controls.navigate(assetId) }
    )
}
