/*
 * A shared row-content lambda that draws nothing, for slots that need some row content.
 */
package app.lambdas

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/** Row content that renders nothing. */
object EmptyRowContent : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
    }
}
