/*
 * Renders the runner list of the add-runner sheet as a lazy column filling the space its parent
 * column gives it. Its items come from AllocationSemanticsAction, built from the view model, focus
 * requester, input callback and sheet. The scroll position lives in the caller's LazyListState, so
 * whoever owns that state keeps it.
 */
package com.elrodor.bolero.ui.screen.main.koerst.team.create.dialog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.screen.main.communication.inbox.AllocationSemanticsAction
import com.elrodor.bolero.ui.screen.main.koerst.team.create.CreateKoerstTeamInputHandler

/**
 * As a ColumnScope extension, this can only be called inside a Column.
 */
@Composable
fun ColumnScope.RunnerListContent(
    listState: LazyListState,
    viewModel: KoerstAddRunnerViewModel,
    focusRequester: FocusRequester,
    callback: CreateKoerstTeamInputHandler,
    sheet: BoleroComposeSheet,
) {
    // The "KoerstListCol" content description gives tests and accessibility services a label to
    // find the list by, and the 16dp bottom padding leaves space below the last item.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .semantics { contentDescription = "KoerstListCol" },
        state = listState,
        contentPadding = PaddingValues(bottom = 16.dp),
        content = AllocationSemanticsAction(viewModel, focusRequester, callback, sheet, 5),
    )
}
