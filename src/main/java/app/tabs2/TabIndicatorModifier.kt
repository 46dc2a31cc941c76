/*
 * Positions and sizes an indicator under the selected tab. Both its horizontal offset and its
 * width animate over 250 ms with FastOutSlowInEasing whenever the selected index or the tab widths
 * change.
 */
package app.tabs2

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset

class TabIndicatorModifier(
    private val tabWidthList: List<Dp>,
    private val selectedTabIndex: Int,
) {
    @Composable
    operator fun Modifier.invoke(): Modifier {
        // selectedTabIndex must lie in 0 until the list size, otherwise this lookup throws
        // IndexOutOfBoundsException.
        val tabWidth = tabWidthList[selectedTabIndex]
        // The offset is the sum of the widths of all tabs before the selected one. For example,
        // widths of 80, 120 and 60 dp with index 2 give an offset of 200 dp and a width of 60 dp.
        // Index 0 sums an empty list to 0.
        val offsetTotal = tabWidthList.subList(0, selectedTabIndex).map { item -> item.value }.sum()
        val indicatorOffset =
            animateDpAsState(
                targetValue = Dp(offsetTotal),
                animationSpec =
                    tween(
                        durationMillis = 250,
                        easing = FastOutSlowInEasing,
                    ),
                label = "indicatorOffset",
            )
        val currentTabWidth =
            animateDpAsState(
                targetValue = tabWidth,
                animationSpec =
                    tween(
                        durationMillis = 250,
                        easing = FastOutSlowInEasing,
                    ),
                label = "currentTabWidth",
            )
        // Filling the width and then wrapping at BottomStart pins the indicator to the
        // bottom-left, and the offset shifts it from there. The offset lambda reads the animated
        // value during placement and rounds the dp to whole pixels.
        return this
            .fillMaxWidth()
            .wrapContentSize(Alignment.BottomStart)
            .offset { IntOffset(x = indicatorOffset.value.roundToPx(), y = 0) }
            .width(currentTabWidth.value)
    }
}
