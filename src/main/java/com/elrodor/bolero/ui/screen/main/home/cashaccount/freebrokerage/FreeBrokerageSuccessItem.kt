/*
 * Draws the closing item of the free brokerage list: a full-width divider between two 16dp
 * spacers, followed by a label and a value laid out side by side.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.freebrokerage

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountFreeBrokerageResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.divider.BoleroDivider
import com.elrodor.bolero.ui.component.common.text.BoleroLabelValue as BoleroLabelValueLayout

@Composable
internal fun LazyItemScope.FreeBrokerageSuccessItem(
    state: NetworkDataState.Success<CashAccountFreeBrokerageResponse>,
) {
    Spacer(Modifier.height(16.dp))
    BoleroDivider(Modifier.fillMaxWidth())
    Spacer(Modifier.height(16.dp))
    // The label is the free brokerage success description string; the value is built by
    // FreeBrokeragePriceContent from the whole Success state, not only its rows.
    BoleroLabelValueLayout(
        label = stringResource(R.string.free_brokerage_success_description),
        content = FreeBrokeragePriceContent(state) as @Composable () -> Unit,
        orientation = Orientation.Horizontal
    )
}
