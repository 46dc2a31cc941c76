/*
 * Supplies lazy-list item content for the fully empty screen, drawing the shared empty-state
 * component at the parent's full width with 16dp padding. Unlike EmptyStateItem, it adds the
 * no-results illustration and uses its own title and description strings. The LazyItemScope
 * receiver lets it call fillParentMaxWidth and pass straight to item(content = ...).
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.states.showEmptyState
import com.elrodor.bolero.ui.component.common.states.BoleroEmptyStateComponentType

internal val EmptyStateWithIconItem: @Composable LazyItemScope.() -> Unit = {
    showEmptyState(
        modifier = Modifier
            .fillParentMaxWidth()
            .padding(16.dp),
        type = BoleroEmptyStateComponentType.Default(
            illustration = R.drawable.no_results_corp_actions,
            title = stringResource(id = R.string.communication_corp_action_empty_title),
            description = AnnotatedString(stringResource(id = R.string.bolero_corp_action_empty_rectify))
        )
    )
}
