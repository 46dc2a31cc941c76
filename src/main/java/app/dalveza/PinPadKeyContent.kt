/*
 * Keeps the styling and click action of one pin pad key and renders it through PinPadIconKey when
 * invoked.
 */
package app.dalveza

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.elrodor.bolero.ui.component.common.input.PinPadIconKey

class PinPadKeyContent(
    val modifier: Modifier,
    val elevation: Float,
    val padding: Int,
    val enabled: Boolean,
    val backgroundColor: Color,
    val disabledColor: Color,
    val borderColor: Color,
    val rippleColor: Color,
    val onClick: () -> Unit
) {
    /**
     * The four Color arguments are positional and share a type, so their order must match
     * PinPadIconKey's; a mismatch compiles but swaps the colors.
     */
    @Composable
    operator fun invoke() {
        PinPadIconKey(
            modifier, elevation, padding, enabled, backgroundColor, disabledColor,
            borderColor, rippleColor, onClick
        )
    }
}
