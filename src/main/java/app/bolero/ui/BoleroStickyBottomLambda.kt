package app.bolero.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer

/**
 * Column content of BoleroStickyBottom that calls [content] unless the group can be skipped
 */
class BoleroStickyBottomLambda(
    @JvmField val content: (Composer, Int) -> Unit
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, flags: Int) {
        // Skips only when bit 4 is set, bits 0 and 6 are clear (0x10 and 0x30 pass) and the
        // composer allows skipping.
        if ((flags and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Passes 0, so content gets no changed flags from this scope.
            content(composer, 0)
        }
    }
}
