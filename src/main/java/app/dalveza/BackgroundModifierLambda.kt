package app.dalveza

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.component.common.input.DalveZaFieldColors

/**
 * Variant 0 selects alternateBackgroundColor, and every other value selects backgroundColor.
 */
public class BackgroundModifierLambda(private val colors: DalveZaFieldColors, private val shape: RoundedCornerShape, private val variant: Int) : (Modifier, Composer, Int) -> Modifier {

    // Applies one of the two background colours of the input field inside its own group.
    override fun invoke(modifier: Modifier, composer: Composer, flags: Int): Modifier {
        // Each branch uses its own fixed key. The cast throws ClassCastException unless the
        // Composer is a ComposerImpl. The result is held so it can be returned after
        // impl.endReplaceGroup().
        when (variant) {
            0 -> {
                val impl = composer as Composer
                impl.startReplaceGroup(-1544844348)
                val result = modifier.background(colors.inputFieldDisabledBackgroundColor, shape)
                impl.endReplaceGroup()
                return result
            }
            else -> {
                val impl = composer as Composer
                impl.startReplaceGroup(-527656021)
                val result = modifier.background(colors.inputFieldBackgroundColor, shape)
                impl.endReplaceGroup()
                return result
            }
        }
    }

}
