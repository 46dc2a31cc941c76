/*
 * Draws one search icon action in the theme's primary color; it is an extension on RowScope, so it
 * can only be called from inside a Row, and its click handler does nothing.
 */
package app.catalog.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.theme.BoleroTheme

object HeaderActionContent {

    @Composable
    operator fun RowScope.invoke() {
        BoleroAction(
            type = BoleroActionType.Icon(R.drawable.ic_search_loupe, R.string.main_header_action_search),
            color = BoleroTheme.colors.primary,
            onClick = {},
        )
    }
}
