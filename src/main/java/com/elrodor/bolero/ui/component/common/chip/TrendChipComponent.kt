/*
 * Shows one news instrument as an outlined chip with its bold symbol and, when known, its daily
 * percentage change colored by sign. onInstrumentSelected takes no argument, so the caller must
 * already bind it to this instrument.
 */
package com.elrodor.bolero.ui.component.common.chip

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.responses.news.NewsInstrument
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.ext.composedWith
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

@Composable
fun TrendChipComponent(
    instrument: NewsInstrument,
    onInstrumentSelected: () -> Unit
) {
    // Remembered so clip and border share one shape object across recompositions.
    val shape = remember { RoundedCornerShape(8.dp) }
    Row(
        modifier = Modifier
            .clip(shape = shape)
            .border(
                width = 1.dp,
                color = BoleroTheme.colors.outline,
                shape = shape
            )
            .composedWith(instrument.iwNotation != null) {
                // Only instruments with an iwNotation pass a true condition to composedWith for
                // this click handler.
                clickable(onClick = onInstrumentSelected)
            }
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null symbol shows as an empty label rather than hiding the chip.
        Text(
            text = instrument.symbol ?: "",
            style = BoleroTheme.typography.caption.bold,
        )
        // When the change is null, no percentage text is drawn at all.
        instrument.dailyChangePct?.let {
            Text(
                text = AmountFormatter.formatPercentage(
                    number = it,
                    showPlus = true,
                ),
                style = BoleroTheme.typography.caption.regular.copy(
                    color = if (it >= 0f) {
                        // Zero counts as positive: 0.0 gets the positive color and -1.5 the
                        // negative one.
                        BoleroTheme.colors.positive
                    } else {
                        BoleroTheme.colors.negative
                    }
                ),
            )
        }
    }
}
