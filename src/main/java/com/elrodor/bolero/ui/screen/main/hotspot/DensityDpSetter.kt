package com.elrodor.bolero.ui.screen.main.hotspot

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

/**
 * Converts a measured height, width or pixel value to Dp and stores it; [addLabelPadding] adds 18dp to a measured width.
 */
class DensityDpSetter<T>(
    private val density: Density,
    private val stateHolder: MutableState<Dp>,
    private val addLabelPadding: Boolean = false,
) : (T) -> Unit {
    override fun invoke(value: T) {
        // IntSize gives its height and LayoutCoordinates its width. Anything else must be a Float
        // pixel value, or the cast throws.
        when (value) {
            is IntSize -> with(density) { value.height.toDp() }
            is LayoutCoordinates -> if (addLabelPadding) {
                // At density 2.0, a 100px width becomes 50dp + 18dp = 68dp.
                with(density) { value.size.width.toDp() + 18.dp }
            } else {
                with(density) { value.size.width.toDp() }
            }
            else -> with(density) { (value as Float).toDp() }
        }.let {
            stateHolder.value = it
        }
    }
}
