package com.elrodor.bolero.ui.component.blueprint

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

/*
 * The pieces of the selection tile catalog flow (SelectionTileFlow): a row of price range labels,
 * the highlighted one filled like a selected chip.
 */

/** The catalog's price range labels, each with whether it is shown highlighted. */
internal val PriceRangeLabels: List<Pair<String, Boolean>> = listOf(
    "< 25" to false,
    "25 - 50" to true,
    "50 - 100" to false,
    "> 100" to false,
)

/** A pill around [text]: filled with the primary colour when [highlighted], outlined otherwise. */
@Composable
internal fun DemoLabelChip(
    modifier: Modifier = Modifier,
    text: @Composable () -> Unit,
    highlighted: Boolean,
) {
    val shape = RoundedCornerShape(50)
    Box(
        modifier = modifier
            .border(1.dp, if (highlighted) Color.Transparent else BoleroTheme.colors.outline, shape)
            .background(if (highlighted) BoleroTheme.colors.primary else Color.Transparent, shape)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        text()
    }
}

/** A chip's label in the label style. */
@Composable
internal fun DemoLabelChipText(text: String) = Text(text = text, style = BoleroTheme.typography.text.label)
