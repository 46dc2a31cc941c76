/*
 * Replays a QuickActionTile call from captured arguments, so it can be restarted with the same
 * modifier, padding, texts, painter, colour, enabled state and click action.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.tile

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import com.elrodor.bolero.ui.component.common.action.QuickActionTile

// Restarts the clickable quick action tile with the captured arguments.
class QuickActionTileComposable(
    val modifier: Modifier?,
    val contentPadding: PaddingValues?,
    val text: String,
    val subtitle: String?,
    val resource: Painter?,
    val backgroundColor: Long,
    val enabled: Boolean,
    val function: (() -> Unit)?,
    val changed: Int,
    val defaults: Int
) : (Composer, Int) -> Unit {

    /**
     * changed gets bit 0 set, defaults passes through unchanged, and the Int the caller gives is
     * ignored.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        // The argument order follows QuickActionTile, where enabled and function come after
        // backgroundColor, unlike QuickActionTileContent.
        QuickActionTile(
            modifier,
            contentPadding,
            text,
            subtitle,
            resource,
            backgroundColor,
            enabled,
            function,
            composer,
            updateChangedFlags(changed or 1),
            defaults
        )
    }
}
