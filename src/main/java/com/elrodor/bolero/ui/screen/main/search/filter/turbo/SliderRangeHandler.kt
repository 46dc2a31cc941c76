/*
 * Slider change callback that stores the new range in the builder and mirrors its two ends into
 * the matching min and max text inputs, so the slider and the text fields show the same values.
 */
package com.elrodor.bolero.ui.screen.main.search.filter.turbo

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.ui.component.common.slider.ext.BoleroSliderHelper
import com.elrodor.bolero.ui.config.DecimalConfig

internal class SliderRangeHandler(
    private val builder: SearchFilterTurboBuilder,
    private val callback: Int,
) : (ClosedFloatingPointRange<Float>) -> Unit {
    override fun invoke(range: ClosedFloatingPointRange<Float>) {
        // Both ends are formatted by BoleroSliderHelper with DecimalConfig.Count and destructured
        // as min, then max.
        val (minString, maxString) = with(BoleroSliderHelper) { range.formatRange(
            DecimalConfig.Count
        ) }

        // Puts the cursor after the last character: for the text "12.5" the selection is
        // TextRange(4), collapsed at the end.
        fun createTextField(value: String) =
            TextFieldValue(text = value, selection = TextRange(value.length))

        when (callback) {
            // Callback 0 drives the second (stop-loss) range; any other value drives the first.
            0 -> {
                builder.secondRange.value = range
                builder.setSecondMinInput(createTextField(minString))
                builder.setSecondMaxInput(createTextField(maxString))
            }
            else -> {
                builder.firstRange.value = range
                builder.setFirstMinInput(createTextField(minString))
                builder.setFirstMaxInput(createTextField(maxString))
            }
        }
    }
}
