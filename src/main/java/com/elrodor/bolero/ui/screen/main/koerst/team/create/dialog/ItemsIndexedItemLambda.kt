/*
 * Renders one search row as a lazy list item and wires its click to a selection handler built from
 * that row, the runner callback and the sheet.
 */
package com.elrodor.bolero.ui.screen.main.koerst.team.create.dialog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.elrodor.bolero.data.model.responses.search.SearchResponse
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.screen.main.koerst.team.create.CreateKoerstTeamInputHandler
import com.elrodor.bolero.ui.screen.main.search.results.components.SearchResultComponent

@Composable
fun LazyItemScope.ItemsIndexedItemLambda(
    items: List<SearchResponse.Row>,
    index: Int,
    onRunnerSelected: CreateKoerstTeamInputHandler,
    dialog: BoleroComposeSheet,
) {
    val item = items[index]
    // The handler is rebuilt only when the callback, the row or the sheet changes, so
    // recompositions with the same inputs pass the same click object to SearchResultComponent.
    val onItemSelected = remember(onRunnerSelected, item, dialog) {
        SearchRowSelectHandler(onRunnerSelected, item, dialog)
    }
    SearchResultComponent(
        data = item,
        onClicked = onItemSelected
    )
}
