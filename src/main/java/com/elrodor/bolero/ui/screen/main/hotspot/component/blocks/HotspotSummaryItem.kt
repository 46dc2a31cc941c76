/*
 * Renders a square lazy-list tile that leads into hotspot personalisation. An icon button, a text
 * button and the tile itself all share one lambda, so every tap target does the same thing. The
 * tile replaces its children's accessibility semantics with a single action handler.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.blocks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.modifier.interactionsource.NoRippleInteractionSource
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.onboarding.uscontracts.overview.OverviewActionHandler
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun LazyItemScope.HotspotSummaryItem(
    controls: ScreenControls,
    summary: HotspotSummaryResponse,
) {
    // Creating the lambda once keeps all three click targets in step, so a change to the
    // destination only needs to be made here.
    val openInsights = {
        openPersonalizeHotspot(
            controls = controls,
            summary = summary
        )
    }
    // Because clickable comes before padding, the tap area covers the full 192dp square and
    // includes the horizontal padding. Passing a null indication together with
    // NoRippleInteractionSource means no ripple is drawn on press. clearAndSetSemantics drops the
    // two buttons' own semantics, so accessibility services see one node whose semantics come from
    // OverviewActionHandler(controls, 5).
    Column(
        modifier = Modifier
            .size(192.dp)
            .clickable(
                interactionSource = NoRippleInteractionSource(),
                indication = null,
                onClick = openInsights
            )
            .padding(horizontal = 16.dp)
            .clearAndSetSemantics(OverviewActionHandler(controls, 5)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The accent-coloured icon and the text below it call the same lambda as the tile.
        BoleroAction(
            type = BoleroActionType.IconWithBackground(
                iconRes = R.drawable.ic_ai,
                color = BoleroTheme.colors.accent,
            ),
            onClick = openInsights,
        )
        // A 12dp gap separates the icon from the button label.
        Spacer(modifier = Modifier.size(12.dp))
        BoleroAction(
            type = BoleroActionType.Text(
                text = stringResource(R.string.financial_hotspot_get_insights_button),
            ),
            onClick = openInsights
        )
    }
}
