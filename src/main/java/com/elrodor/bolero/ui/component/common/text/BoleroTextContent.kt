/*
 * Stores the arguments of one plain-string Text call, together with its change and default flags,
 * so the runtime can replay that call on recomposition. The suppression gives access to the
 * runtime's internal updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.component.common.text

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

/** Recomposes the plain text composable with the captured arguments and change flags. */
class BoleroTextContent(
    val modifier: Modifier,
    val text: String,
    val style: TextStyle,
    val minLines: Int,
    val maxLines: Int,
    val textAlign: TextAlign?,
    val autoResize: AutoResizeTextProperties?,
    val onTextLayout: Function1<Int, Unit>?,
    val onOverflow: Function1<Boolean, Unit>?,
    val changed: Int,
    val default: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * The force parameter is not read.
     */
    override fun invoke(composer: Composer, force: Int) {
        // There is only one flag word here, and no annotation map or click callback. Setting its
        // low bit makes the replay recompose instead of skipping.
        Text(
            modifier,
            text,
            style,
            minLines,
            maxLines,
            textAlign,
            autoResize,
            onTextLayout,
            onOverflow,
            composer,
            updateChangedFlags(changed or 1),
            default,
        )
    }
}
