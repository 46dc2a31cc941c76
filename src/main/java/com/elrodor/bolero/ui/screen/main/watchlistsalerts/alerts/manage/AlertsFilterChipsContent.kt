/*
 * Builds the alert filter bar: three chips for all, active and inactive alerts plus a delete
 * action, placed by FilterChipsMeasurePolicy. The width that BoxWithConstraints measures feeds
 * that policy. Each chip reports its own fixed filter through onFilterSelected. Only the delete
 * action follows the enabled flag, while the chips stay clickable.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.chip.BoleroChip

@Composable
fun AlertsFilterChipsContent(
    modifier: Modifier,
    filter: AlertsFilter,
    onFilterSelected: (AlertsFilter) -> Unit,
    enabled: Boolean,
    onDeleteClick: () -> Unit
) {
    BoxWithConstraints {
        // Maximum width in pixels from the incoming constraints; it is the key of the remember
        // that builds the measure policy below, so the policy is rebuilt only when this width
        // changes.
        val maxWidthPx = constraints.maxWidth
        // The chips and the delete action are placed by a policy that depends on the available width
        Layout(
            content = {
                BoleroChip(
                    text = stringResource(R.string.manage_alerts_filter_all),
                    enabled = true,
                    selected = filter == AlertsFilter.ALL,
                    onClick = remember(onFilterSelected) { { _: Boolean -> onFilterSelected(AlertsFilter.ALL) } }
                )

                Spacer(modifier = Modifier.size(8.dp))

                BoleroChip(
                    text = stringResource(R.string.manage_alerts_filter_active),
                    enabled = true,
                    selected = filter == AlertsFilter.ACTIVE,
                    onClick = remember(onFilterSelected) { { _: Boolean -> onFilterSelected(AlertsFilter.ACTIVE) } }
                )

                Spacer(modifier = Modifier.size(8.dp))

                BoleroChip(
                    text = stringResource(R.string.manage_alerts_filter_inactive),
                    enabled = true,
                    selected = filter == AlertsFilter.NON_ACTIVE,
                    onClick = remember(onFilterSelected) { { _: Boolean -> onFilterSelected(AlertsFilter.NON_ACTIVE) } }
                )

                Spacer(modifier = Modifier.size(8.dp))

                BoleroAction(
                    modifier = Modifier.padding(8.dp),
                    type = BoleroActionType.Text(
                        text = stringResource(R.string.common_delete)
                    ),
                    enabled = enabled,
                    onClick = onDeleteClick
                )
            },
            modifier = modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = 24.dp,
                    end = 16.dp,
                    bottom = 16.dp
                ),
            measurePolicy = remember(maxWidthPx) { FilterChipsMeasurePolicy(maxWidthPx) }
        )
    }
}
