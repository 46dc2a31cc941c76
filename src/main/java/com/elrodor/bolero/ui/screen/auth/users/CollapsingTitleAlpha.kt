/*
 * Computes a title alpha that fades from 1 to 0 as the first list item scrolls up, and stays at 0
 * once the first item is off screen.
 */
package com.elrodor.bolero.ui.screen.auth.users

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyListState

import kotlin.math.min

class CollapsingTitleAlpha(
    private val boxScope: BoxWithConstraintsScope,
    private val fraction: Float,
    private val listState: LazyListState,
) : () -> Float {

    override fun invoke(): Float {
        val maxHeight = boxScope.constraints.maxHeight.toFloat()
        val pixelsToCollapse = maxHeight * (1 - fraction)
        // For example, with maxHeight 1000 and fraction 0.3, pixelsToCollapse is 700. An offset of
        // 350 then gives an alpha of 0.5, and any offset of 700 or more gives 0.
        val alphaPercentage =
            listState.firstVisibleItemScrollOffset / pixelsToCollapse
        val offsetAlpha = 1 - min(alphaPercentage, 1f)

        return if (listState.firstVisibleItemIndex > 0) 0f else offsetAlpha
    }
}
