package com.elrodor.bolero.ui.screen.main.hotspot.options

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.local.orders.CallPutType
import com.elrodor.bolero.data.model.responses.hotspot.options.HotspotOptionsResponse
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.communication.inbox.AllocationSemanticsAction
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * One strike of the option cross: the call's last price, the strike, the put's last price. A null
 * [callPutType] shows both sides (2:1:2), CALL or PUT only that side (4:1), as the header does. A
 * tap on a side opens the option detail on that side, with both options of the strike.
 */
@Composable
fun HotspotOptionsRow(
    controls: ScreenControls,
    iwNotation: String,
    call: HotspotOptionsResponse.OptionRow?,
    put: HotspotOptionsResponse.OptionRow?,
    callPutType: CallPutType?,
) {
    val strike = call?.strike ?: put?.strike
    val openDetail = { type: CallPutType -> AllocationSemanticsAction(12, controls, iwNotation, call, put).invoke(type) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val sideWeight = if (callPutType == null) 2f else 4f
        if (callPutType == null || callPutType == CallPutType.CALL) {
            OptionSide(Modifier.weight(sideWeight), call, TextAlign.Start) { openDetail(CallPutType.CALL) }
        }
        Text(
            modifier = Modifier.weight(1f),
            text = strike?.let { AmountFormatter.formatAmount(it, DecimalConfig.Price) }.orEmpty(),
            style = BoleroTheme.typography.bodyNormalBold,
            textAlign = TextAlign.Center,
        )
        if (callPutType == null || callPutType == CallPutType.PUT) {
            OptionSide(Modifier.weight(sideWeight), put, TextAlign.End) { openDetail(CallPutType.PUT) }
        }
    }
}

/** One side of a strike: the option's last price, tappable while the option exists. */
@Composable
private fun OptionSide(
    modifier: Modifier,
    option: HotspotOptionsResponse.OptionRow?,
    textAlign: TextAlign,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .clickable(enabled = option != null, onClick = onClick)
            .padding(horizontal = 16.dp),
    ) {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = option?.let { AmountFormatter.formatAmount(it.lastPrice.value, DecimalConfig.Price) }.orEmpty(),
            style = BoleroTheme.typography.body,
            textAlign = textAlign,
        )
    }
}
