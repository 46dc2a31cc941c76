/*
 * Holds the arguments of a MessageContent call and replays that call each time it is invoked with
 * a Composer, a narrower form of the message lambda with no header or footer slots.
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
import com.elrodor.bolero.ui.component.template.MessageContent

/**
 * Restart lambda that calls [MessageContent] again on recomposition
 */
class BoleroMessageSimpleLambda(
    @JvmField val modifier: Modifier?,
    @JvmField val message: BoleroMessage,
    @JvmField val verticalArrangement: Arrangement.Vertical,
    @JvmField val clickCallback: AnnotatedTextClickCallback?,
    @JvmField val content: (@Composable () -> Unit)?,
    @JvmField val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The arrangement passes through as given since it cannot be null; only a null modifier
        // falls back to the bare Modifier, and content goes in as extra.
        invokeComposable(composer) { MessageContent(
            modifier = modifier ?: Modifier,
            message = message,
            vertical = verticalArrangement,
            callback = clickCallback,
            extra = content,
        ) }
    }
}
