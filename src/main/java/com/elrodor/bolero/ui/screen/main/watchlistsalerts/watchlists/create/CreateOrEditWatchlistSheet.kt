/*
 * Shows a slide-in sheet for creating a watchlist or editing the one named by watchlistId. On
 * start it gives CreateOrEditWatchlistViewModel the controls and the edited id. For an edit, it
 * also fills the name and description fields from the stored row. The content reads those fields
 * and calls onSaveCompleted on save. A second effect focuses the input once, and the wrapper below
 * falls back to the default view model when none is given.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.create

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.invokeComposable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistRow
import com.elrodor.bolero.ui.component.common.dialog.content.BoleroSlideInContent
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.screen.ScreenControls

@Composable
internal fun CreateOrEditWatchlistSheet(
    dialog: BoleroComposeSheet,
    controls: ScreenControls,
    viewModel: CreateOrEditWatchlistViewModel = hiltViewModel(),
    watchlistId: String?,
    type: WatchlistSheetType,
    onSaveCompleted: (WatchlistRow?) -> Unit
) {
    // remember keeps one requester across recompositions, so the focus effect and the content
    // share the same object.
    val focusRequester = remember { FocusRequester() }

    LaunchedEffect(viewModel) {
        viewModel.controls = controls

        // SaveWatchlistAction later calls editWatchlist when this id is non-null and
        // createWatchlist when it is null; type plays no part in that choice.
        viewModel.editedWatchlistId = watchlistId

        // Prefilling happens only for an edit with an id. If findRow returns no row, the fields
        // keep whatever the view model already held.
        if (type == WatchlistSheetType.EDIT && watchlistId != null) {
            val watchlist = viewModel.watchlistProvider.findRow(watchlistId)
            if (watchlist != null) {
                viewModel.pendingName = watchlist.name
                // A missing description becomes empty text, so the description field below is
                // always set once a row is found.
                viewModel.pendingDescription = watchlist.description ?: ""
                watchlist.name?.let {
                    // Putting the selection at the text's length places the cursor at the end with
                    // nothing selected; for the name "Tech" that is offset 4.
                    val initialNameValue = TextFieldValue(
                        text = it,
                        selection = TextRange(it.length)
                    )
                    viewModel.nameState.value = initialNameValue
                }

                viewModel.pendingDescription?.let {
                    val initialDescriptionValue = TextFieldValue(
                        text = it,
                        selection = TextRange(it.length)
                    )
                    viewModel.descriptionState.value = initialDescriptionValue
                }
            }
        }
    }

    // Runs once after the first composition, when the content has already attached focusRequester.
    // Requesting focus on a requester that no field uses would fail.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    // Any type other than CREATE gets the edit title.
    val sheetTitle = when (type) {
        WatchlistSheetType.CREATE -> stringResource(id = R.string.watchlist_sheet_title_create)
        else -> stringResource(id = R.string.edit_watchlist)
    }

    BoleroSlideInContent(
        title = sheetTitle,
        onCloseButtonClicked = { dialog.dismiss() },
        contentPadding = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
    ) {
        CreateWatchlistSheetContent(
            viewModel = viewModel,
            focusRequester = focusRequester,
            sheetType = type,
            onSave = onSaveCompleted
        )
    }
}

/**
 * The sheet as compiled callers run it, with the composer and the changed flags last; a null view
 * model means the sheet's own. It runs the composable in that composer.
 */
@Suppress("UNCHECKED_CAST")
internal fun CreateOrEditWatchlistSheet(
    dialog: BoleroComposeSheet,
    controls: ScreenControls,
    viewModel: CreateOrEditWatchlistViewModel?,
    watchlistId: String?,
    type: WatchlistSheetType,
    onSaveCompleted: Function1<*, *>,
    composer: Composer,
    changed: Int,
) = invokeComposable(composer) {
    val onSave = onSaveCompleted as (WatchlistRow?) -> Unit
    // A null view model means the sheet uses its default, hiltViewModel().
    if (viewModel == null) {
        CreateOrEditWatchlistSheet(dialog = dialog, controls = controls, watchlistId = watchlistId, type = type, onSaveCompleted = onSave)
    } else {
        CreateOrEditWatchlistSheet(dialog, controls, viewModel, watchlistId, type, onSave)
    }
}
