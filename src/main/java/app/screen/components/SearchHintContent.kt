/*
 * Draws the empty-query hint for search: one centered line of text in the theme's hint style,
 * recolored with the theme's hint text color, with a fixed gap below it. Because invoke is an
 * extension on AnimatedVisibilityScope, it can only be called from inside AnimatedVisibility
 * content.
 */
package app.screen.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

object SearchHintContent {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() = Column(
        modifier = Modifier,
    ) {
        // Column's scope lets the text center itself, and maxLines = 1 keeps it on one line.
        Text(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = stringResource(R.string.screen_main_search_empty_query),
            style = BoleroTheme.typography.hint.copy(color = BoleroTheme.colors.hintText),
            maxLines = 1,
        )
        // The 16dp gap sits inside the column, so it appears and disappears together with the
        // hint.
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * The hint as the content of the search header's AnimatedVisibility.
 */
val searchHeaderLambda: @Composable AnimatedVisibilityScope.() -> Unit = { with(SearchHintContent) { invoke() } }
