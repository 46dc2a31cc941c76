/*
 * Lays out instrument chips inside a flow row and, when collapsing is enabled, shows at most five
 * of them until the user expands the list. The shared expandedState is read to choose the shown
 * chips and the toggle's icon and label. The toggle's click is the only writer, so a single tap
 * changes both at once. Each chip's tap passes its own instrument to onInstrumentSelected.
 */
package app.ui.lambdas

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.news.NewsInstrument
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.chip.TrendChipComponent

@Composable
fun FlowRowScope.InstrumentChipsContent(
    instruments: List<NewsInstrument>,
    collapsed: Boolean,
    expandedState: MutableState<Boolean>,
    onInstrumentSelected: (NewsInstrument) -> Unit,
) {
    // The list is cut only while collapsing is on and the state is not expanded. For example, 12
    // instruments show the first 5, while 3 instruments all show because take(5) returns the whole
    // shorter list.
    val displayedInstruments = if (collapsed && !expandedState.value) {
        instruments.take(5)
    } else {
        instruments
    }

    displayedInstruments.forEach { instrument ->
        TrendChipComponent(
            instrument = instrument,
            onClick = { onInstrumentSelected(instrument) },
        )
    }

    // The toggle shows whenever collapsed is true, even with five or fewer instruments, and its
    // label follows the current expandedState.
    if (collapsed) {
        BoleroAction(
            type = BoleroActionType.IconAndText(
                icon = if (expandedState.value) R.drawable.ic_chevron_up else R.drawable.ic_chevron_down,
                text = if (expandedState.value) {
                    stringResource(R.string.see_less)
                } else {
                    stringResource(R.string.see_more)
                },
            ),
            onClick = { expandedState.value = !expandedState.value },
        )
    }
}

/** The chip of [instrument]; a tap runs [onClick]. */
@Composable
private fun TrendChipComponent(instrument: NewsInstrument, onClick: () -> Unit) =
    TrendChipComponent(instrument = instrument, onInstrumentSelected = onClick)

/** The icon-and-text action with its drawable named [icon]. */
private fun BoleroActionType.Companion.IconAndText(icon: Int?, text: String?): BoleroActionType.IconAndText =
    BoleroActionType.IconAndText(iconRes = icon, text = text)
