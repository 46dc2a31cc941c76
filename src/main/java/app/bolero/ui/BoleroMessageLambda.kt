/*
 * Captures every argument of a BoleroMessage call as fields and replays that call whenever the
 * object is invoked as a (Composer, Int) function, so the same message can be drawn again against
 * a later composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.bolero.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.invokeComposable
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.ui.component.common.text.AnnotatedTextClickCallback
import com.elrodor.bolero.ui.component.template.BoleroMessage

/**
 * Restart lambda that calls the message component again on recomposition
 */
class BoleroMessageLambda(
    @JvmField val modifier: Modifier?,
    @JvmField val message: BoleroMessage,
    @JvmField val verticalArrangement: Arrangement.Vertical?,
    @JvmField val clickCallback: AnnotatedTextClickCallback?,
    @JvmField val content: (@Composable () -> Unit)?,
    @JvmField val header: (@Composable () -> Unit)?,
    @JvmField val footer: (@Composable () -> Unit)?,
    @JvmField val changedFlags: Int,
    @JvmField val defaultFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // invokeComposable runs the block under the given composer; a null modifier becomes the
        // bare Modifier, a null arrangement becomes Arrangement.Center, and content and footer
        // feed the extra and stickyBottom slots.
        invokeComposable(composer) { BoleroMessage(
            modifier = modifier ?: Modifier,
            message = message,
            vertical = verticalArrangement ?: Arrangement.Center,
            callback = clickCallback,
            extra = content,
            header = header,
            stickyBottom = footer,
        ) }
    }
}
