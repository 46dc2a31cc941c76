package composables

import androidx.compose.foundation.background
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.compose.composeValue
import com.elrodor.bolero.ui.component.common.gradient.primaryGradient
import com.elrodor.bolero.ui.theme.BoleroTheme

// Composable modifier lambda that applies either the gradient or the theme background.
class ConditionalBackgroundLambda(@JvmField val selector: Int) : Function3<Modifier, Composer, Int, Modifier> {
    /**
     * The branches differ only in the background source. Each pairs startReplaceGroup with endReplaceGroup() so the
     * composer calls stay matched whichever branch runs.
     */
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        when (selector) {
            0 -> {
                val impl = composer as Composer
                impl.startReplaceGroup(-1850045280)
                val result = modifier.background(composeValue(impl) { primaryGradient() })
                impl.endReplaceGroup()
                return result
            }
            else -> {
                val impl = composer as Composer
                impl.startReplaceGroup(-393149817)
                val result = modifier.background(BoleroTheme.colors(impl).background, RectangleShape)
                impl.endReplaceGroup()
                return result
            }
        }
    }

    companion object {
        /**
         * Holds no state apart from selector, so one shared instance per branch is enough.
         */
        @JvmField val gradientBackgroundInstance: ConditionalBackgroundLambda = ConditionalBackgroundLambda(0)
        @JvmField val themeBackgroundInstance: ConditionalBackgroundLambda = ConditionalBackgroundLambda(1)
    }
}
