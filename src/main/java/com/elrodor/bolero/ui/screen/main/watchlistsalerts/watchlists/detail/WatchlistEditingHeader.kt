package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType

/**
 * The header above the watchlist's rows. Outside edit mode it offers sorting and entering edit
 * mode; in edit mode it offers selecting all rows (or deselecting them once any is selected),
 * resetting the order, and leaving edit mode.
 */
@Composable
fun EditingHeader(
    isEditing: Boolean,
    hasSelection: Boolean,
    onSortClick: () -> Unit,
    onResetClick: () -> Unit,
    onSelectAllClick: () -> Unit,
    onDeselectAllClick: () -> Unit,
    onEditingChange: (Any?) -> Any?,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (isEditing) {
            BoleroAction(
                type = BoleroActionType.Text(
                    stringResource(if (hasSelection) R.string.watchlist_deselect_all else R.string.watchlist_select_all)
                ),
                onClick = if (hasSelection) onDeselectAllClick else onSelectAllClick,
            )
            BoleroAction(
                type = BoleroActionType.Text(stringResource(R.string.watchlist_reset)),
                onClick = onResetClick,
            )
            BoleroAction(
                type = BoleroActionType.Text(stringResource(R.string.done)),
                onClick = { onEditingChange(false) },
            )
        } else {
            BoleroAction(
                type = BoleroActionType.Text(stringResource(R.string.watchlist_sort)),
                onClick = onSortClick,
            )
            BoleroAction(
                type = BoleroActionType.Text(stringResource(R.string.watchlist_edit)),
                onClick = { onEditingChange(true) },
            )
        }
    }
}
