/*
 * Shows the support screen body for the view model's network state: a loading indicator, an error
 * component, or, on success, either one detail page or a lazy overview list. SupportContentSlot is
 * invoked with the scaffold padding and picks the branch. SupportOverviewContent builds the list
 * as a LazyListScope lambda with optional lexicon and FAQ sections and a footer item that is
 * always last. The controls, tags and showContact flag are passed on to the detail page, the row
 * builders and the footer.
 */
package com.elrodor.bolero.ui.screen.main.support

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.responses.support.SupportInfoResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.data.model.local.support.SupportTag
import androidx.compose.foundation.lazy.LazyListScope
import com.elrodor.bolero.ui.screen.main.support.detail.content.SupportDetailContent

class SupportContentSlot(
    val viewModel: SupportOverviewViewModel,
    val controls: ScreenControls,
    val showContact: Boolean,
    val tags: ArrayList<SupportTag>,
) {

    @Composable
    operator fun invoke(padding: PaddingValues) {
        when (val state = viewModel.state) {
            is NetworkDataState.Loading -> {
                // The scaffold padding is applied before fillMaxSize and the extra 16dp after it,
                // so the indicator stays clear of the bars and is also inset from the edges.
                loadingState(
                    modifier = Modifier
                        .padding(padding)
                        .fillMaxSize()
                        .padding(16.dp)
                )
            }

            is NetworkDataState.Error<*> -> {
                showErrorStateComponent(
                    state.error,
                    Modifier
                        .padding(padding)
                        .fillMaxSize()
                        .padding(16.dp)
                )
            }

            is NetworkDataState.Success<*> -> {
                // The Success branch is matched with a star projection, so the payload has to be
                // cast to SupportInfoResponse before its fields can be read.
                val data = state.data as SupportInfoResponse
                // When showSinglePage is set, the overview list is replaced by the detail page for
                // singlePageId, and the view model is handed to it as its model.
                if (data.showSinglePage) {
                    SupportDetailContent(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(padding),
                        controls = controls,
                        model = viewModel,
                        showFooter = showContact,
                        id = data.singlePageId
                    )
                } else {
                    // The list content is the lambda returned by SupportOverviewContent, and the
                    // 8dp vertical content padding sits inside the scrollable area.
                    LazyColumn(
                        modifier = Modifier
                            .padding(padding)
                            .fillMaxSize(),
                        contentPadding = PaddingValues(vertical = 8.dp),
                        content = SupportOverviewContent(
                            state as NetworkDataState.Success<SupportInfoResponse>,
                            controls,
                            tags,
                            showContact
                        )
                    )
                }
            }
        }
    }
}

/**
 * Returns a lambda instead of emitting items directly, so the result can be passed straight to
 * LazyColumn's content parameter. Each header is added only when its list is non-empty.
 */
fun SupportOverviewContent(
    state: NetworkDataState.Success<SupportInfoResponse>,
    controls: ScreenControls,
    tags: ArrayList<SupportTag>,
    showContactOptions: Boolean
): LazyListScope.() -> Unit {
    return {
        val supportInfo = state.data

        // Lexicon
        supportInfo.lexicon.takeIf { it.isNotEmpty() }?.let { lexicon ->
            item(key = "lexicon-header") {
                SupportTitleItem()
            }
            // Keys carry a section prefix so equal rowIds in both sections stay unique within the
            // column. For example, rowId 3 in each list gives the keys "lexicon-3" and "faq-3".
            items(
                count = lexicon.size,
                key = { index -> "lexicon-${lexicon[index].rowId}" },
                itemContent = LexiconItemContent(lexicon, controls, tags)
            )
        }

        // FAQ
        supportInfo.faqs.takeIf { it.isNotEmpty() }?.let { faq ->
            item(key = "faq-header") {
                SupportSubtitleItem()
            }
            items(
                count = faq.size,
                key = { index -> "faq-${faq[index].rowId}" },
                itemContent = FaqItemContent(faq, controls, tags)
            )
        }

        // The footer is added even when both lists are empty, so the list then holds only the
        // footer.
        item(key = "footer") {
            // Because invoke is a LazyItemScope extension declared inside SupportFooterItem, it
            // needs both this instance and the item scope as receivers.
            with(SupportFooterItem(controls, state, showContactOptions)) { invoke() }
        }
    }
}
