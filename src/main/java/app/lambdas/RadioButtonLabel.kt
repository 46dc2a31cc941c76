/*
 * Draws a radio button's label text inside a row, followed by any trailing content in the same
 * row.
 */
package app.lambdas

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

/** Label of a radio button row, coloured by its selection state, followed by optional trailing content. */
class RadioButtonLabel<T>(
    val modifier: Modifier,
    val label: String,
    val selected: Boolean,
    val content: (@Composable (T) -> Unit)?,
    val contentValue: T,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        scope.run {
            // Weight 1 with fill gives the label all the width left in the row, which pushes the
            // trailing content to the end.
            val modifier = modifier
                .weight(1f, fill = true)
                .semantics {}
            val typography = BoleroTheme.typography.style
            // Selection only changes the text colour; the rest of the style comes from the theme
            // typography.
            val color = if (selected) {
                BoleroTheme.colors.selectedLabel
            } else {
                BoleroTheme.colors.unselectedLabel
            }
            Text(
                modifier = modifier,
                label,
                style = typography.copy(color = color)
            )

            // Runs after the text, so it lays out to its right; a null content draws nothing.
            content?.invoke(contentValue)
        }
    }
}
