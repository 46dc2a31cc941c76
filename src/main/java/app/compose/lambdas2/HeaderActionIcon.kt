/*
 * Wraps a click callback as row content. The content draws one ActionButton with a fixed drawable,
 * a plural-string label and the theme's header action tint, and skips itself when the composer
 * allows it.
 */
package app.compose.lambdas2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.ActionButton
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.theme.BoleroTheme

class HeaderActionIcon(
    private val onAction: () -> Unit
) : Function3<RowScope, Composer, Int, Unit> {
    /**
     * Only bits 0x01, 0x10 and 0x40 of changed are tested. A value of 0x10 with a skipping
     * composer jumps to the group end, while 0x11 fails the test and draws the button.
     */
    override fun invoke(
        scope: RowScope,
        composer: Composer,
        changed: Int
    ) {
        // Skip when nothing changed and the composer is skipping
        if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
            (composer as Composer).skipToGroupEnd()
        } else {
            // The tint is read from the theme through the same composer, and no interactor is
            // given.
            ActionButton(
                icon = BoleroActionType.Icon(
                    id = R.drawable.bg_dashed_border_rounded,
                    contentDescriptionString = R.plurals.fileImportImageEdited
                ),
                onAction = onAction,
                tint = BoleroTheme.getColors(composer).headerActionTint,
                interactor = null,
                composer = composer,
                changed = 0,
                changedFlags = 45
            )
        }
    }
}

/** The icon action drawing [id], read out as [contentDescriptionString]. */
private fun BoleroActionType.Companion.Icon(id: Int, contentDescriptionString: Int): BoleroActionType.Icon =
    BoleroActionType.Icon(iconRes = id, labelRes = contentDescriptionString)
