/*
 * Lays out two identical gauge charts side by side with a vertical divider between them. It is a
 * ColumnScope extension, so it can only be called inside a Column's content.
 */
package app.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.Orientation
import com.elrodor.bolero.ui.component.common.charts.gauge.GaugeChart
import com.elrodor.bolero.ui.component.common.divider.BoleroDivider

@Composable
fun ColumnScope.InsightTileContent() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        GaugeChart(
            min = 0f,
            max = 1f,
            valueInPoints = 0.5f,
            valueLabel = "Label",
        )
        // The divider gets an explicit 66 dp height because the row itself sets no height for it
        // to fill.
        BoleroDivider(
            modifier = Modifier
                .height(66.dp),
            orientation = Orientation.VERTICAL,
        )
        GaugeChart(
            min = 0f,
            max = 1f,
            valueInPoints = 0.5f,
            valueLabel = "Label",
        )
    }
}
