package component.lambdas

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * Applies [color] to a text style; both variants do the same.
 */
class ColorTextStyleLambda(
    val color: Color?,
    val variant: Int
) : (TextStyle) -> TextStyle {

    override fun invoke(style: TextStyle): TextStyle =
        when (variant) {
            // Throws NullPointerException when color is null; variant never changes the result.
            0 -> style.copy(color = color!!)
            else -> style.copy(color = color!!)
        }
}
