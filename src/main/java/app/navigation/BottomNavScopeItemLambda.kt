/*
 * Item wrapper for the bottom row whose function type matches BottomNavRowLambda's itemContent
 * slot; it gives each item an equal share of the row width.
 */
package app.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.screen.BoleroDestination

internal object BottomNavScopeItemLambda: @Composable (RowScope, BoleroDestination, @Composable () -> Unit) -> Unit {

    @Composable
    operator override fun invoke(
        scope: RowScope,
        dest: BoleroDestination,
        content: @Composable () -> Unit
    ) {

        Box(
            modifier = with(scope) { Modifier.weight(1f, true) },
            contentAlignment = Alignment.TopStart
        ) {
            content()
        }
    }

}
