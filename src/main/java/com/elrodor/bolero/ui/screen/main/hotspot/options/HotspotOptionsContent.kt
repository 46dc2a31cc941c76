/*
 * Renders the options filter area: a row with minimum and maximum strike select fields, then a
 * spacer and the call/put header. It reads the view model's options state and filter builder each
 * time it composes. Each field's click is a HotspotOptionCrossDialogAction. The min field uses the
 * constructor that sets kind 0 and the max field the one that sets kind 1, so they open different
 * sheets.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.options

import com.elrodor.bolero.data.model.local.orders.CallPutType
import android.content.res.Configuration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.lambdas.MultiLambda

import com.elrodor.bolero.R
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.component.common.input.DalveZaSelect
import com.elrodor.bolero.ui.component.common.input.InputSelectionType
import com.elrodor.bolero.ui.ext.PlaceholderStyle
import com.elrodor.bolero.ui.ext.placeholder
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.hotspot.options.component.CallPutHeader

@Composable
fun HotspotOptionsContent(viewModel: HotspotOptionsViewModel, configuration: Configuration, controls: ScreenControls, iwNotation: String) {
    val optionsState = viewModel.optionsState.value
    // optionsData is null for any state that is not a success, which disables both selects and
    // turns their click actions into no-ops.
    val optionsData = optionsState.asSuccess()?.data
    val filterBuilder = viewModel.filterBuilder

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weights 2.25f and 2.75f sum to 5, so the min field gets 45% of the remaining row
        // width and the max field 55%.
        DalveZaSelect(
            modifier = Modifier
                .weight(2.25f)
                .placeholder(filterBuilder.minStrike.value == null, PlaceholderStyle.INVERSE),
            value = filterBuilder.minStrike.value?.let {
                DateFormatter.formatDate(it as Number, configuration.screenWidthDp < 375)
            } ?: "",
            maxLines = 1,
            enabled = optionsData != null,
            label = stringResource(R.string.hotspot_min_strike_title),
            onClick = HotspotOptionCrossDialogAction(optionsData, controls, viewModel, iwNotation),
            selectionType = InputSelectionType.SLIDE_IN
        )
        DalveZaSelect(
            modifier = Modifier
                .weight(2.75f)
                .placeholder(filterBuilder.maxStrike.value == null, PlaceholderStyle.INVERSE),
            value = filterBuilder.maxStrike.value as String? ?: "",
            maxLines = 1,
            enabled = optionsData != null,
            label = stringResource(R.string.hotspot_max_strike_title),
            onClick = HotspotOptionCrossDialogAction(controls, iwNotation, optionsData, viewModel),
            selectionType = InputSelectionType.SLIDE_IN
        )
    }
    Spacer(modifier = Modifier.height(24.dp))
    // The header receives optionsData as is, possibly null, along with the current expiry filter
    // value.
    CallPutHeader(optionsData, filterBuilder.expiry.value as CallPutType?, MultiLambda(controls, 28,  viewModel))
}
