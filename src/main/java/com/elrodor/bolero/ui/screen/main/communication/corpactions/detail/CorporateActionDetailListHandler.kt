package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.list.BoleroListItemWithDefaults
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent

// Type 0 opens a document, type 1 toggles a meeting selection, any other type fills the documents list.
fun corporateActionDetailListHandler(
    viewModel: CorporateActionDetailViewModel,
    type: Int,
): (Any?) -> Unit = when (type) {
    // The argument must be a Document; the cast is checked only when the lambda is invoked.
    0 -> ({ document: Any? -> viewModel.navigateToDocument(document as CorporateActionDetailResponse.Document) })
    1 -> ({ item: Any? ->
        val meetingNumber = item as String
        // A second tap on the same meeting number removes it again. As long as only this toggle
        // adds to it, selectedItems holds each number at most once.
        viewModel.selectedItems.apply {
            if (contains(meetingNumber)) remove(meetingNumber)
            else add(meetingNumber)
        }
    })

    else -> ( { item: Any? ->
        val scope = item as LazyListScope
        // Each state adds one kind of content to the scope: a single loading item, a single error
        // item, or one row per distinct document.
        when (val state = viewModel.detailState) {
            is NetworkDataState.Loading -> {
                scope.item { loadingState(modifier = Modifier) }
            }

            is NetworkDataState.Success -> {
                // LazyList keys must be unique, so documents sharing an id are dropped after the
                // first; ids [a, b, a] give two rows. At most one null-id document survives.
                val deduplicatedDocuments = state.data.documents.distinctBy { it.id }
                scope.items(
                    deduplicatedDocuments,
                    key = { it.id ?: "" },
                ) { document ->
                    BoleroListItemWithDefaults(
                        label = document.title ?: "",
                        onClick = { viewModel.navigateToDocument(document) },
                    )
                }
            }

            is NetworkDataState.Error -> {
                scope.item { showErrorStateComponent(error = state.error, modifier = Modifier) }
            }
        }
    } )
}

/** The handler above as a class, for callers that keep it as a value of this type. */
class CorporateActionDetailListHandler(
    viewModel: CorporateActionDetailViewModel,
    type: Int,
) : (Any?) -> Unit by corporateActionDetailListHandler(viewModel, type)

/** A list handler as held by the meeting and document rows: it takes the tapped row's value. */
typealias SelectGeneralMeetingCallback = (Any?) -> Unit

/** A click handler as held by the document rows' "open all" action. */
typealias OpenDocumentSelectionCallback = () -> Unit
