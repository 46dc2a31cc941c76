/*
 * Renders one heatmap tile for a row, tracking how data.t.value moves between updates and
 * colouring the tile by the sign and size of that move. The remembered prev and change states are
 * written only inside the LaunchedEffect. Three animated colours and the AnimatedContent value
 * text all read change.second. Click handling is attached only when onRowClick is provided.
 */
package com.elrodor.bolero.ui.component.common.heatmap

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPositionsResponse
import com.elrodor.bolero.ui.component.common.text.AutoResizeTextProperties
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.ext.composedWith as conditional
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
public fun BoleroHeatmapItemComponent(
    modifier: Modifier,
    data: PortfolioPositionsResponse.Row,
    onRowClick: ((PortfolioPositionsResponse.Row) -> Unit)?,
) {
    // Holds the value seen last so the next effect run can subtract it; keyed on modifier, so
    // passing a different modifier instance starts both states over.
    var prev by remember(modifier) {
        mutableStateOf(0.0)
    }

    // Current value paired with its difference to the previous value
    var change by remember(modifier) {
        // The initial difference of 0.0 puts every colour below on its neutral branch for the
        // first frame.
        mutableStateOf<Pair<Double, Double>>(data.t.value to 0.0)
    }

    // Keyed on the value itself, so recompositions that leave it unchanged never touch prev or
    // change.
    LaunchedEffect(data.t.value) {
        val value = data.t.value
        // Difference is current minus previous, taken before prev is overwritten: prev 2.0, value
        // 3.5 gives 1.5.
        change = value to (value - prev)
        prev = value
    }

    // Only an exact difference of 0.0 keeps textPrimary; any nonzero move, however small, switches
    // the title to textInverse.
    val textColor by animateColorAsState(
        targetValue = if (change.second == 0.0) {
            BoleroTheme.colors.textPrimary
        } else {
            BoleroTheme.colors.textInverse
        },
        label = "background-color"
    )

    val valueColor by animateColorAsState(
        targetValue = if (change.second == 0.0) {
            BoleroTheme.colors.textSecondary
        } else {
            BoleroTheme.colors.surface
        },
        label = "background-color"
    )

    // Strict comparisons pick the shade: differences of 1.5 and -2.0 give full positive and
    // negative, 0.4 and -0.4 give the 70% alpha versions, and exactly 1.0 still lands on the faded
    // positive branch.
    val boxColor by animateColorAsState(
        targetValue = if (change.second > 1.0) {
            BoleroTheme.colors.positive
        } else if (change.second > 0.0) {
            BoleroTheme.colors.positive.copy(alpha = 0.7f)
        } else if (change.second < -1.0) {
            BoleroTheme.colors.negative
        } else if (change.second < 0.0) {
            BoleroTheme.colors.negative.copy(alpha = 0.7f)
        } else {
            BoleroTheme.colors.neutral
        },
        label = "background-color"
    )

    // The outer 0.5.dp padding sits outside the background, leaving a gap between neighbouring
    // tiles, while the inner 2.dp pads the text inside the coloured area; merged semantics expose
    // the tile as one accessibility node.
    Column(
        modifier = Modifier
            .padding(0.5.dp)
            .background(
                color = boxColor,
                shape = RectangleShape
            )
            .conditional(onRowClick != null) {
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = BoleroTheme.colors.textSecondary),
                ) {
                    // The whole row is handed back to the caller, not a derived key.
                    onRowClick?.invoke(data)
                }
            }
            .padding(2.dp)
            .semantics(mergeDescendants = true) {},
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier
                .weight(1f, fill = false)
                .semantics {
                    // The label doubles as its own content description, so a null data.g yields
                    // the same fallback text for both.
                    contentDescription = data.g.orEmpty()
                },
            text = data.g.orEmpty(),
            style = BoleroTheme.typography.bolero.SmallBold.copy(
                color = textColor,
            ),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            properties = AutoResizeTextProperties(
                minSize = 12.sp,
                stepSize = 2.sp,
            )
        )
        // The target state is the whole pair, so a new value with an identical difference still
        // animates; the slide direction is chosen from whether change.second is zero or positive
        // versus negative.
        AnimatedContent(
            modifier = Modifier.weight(1f, fill = false),
            targetState = change,
            label = "text-anim",
            transitionSpec = {
                sliderAnimationSpec(change.second >= 0)
            }
        ) { percentage ->
            HeatmapValueContent(
                change = percentage,
                valueColor = valueColor,
            )
        }
    }

}
