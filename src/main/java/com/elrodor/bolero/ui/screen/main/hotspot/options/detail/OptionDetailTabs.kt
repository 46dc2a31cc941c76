/*
 * Shows a tab row for switching between an option's detail states, with one tab per state, but
 * only when there is more than one. The selected index lives in a MutableIntState that the caller
 * owns: the row reads it, and each tab click writes the new index back.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.options.detail

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.data.model.local.orders.CallPutType
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.groups.tab.BoleroTabItem
import com.elrodor.bolero.ui.component.groups.tab.TabRow
import com.elrodor.bolero.ui.config.DecimalConfig

@Composable
fun OptionDetailTabs(viewModel: HotspotOptionDetailViewModel, selectedTabIndex: MutableIntState) {
    if (viewModel.detailStates.size > 1) {
        TabRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            items = viewModel.detailStates.values.mapIndexed { index, state ->
                BoleroTabItem(
                    // Tab title: call/put label, followed by the strike price once loaded
                    buildString {
                        // Labels depend on position: the tab at index i takes CallPutType entry i,
                        // so detailStates must iterate in that order, and an index past the last
                        // entry gets no label.
                        CallPutType.entries.getOrNull(index)?.let { append(stringResource(it.labelRes)) }
                        state.value.asSuccess()?.let {
                            // A success whose data is null keeps the title as the label alone.
                            val data = it.data ?: return@let

                            append(" (${AmountFormatter.formatAmount(data.strike, DecimalConfig.Price)})")
                        }
                    }
                )
            },
            selected = selectedTabIndex.intValue,
            onTabSelected = remember { { index: Int -> selectedTabIndex.intValue = index } }
        )
    }
}
