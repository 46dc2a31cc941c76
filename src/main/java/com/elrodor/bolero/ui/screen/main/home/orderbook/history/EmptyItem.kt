/*
 * Shows the order-history empty state as a single lazy-list item, with its title and description
 * taken from string resources.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.history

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
 * Declared on LazyItemScope because fillParentMaxSize needs that scope, so it can only be emitted
 * inside a lazy list item.
 */
@Composable
internal fun LazyItemScope.EmptyItem() {
    // Fills the whole list viewport, minus a 16dp inset, instead of wrapping its content.
    showEmptyState(
        modifier = Modifier
            .fillParentMaxSize()
            .padding(16.dp),
        type = BoleroEmptyStateComponentType.Default(
            description = AnnotatedString(stringResource(R.string.screen_order_book_history_empty_description)),
            title = stringResource(R.string.screen_order_book_history_empty_title)
        )
    )
}
