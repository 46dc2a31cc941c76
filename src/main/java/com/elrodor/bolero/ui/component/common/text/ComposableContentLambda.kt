/*
 * Lets one class serve two composables by packing their arguments into generic fields. Each
 * secondary constructor fixes kind and places its parameters into slots, and invoke casts them
 * back. Both sides must agree on the slot layout. For example, the pin pad type lives in value and
 * onPinConfirm in extra, while the label row keeps its label in text and its orientation in extra.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.component.common.text

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.component.common.input.BoleroPinPadType
import com.elrodor.bolero.ui.component.common.input.PinPad

/**
 * Recomposes either the label/value row (kind 0) or the pin pad (kind 1)
 * with the captured arguments and change flags.
 */
class ComposableContentLambda private constructor(
    val kind: Int,
    val modifier: Modifier,
    val text: String?,
    val value: Any?,
    val number: Int,
    val callback: Function<*>?,
    val extra: Any?,
    val changed: Int,
    val default: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Pin pad form: kind 1. type goes to value, action to callback and onPinConfirm to extra. The
     * text stays nullable.
     */
    constructor(
        modifier: Modifier,
        type: BoleroPinPadType,
        text: String?,
        number: Int,
        action: Function0<Unit>?,
        onPinConfirm: Function1<String, Unit>,
        changed: Int,
        default: Int,
    ) : this(
        1,
        modifier,
        text,
        type,
        number,
        action,
        onPinConfirm,
        changed,
        default,
    )

    /**
     * Label/value form: kind 0. label goes to text, the composable content to callback and
     * orientation to extra.
     */
    constructor(
        modifier: Modifier,
        label: String,
        value: String?,
        number: Int,
        content: Function2<Composer, Int, Unit>?,
        orientation: Orientation?,
        changed: Int,
        default: Int,
    ) : this(
        0,
        modifier,
        label,
        value,
        number,
        content,
        orientation,
        changed,
        default,
    )

    override fun invoke(composer: Composer, force: Int) {
        // Only these constructors can reach the private primary constructor, so kind is always 0
        // or 1. Any value other than 0 is treated as the pin pad.
        when (kind) {
            // The cast text as String cannot fail, because the label constructor accepts only a
            // non-null label. The generic function casts are unchecked, so a wrong slot would
            // surface only when the callback runs. The low bit is set on changed to force
            // recomposition.
            0 -> BoleroLabelValueLayout(
                modifier,
                text as String,
                value as String?,
                number,
                callback as Function2<Composer, Int, Unit>?,
                extra as Orientation?,
                composer,
                updateChangedFlags(changed or 1),
                default,
            )

            else -> PinPad(
                modifier,
                value as BoleroPinPadType,
                text,
                number,
                callback as Function0<Unit>?,
                extra as Function1<String, Unit>,
                composer,
                updateChangedFlags(changed or 1),
                default,
            )
        }
    }
}
