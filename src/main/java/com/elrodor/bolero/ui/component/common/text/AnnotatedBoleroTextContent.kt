/*
 * Stores every argument of one AnnotatedText call so the Compose runtime can run that call again
 * when its scope recomposes. invoke hands the stored values back unchanged and only adjusts the
 * change flags. The file-level suppression lets it call the runtime's internal updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.component.common.text

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

/** Recomposes the annotated text composable with the captured arguments and change flags. */
class AnnotatedBoleroTextContent(
    val modifier: Modifier,
    val text: AnnotatedString,
    val style: TextStyle,
    val minLines: Int,
    val maxLines: Int,
    val textAlign: TextAlign?,
    val annotations: Map<String, String>,
    val autoResize: AutoResizeTextProperties?,
    val clickCallback: AnnotatedTextClickCallback?,
    val onTextLayout: Function1<Int, Unit>?,
    val onOverflow: Function1<Boolean, Unit>?,
    val changed: Int,
    val changed1: Int,
    val default: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The runtime's force argument is never read. Instead, a forced recomposition is requested
     * through the first flag word.
     */
    override fun invoke(composer: Composer, force: Int) {
        // Only the first flag word gets its low bit set before it is remapped. The second word is
        // remapped as it is, and default is passed through untouched.
        AnnotatedText(
            modifier,
            text,
            style,
            minLines,
            maxLines,
            textAlign,
            annotations,
            autoResize,
            clickCallback,
            onTextLayout,
            onOverflow,
            composer,
            updateChangedFlags(changed or 1),
            updateChangedFlags(changed1),
            default,
        )
    }
}
