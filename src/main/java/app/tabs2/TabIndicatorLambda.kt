/*
 * Draws the selected-tab indicator by reading measured tab placeables from a shared reference and
 * converting their widths to dp with the measure scope's density. It then applies
 * TabIndicatorModifier's animated modifier to the indicator background.
 */
package app.tabs2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import com.elrodor.bolero.ui.component.groups.tab.TabIndicatorBackground
import kotlin.jvm.internal.Ref

/**
 * Both references are mutable boxes, so values written into them after construction are what the
 * next composition reads.
 */
class TabIndicatorLambda(
    private val tabWidths: Ref.ObjectRef<List<Placeable>>,
    private val selectedIndex: Int,
    private val measureScope: SubcomposeMeasureScope,
    private val indicatorWidthPx: Ref.IntRef,
) {
    @Composable
    operator fun invoke() {
        // The reference is read at composition time, so the placeables must already be stored when
        // this runs.
        val indicatorModifier =
            TabIndicatorModifier(
                tabWidthList = tabWidths.element.map { x -> with(measureScope) { x.width.toDp() } },
                selectedTabIndex = selectedIndex,
            )
        TabIndicatorBackground(
            modifier =
                Modifier.composed {
                    // composed supplies a composition for the @Composable extension, which its
                    // animations need.
                    with(indicatorModifier) { this@composed.invoke() }
                },
            height = with(measureScope) { indicatorWidthPx.element.toDp() },
        )
    }
}
