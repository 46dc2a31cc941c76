@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.theme

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.elrodor.bolero.ui.theme.BoleroColors
import com.elrodor.bolero.ui.theme.BoleroDimensions
import com.elrodor.bolero.ui.theme.BoleroThemeKt
import com.elrodor.bolero.ui.theme.BoleroTypography

// Restarts the theme composable with the captured arguments.
class ThemeWrapperContent(
    val colors: BoleroColors?,
    val typography: BoleroTypography?,
    val dimensions: BoleroDimensions?,
    val content: (Composer, Int) -> Unit,
    val changed: Int
) : (Composer, Int) -> Unit {

    /**
     * The incoming Int is ignored and changed is reused with its lowest bit set. No defaults mask
     * is passed, so all three theme values are given explicitly.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        BoleroThemeKt.BoleroTheme(
            colors,
            typography,
            dimensions,
            content,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
