/*
 * Builds a modifier transformation that adds a shadow with a fixed elevation and shape to whatever
 * modifier it receives, taking the shadow color from the current theme.
 */
package app.ui.shadow

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.Dp
import com.elrodor.bolero.ui.theme.BoleroTheme
import kotlin.jvm.functions.Function3

class ConditionalShadow(
    val elevation: Dp,
    val shape: RoundedCornerShape
) : @Composable (Modifier) -> Modifier {

    @Composable
    override operator fun invoke(modifier: Modifier): Modifier {
        val shadowColor = BoleroTheme.colors.foreground
        val ambientShadowColor = BoleroTheme.colors.foreground
        // clip = true also clips the content to shape. Both shadow colors come from the theme's
        // foreground, so the ambient and spot shadows share one color.
        return modifier.shadow(
            elevation,
            shape,
            clip = true,
            ambientColor = shadowColor,
            spotColor = ambientShadowColor
        )
    }
}
