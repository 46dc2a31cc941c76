/*
 * Lays out a tile's body inside an enclosing column: a header carrying the title, subtitle and an
 * action, then the caller's content beneath it.
 */
package app.ui.shadow

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import com.elrodor.bolero.ui.component.common.container.headerWithAction
import com.elrodor.bolero.ui.screen.shared.selection.fullscreen.ComposeSemanticsLambda

class TileColumnContent(
    val title: String,
    val subtitle: String,
    val onClick: () -> Unit,
    val content: @Composable (ColumnScope.() -> Unit),
) {

    @Composable
    operator fun ColumnScope.invoke() {
        // semantics(false, …) leaves descendants unmerged; which properties are set is decided by
        // the ComposeSemanticsLambda built with 6.
        Column(
            modifier = Modifier
                .semantics(false, ComposeSemanticsLambda(6) as SemanticsPropertyReceiver.() -> Unit)
        ) {
            // onClick reaches only the header's action; the rest of the column gets no click
            // handling here.
            headerWithAction(
                title,
                subtitle,
                onClick
            )

            // content runs in the inner Column's scope, so what it emits stacks below the header.
            content()
        }
    }
}
