/*
 * Holds the look of a pin digit grid and draws it by forwarding every field to PinDigitBox when
 * invoked.
 */
package app.dalveza

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.elrodor.bolero.ui.component.common.input.PinDigitBox

class PinPadContent(
    val modifier: Modifier,
    val backgroundColor: Color,
    val contentColor: Color,
    val cornerRadius: Float,
    val columns: Int,
    val onClick: Function1<Int, Unit>
) {
    /**
     * columns is forwarded unchecked, so a zero or negative value reaches PinDigitBox as given.
     */
    @Composable
    operator fun invoke() {
        PinDigitBox(
            modifier, backgroundColor, contentColor, cornerRadius,
            columns, onClick
        )
    }
}
