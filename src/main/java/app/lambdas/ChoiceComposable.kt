/*
 * Restart lambda that replays either a radio button with a label or a chip with two icons in a
 * given Composer. The public constructor is picked by argument types and fixes caseIndex: a
 * content lambda and a Placement give 0, two Painters give 1. invoke casts first and second back
 * to match. The private wrappers at the end take the composer and flag words and run the imported
 * composables through app.compose.composeWith.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.lambdas

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import com.elrodor.bolero.ui.component.common.Placement
import com.elrodor.bolero.ui.component.common.chip.BoleroChip
import com.elrodor.bolero.ui.component.common.radio.RadioButtonWithLabel

/**
 * first and second hold either the content lambda and Placement or the two Painters; keeping this
 * constructor private stops callers from pairing a caseIndex with the wrong values.
 */
class ChoiceComposable private constructor(
    private val caseIndex: Int,
    private val modifier: Modifier,
    private val text: String,
    private val first: Any?,
    private val second: Any?,
    private val enabled: Boolean,
    private val selected: Boolean,
    private val onCheckChange: (Any?) -> Unit,
    private val changedFlags: Int,
    private val extraChangedFlags: Int
) : Function2<Composer, Int, Unit> {

    constructor(
        modifier: Modifier,
        text: String,
        first: Painter,
        second: Painter,
        enabled: Boolean,
        selected: Boolean,
        onCheckChange: (Any?) -> Unit,
        changedFlags: Int,
        extraChangedFlags: Int
    ) : this(1, modifier, text, first, second, enabled, selected, onCheckChange, changedFlags, extraChangedFlags)

    /**
     * Unlike the chip constructor, text comes after placement here, but both constructors store it
     * in the same field.
     */
    constructor(
        modifier: Modifier,
        first: @Composable RowScope.() -> Unit,
        enabled: Boolean,
        selected: Boolean,
        second: Placement,
        text: String,
        onCheckChange: (Any?) -> Unit,
        changedFlags: Int,
        extraChangedFlags: Int
    ) : this(0, modifier, text, first, second, enabled, selected, onCheckChange, changedFlags, extraChangedFlags)

    /**
     * The changed argument from the runtime is unused; the flags captured at construction are
     * passed on, with the lowest bit of the first word set.
     */
    override fun invoke(composer: Composer, changed: Int) {

        // Any caseIndex other than 0 renders the chip; the constructors only ever store 0 or 1.
        when(caseIndex) {
            0 ->{
                RadioButtonWithLabel(
                    modifier,
                    first as @Composable RowScope.() -> Unit,
                    enabled,
                    selected,
                    second as Placement,
                    text,
                    onCheckChange,
                    composer,
                    updateChangedFlags(changedFlags or 1),
                    extraChangedFlags
                )
            }
             else -> {
                 BoleroChip(
                     modifier,
                     text,
                     first as Painter,
                     second as Painter,
                     enabled,
                     selected,
                     onCheckChange,
                     composer,
                     updateChangedFlags(changedFlags or 1),
                     extraChangedFlags
                 )
             }
        }


    }
}

/** The radio button with its label, in the caller's composition; the last two words are the flags. */
private fun RadioButtonWithLabel(
    modifier: Modifier,
    content: @Composable RowScope.() -> Unit,
    enabled: Boolean,
    selected: Boolean,
    placement: Placement,
    label: String,
    onCheckChange: (Any?) -> Unit,
    composer: Composer,
    changed: Int,
    changed1: Int,
) = app.compose.composeWith(composer) {
    // Named arguments without a composer resolve to the imported composable rather than to this
    // wrapper; the callback is wrapped so the checked value is forwarded unchanged.
    RadioButtonWithLabel(
        modifier = modifier,
        content = content,
        enabled = enabled,
        selected = selected,
        placement = placement,
        label = label,
        onCheckChange = { checked -> onCheckChange(checked) },
    )
}

/** The chip with its two icons, in the caller's composition; the last two words are the flags. */
private fun BoleroChip(
    modifier: Modifier,
    text: String,
    leadingIcon: Painter,
    trailingIcon: Painter,
    enabled: Boolean,
    selected: Boolean,
    onClick: (Any?) -> Unit,
    composer: Composer,
    changed: Int,
    changed1: Int,
) = app.compose.composeWith(composer) {
    // Follows the same pattern as the radio wrapper: onClick is forwarded through a lambda that
    // passes its argument on as is.
    BoleroChip(
        modifier = modifier,
        text = text,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        enabled = enabled,
        selected = selected,
        onClick = { checked -> onClick(checked) },
    )
}
