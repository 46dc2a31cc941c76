@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.screen.main.settings.contactinfo

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.invokeComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.elrodor.bolero.ui.component.common.text.BoleroLabelValue

/*
 * The compiled forms of the composables that the block lambdas of the contact info screen call
 * with an explicit composer: the changed flags and the mask of defaulted parameters come last,
 * and a parameter whose bit is set in the mask takes its default.
 */

/** The e-mail address of the loaded contact info, as the first block shows it. */
typealias PrimaryBlockValueContent = ContactInfoFirstValue

/** The postal address of the loaded contact info, as the last block shows it. */
typealias SecondaryBlockValueContent = ContactInfoSecondValue

/** The string [id] in the configuration of the composition [composer] is composing. */
@OptIn(InternalComposeApi::class)
fun stringResource(id: Int, composer: Composer): String =
    composer.consume(LocalContext).resources.getString(id)

/**
 * A label above (or beside) the text [value] gives in composition: mask bits 0, 2, 3, 5 and 6
 * of [defaults] give the modifier, the label's description, the label's and the value's line
 * limits and the orientation their defaults.
 */
fun BoleroLabelValue(
    modifier: Modifier?,
    label: String,
    labelContentDescription: String?,
    labelMaxLines: Int,
    value: Function2<Composer, Int, Any?>,
    valueMaxLines: Int,
    orientation: Orientation?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = invokeComposable(composer) {
    BoleroLabelValue(
        modifier = if (defaults and 1 != 0) Modifier else modifier ?: Modifier,
        label = label,
        labelContentDescription = if (defaults and 4 != 0) null else labelContentDescription,
        labelMaxLines = if (defaults and 8 != 0) 2 else labelMaxLines,
        value = { value.invoke(currentComposer, 0) as String? },
        valueMaxLines = if (defaults and 32 != 0) 3 else valueMaxLines,
        orientation = if (defaults and 64 != 0) Orientation.Vertical else orientation ?: Orientation.Vertical,
    )
}
