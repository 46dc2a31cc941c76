/*
 * Lays out the create or edit watchlist sheet body. While the view model reports loading, it shows
 * only a loading indicator; otherwise it shows a name field, a description field with a length
 * counter, and an action button. Both fields read their text from the view model's nameState and
 * descriptionState, and write edits back through WatchlistFieldChangeHandler: kind 0 for the name,
 * kind 1 for the description. The button's label depends on sheetType, its enabled state on
 * isNameValid, and its click goes to SaveWatchlistAction, which receives onSave.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.create

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistRow
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.input.DalveZa
import com.elrodor.bolero.ui.component.common.input.model.DalveZaFooter
import com.elrodor.bolero.ui.component.common.states.loadingState

/**
 * focusRequester is attached only to the name field, so while isLoading is true it has nothing
 * attached.
 */
@Composable
fun CreateWatchlistSheetContent(
    viewModel: CreateOrEditWatchlistViewModel,
    focusRequester: FocusRequester,
    sheetType: WatchlistSheetType,
    onSave: (WatchlistRow?) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(fraction = 1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The loading branch replaces the fields and button entirely rather than overlaying them.
        if (viewModel.isLoading.value) {
            loadingState()
        } else {
            DalveZa(
                modifier = Modifier.focusRequester(focusRequester),
                value = viewModel.nameState.value,
                onValueChange = WatchlistFieldChangeHandler(viewModel, 0),
                maxLines = 1,
                label = stringResource(R.string.name),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    imeAction = ImeAction.Next,
                ),
            )

            Spacer(modifier = Modifier.height(16.dp))

            DalveZa(
                value = viewModel.descriptionState.value,
                onValueChange = WatchlistFieldChangeHandler(viewModel, 1),
                label = stringResource(R.string.description),
                footer = DalveZaFooter(
                    DalveZaFooter.AssistiveLabel.StringLabel(
                        stringResource(
                            R.string.watchlist_description_validation_message,
                        ),
                    ),
                    "${viewModel.descriptionState.value.text.length}/50",
                ),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    imeAction = ImeAction.Done,
                ),
            )

            Spacer(modifier = Modifier.height(24.dp))

            // The when is used as an expression and has no else branch, so each new
            // WatchlistSheetType constant needs a branch here. CREATE, ADD, COPY and MOVE share
            // the new-watchlist title.
            val actionTitle = when (sheetType) {
                WatchlistSheetType.CREATE, WatchlistSheetType.ADD, WatchlistSheetType.COPY, WatchlistSheetType.MOVE -> {
                    stringResource(R.string.watchlist_new_title)
                }
                WatchlistSheetType.EDIT -> {
                    stringResource(R.string.watchlist_edit_title)
                }
                WatchlistSheetType.DeleteWatchlistQuestion -> {
                    stringResource(R.string.watchlist_delete_question_title)
                }
                WatchlistSheetType.DeleteWatchlistSingleQuestion -> {
                    stringResource(R.string.watchlist_delete_single_title)
                }
                WatchlistSheetType.DeleteWatchlistLastQuestion -> {
                    stringResource(R.string.watchlist_delete_last_title)
                }
            }

            // SaveWatchlistAction receives onSave under the name onSaveCompleted, which takes a
            // WatchlistRow or null.
            BoleroButton(
                text = actionTitle,
                enabled = viewModel.isNameValid.value,
                onClick = SaveWatchlistAction(viewModel, onSaveCompleted = onSave),
            )

            // Adds an 8dp bottom gap below the button, and only when the loaded content is shown.
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
