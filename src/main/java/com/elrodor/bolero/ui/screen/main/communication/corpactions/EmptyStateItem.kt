/*
 * Supplies lazy-list item content that draws the shared empty-state component at the parent's full
 * width with 16dp padding. It shows the corporate action title and the empty description without
 * any illustration.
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

/**
 * Typed as a LazyItemScope extension so it can be passed directly to item(content = ...) and can
 * call fillParentMaxWidth.
 */
internal val EmptyStateItem: @Composable LazyItemScope.() -> Unit = {
    showEmptyState(
        modifier = Modifier
            .fillParentMaxWidth()
            .padding(16.dp),
        type = BoleroEmptyStateComponentType.Default(
            title = stringResource(id = R.string.communication_corp_action),
            description = AnnotatedString(stringResource(id = R.string.bolero_corp_action_empty))
        )
    )
}
