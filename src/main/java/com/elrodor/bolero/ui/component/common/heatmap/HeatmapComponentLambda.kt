package com.elrodor.bolero.ui.component.common.heatmap

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.elrodor.bolero.ui.component.common.input.DalveZaFieldColors
import com.elrodor.bolero.ui.component.common.input.InputIcon

/**
 * The type tag fixes how value is cast: 0 means a Modifier, anything else means
 * DalveZaFieldColors. Only the two public constructors set it, so each tag is always paired
 * with the matching value type.
 */
class HeatmapComponentLambda private constructor(
    private val type: Int,
    private val size: Int,
    private val value: Any
) {

    constructor(
        modifier: Modifier,
        size: Int
    ) : this(
        0,
        size,
        modifier
    )

    constructor(
        size: Int,
        colors: DalveZaFieldColors
    ) : this(
        1,
        size,
        colors
    )

    @Composable
    operator fun invoke() {
        // Only tag 0 is checked; every other tag falls to the input icon branch.
        when (type) {
            0 -> BoleroHeatmapOtherComponent(
                modifier = value as Modifier,
                size = size
            )

            else -> InputIcon(
                size = size,
                colors = value as DalveZaFieldColors
            )
        }
    }

}
