/*
 * Applies a 1 dp border in the given rounded shape to the modifier it receives, using the stored
 * colour or the theme's border colour.
 */
package app.ui.shadow

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.theme.BoleroTheme

class BorderModifier(
    val useCustomColor: Boolean,
    val color: Color,
    val shape: RoundedCornerShape,
) {

    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        return modifier.border(
            width = 1.dp,
            color = if (useCustomColor) {
                // The stored colour is read only when useCustomColor is true; otherwise it has no
                // effect.
                color
            } else {
                BoleroTheme.colors.borderColor
            },
            shape = shape
        )
    }
}
