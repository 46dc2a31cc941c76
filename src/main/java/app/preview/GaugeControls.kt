/*
 * Shows an interactive gauge preview. One remembered float state, starting at 0.5, feeds a
 * GaugeChart on the 0 to 1 range. Two text buttons below it pass that same state to
 * StateUpdateAction objects tagged 1 and 2, and any value those actions write recomposes the
 * chart.
 */
package app.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

import app.catalog.ui.StateUpdateAction
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.charts.gauge.GaugeChart

@Composable
fun GaugeControls() {
    // remember keeps one MutableState across recompositions; without it every recomposition would
    // reset the gauge to 0.5.
    val value = remember { mutableStateOf(0.5f) }

    Column(
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        GaugeChart(
            min = 0f,
            max = 1f,
            valueInPoints = value.value,
            minLabel = "Min.",
            valueLabel = "Max.",
        )

        Row(
            horizontalArrangement = Arrangement.spacedBy(25.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.Top
        ) {
            BoleroAction(
                type = BoleroActionType.Text("Subtract"),
                onClick = remember { StateUpdateAction(value, 1) } as () -> Unit,
            )

            BoleroAction(
                type = BoleroActionType.Text("Plus"),
                onClick = remember { StateUpdateAction(value, 2) } as () -> Unit
            )
        }
    }
}
