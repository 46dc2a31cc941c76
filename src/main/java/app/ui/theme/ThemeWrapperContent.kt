/*
 * Replays the theme composable with the captured colors, typography, dimensions and content. The
 * private BoleroTheme wraps the library theme. Null colors or typography fall back to the values
 * the current theme exposes, while null dimensions are replaced by a newly built
 * BoleroDimensions().
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.theme

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.elrodor.bolero.ui.theme.BoleroColors
import com.elrodor.bolero.ui.theme.BoleroDimensions
import app.compose.composeWith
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
     * The Int given here is dropped, and changed or 1 sets bit 0; for example, 4 becomes 5.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        BoleroTheme(
            colors,
            typography,
            dimensions,
            content,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}

/** The theme around the compiled [content], in the caller's composition; a null value keeps the current one. */
private fun BoleroTheme(
    colors: BoleroColors?,
    typography: BoleroTypography?,
    dimensions: BoleroDimensions?,
    content: (Composer, Int) -> Unit,
    composer: Composer,
    changed: Int,
) = composeWith(composer) {
    // The captured content is run through ComposeCompiled as the theme's content block.
    com.elrodor.bolero.ui.theme.BoleroTheme(
        colors = colors ?: com.elrodor.bolero.ui.theme.BoleroTheme.colors,
        typography = typography ?: com.elrodor.bolero.ui.theme.BoleroTheme.typography,
        dimensions = dimensions ?: BoleroDimensions(),
    ) { app.compose.ComposeCompiled(content) }
}
