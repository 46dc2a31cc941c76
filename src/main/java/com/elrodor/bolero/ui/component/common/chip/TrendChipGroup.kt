/*
 * Lays out the news instruments that have both an iwNotation and a symbol as a wrapping grid of
 * chips, spaced 8dp apart and preceded by 24dp of space. The collapse flag, a remembered expanded
 * state and the selection callback all go to InstrumentChipsContent, which fills the row.
 */
package com.elrodor.bolero.ui.component.common.chip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.lambdas.InstrumentChipsContent
import com.elrodor.bolero.data.model.responses.news.NewsInstrument

@Composable
fun TrendChipGroup(
    modifier: Modifier,
    instruments: List<NewsInstrument>,
    onInstrumentSelected: (NewsInstrument) -> Unit,
) {
    if (instruments.isEmpty()) return
    // An instrument missing either field is dropped entirely.
    val instrumentList = instruments.filter { it.iwNotation != null && it.symbol != null }
    // Filtering can still leave nothing, so this second check keeps the spacer and an empty row
    // from being drawn.
    if (instrumentList.isEmpty()) return
    // Keyed on the list size, this is recomputed whenever the number of shown instruments changes.
    val activateCollapsed = remember(instrumentList.size) { instrumentList.size > 6 }
    // Not keyed, so the expanded choice survives list changes. It is passed as MutableState so the
    // content can toggle it.
    val expanded = remember { mutableStateOf(false) }

    // This spacer goes into the caller's layout, not the FlowRow, and only when at least one chip
    // will show.
    Spacer(modifier = Modifier.height(24.dp))
    FlowRow(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Absolute.spacedBy(8.dp),
        verticalArrangement = Arrangement.Absolute.spacedBy(8.dp),
    ) {
        // Large groups only show their first instruments until "see more" expands them
        InstrumentChipsContent(instrumentList, activateCollapsed, expanded, onInstrumentSelected)
    }
}
