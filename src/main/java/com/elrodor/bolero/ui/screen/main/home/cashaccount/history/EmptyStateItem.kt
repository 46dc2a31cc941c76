/*
 * Defines the history list row shown when there are no entries to display.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.history

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.states.BoleroEmptyStateComponentType
import com.elrodor.bolero.ui.component.common.states.showEmptyState

/**
 * fillParentMaxWidth comes from the lazy item scope, so this value only runs as an item of a lazy
 * list; the body string is wrapped into an AnnotatedString for the description.
 */
val EmptyStateItem: LazyItem = {
    showEmptyState(
        modifier = Modifier.fillParentMaxWidth().padding(16.dp),
        type = BoleroEmptyStateComponentType.Default(
            title = stringResource(R.string.history_empty_state_title),
            description = AnnotatedString(stringResource(R.string.history_empty_state_body)),
        ),
    )
}
