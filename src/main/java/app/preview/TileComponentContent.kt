/*
 * Lays out a static gauge preview for a tile. A full-width row with 16 dp of vertical padding
 * centers a GaugeChart fixed at 0.5 on a 0 to 1 range, labeled only at its maximum. The
 * ColumnScope receiver limits callers to a Column's content, though the body uses none of its
 * members.
 */
package app.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.ui.component.common.charts.gauge.GaugeChart

@Composable
fun ColumnScope.TileComponentContent() {
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ){
        GaugeChart(
            min = 0f,
            max = 1f,
            valueInPoints = 0.5f,
            maxLabel = "Label",
        )
    }
}
