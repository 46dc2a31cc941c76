/*
 * Packs the arguments of one of two composable calls into one object that Compose can invoke as a
 * (Composer, Int) -> Unit recompose callback. Each public constructor fixes the variant and stores
 * its arguments in shared slots typed loosely as Any?. invoke casts those slots back to the types
 * that variant stored and calls either PriceDisplay or BoleroRangeSliderComponent with the given
 * composer. The slot order in the two constructors and the casts in invoke must stay in step, or
 * invoke fails with a ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package component.lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.elrodor.bolero.ui.component.common.pricedisplay.PriceDisplay
import com.elrodor.bolero.ui.component.common.slider.BoleroRangeSliderComponent
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.theme.typography.PriceDisplayStyle

/**
 * Recompose callback for either the price display (variant 0) or the range slider (variant 1).
 */
class PriceOrRangeSliderLambda private constructor(
    val variant: Int,
    val modifier: Modifier?,
    val styleOrMaxLabel: Any?,
    val callback: (() -> Any?)?,
    val label: String?,
    val currencyOrSelectedRange: Any?,
    val enabled: Boolean,
    val colorOrOnValueChange: Any?,
    val decimalConfigOrValueRange: Any?,
    val steps: Int,
    val changed: Int,
    val defaults: Int
) : (Composer, Int) -> Unit {

    /**
     * Variant 0 stores value in callback, style in styleOrMaxLabel, currency in
     * currencyOrSelectedRange, color in colorOrOnValueChange and decimalConfig in
     * decimalConfigOrValueRange.
     */
    constructor(
        modifier: Modifier?,
        style: PriceDisplayStyle?,
        value: () -> Any?,
        label: String?,
        currency: () -> Any?,
        enabled: Boolean,
        color: Color?,
        decimalConfig: DecimalConfig?,
        steps: Int,
        changed: Int,
        defaults: Int
    ) : this(0, modifier, style, value, label, currency, enabled, color, decimalConfig, steps, changed, defaults)

    /**
     * Variant 1 stores minLabel in label, maxLabel in styleOrMaxLabel and onValueChangeFinished in
     * callback, so reordering these arguments changes what invoke reads from each slot.
     */
    constructor(
        minLabel: String,
        maxLabel: String,
        selectedValueRange: ClosedFloatingPointRange<Float>,
        onValueChange: (ClosedFloatingPointRange<Float>) -> Unit,
        modifier: Modifier?,
        enabled: Boolean,
        valueRange: ClosedFloatingPointRange<Float>?,
        steps: Int,
        onValueChangeFinished: (() -> Any?)?,
        changed: Int,
        defaults: Int
    ) : this(
        1, modifier, maxLabel, onValueChangeFinished, minLabel, selectedValueRange, enabled, onValueChange,
        valueRange, steps, changed, defaults
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, flags: Int) {
        // Any variant other than 0 takes the slider path, so the value 1 itself is never checked.
        when (variant) {
            0 -> {
                val value = callback!!
                val currency = currencyOrSelectedRange as () -> Any?
                val updatedFlags = updateChangedFlags(changed or 1)
                // The flags parameter of invoke is unused; the captured changed value with its
                // lowest bit set goes through updateChangedFlags and is passed on with the
                // captured defaults.
                PriceDisplay(
                    modifier, styleOrMaxLabel as PriceDisplayStyle?, value, label, currency, enabled,
                    colorOrOnValueChange as Color?, decimalConfigOrValueRange as DecimalConfig?, steps,
                    composer, updatedFlags, defaults
                )
            }
            else -> {
                // These non-null reads match the non-null String parameters of the slider
                // constructor.
                val minLabel = label!!
                val maxLabel = styleOrMaxLabel as String
                val selectedValueRange = currencyOrSelectedRange as ClosedFloatingPointRange<Float>
                // The generic parameters are erased at runtime, so this cast only checks that the
                // slot holds a one-argument function.
                val onValueChange = colorOrOnValueChange as (ClosedFloatingPointRange<Float>) -> Unit
                val updatedFlags = updateChangedFlags(changed or 1)
                // Here callback is onValueChangeFinished, which may be null.
                BoleroRangeSliderComponent(
                    minLabel, maxLabel, selectedValueRange, onValueChange, modifier, enabled,
                    decimalConfigOrValueRange as ClosedFloatingPointRange<Float>?, steps, callback,
                    composer, updatedFlags, defaults
                )
            }
        }
    }
}
