/*
 * Renders the closing row of the search results list: a small secondary-coloured motivation
 * message next to an inline text action in the accent colour. The function extends LazyItemScope,
 * so it can only be called from inside a lazy list item. A tap on the action runs the handler
 * built by SearchViewModelAction from the view model and the argument 1.
 */
package com.elrodor.bolero.ui.screen.main.search.results

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.button.TextActionType
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.main.search.SearchViewModel
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

@Composable
fun LazyItemScope.SearchFooterItem(viewModel: SearchViewModel) {
    // The 24dp gap keeps the message and the action apart, and vertical centring keeps the action
    // level with the message when the message wraps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val motivationString = stringResource(id = R.string.s_search_results_footer_motivation)
        // weight(1f) gives the message whatever width the action leaves, so a long message wraps
        // instead of squeezing the action. The heading semantics let accessibility services treat
        // it as a heading without merging child nodes.
        Text(
            text = motivationString,
            modifier = Modifier
                .semantics(mergeDescendants = false) { heading() }
                .weight(1f),
            style = BoleroTheme.typography.body.small.copy(color = BoleroTheme.colors.textSecondary)
        )
        // The click handler is rebuilt from viewModel on every recomposition of this row.
        BoleroAction(
            type = BoleroActionType.Text(
                text = stringResource(id = R.string.s_search_results_footer_cta),
                type = TextActionType.INLINE
            ),
            onClick = SearchViewModelAction(viewModel, 1),
            style = BoleroTheme.typography.body.small.copy(color = BoleroTheme.colors.accent)
        )
    }
}
