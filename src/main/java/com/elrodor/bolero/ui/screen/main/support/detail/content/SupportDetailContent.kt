/*
 * Renders one support entry, found by id in the view model's loaded overview: a title, its page
 * parts and, once those finish loading, a footer. The entry is looked up once and remembered. A
 * skeleton flag, set by the page part component's loading callback, decides when the footer
 * appears.
 */
package com.elrodor.bolero.ui.screen.main.support.detail.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.responses.support.SupportInfoResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.ui.component.common.pagepart.BoleroPagePartComponent
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.support.SupportOverviewViewModel
import com.elrodor.bolero.ui.screen.main.support.component.SupportFooter
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun SupportDetailContent(
    modifier: Modifier,
    controls: ScreenControls,
    model: SupportOverviewViewModel,
    showFooter: Boolean,
    id: String
) {
    // Resolves the entry from the FAQ rows first, falling back to the lexicon rows
    val (content, academy) = remember {
        // remember has no keys, so model.state is read only on first composition. If the state is
        // not a success, overview is null and the entry resolves to an empty title, no page parts
        // and no academy link.
        val overview = (model.state as NetworkDataState<SupportInfoResponse>).asSuccess()?.data
        val faqContent = overview?.faqs?.find { it.rowId == id }
        // Example: an id that matches no FAQ row but matches a lexicon row gives that row's name,
        // page parts and academy flag; an id that matches neither gives "" and an empty list.
        val title = faqContent?.title ?: overview?.lexicon?.find { it.rowId == id }?.name ?: ""
        val pageParts = faqContent?.pageparts ?: overview?.lexicon?.find { it.rowId == id }?.pageparts ?: emptyList()
        // The FAQ flag is used as it is, while a missing lexicon row compares as false through ==
        // true.
        val learnMore = if (faqContent != null) faqContent.availableInBoleroAcademy
        else overview?.lexicon?.find { it.rowId == id }?.availableInBoleroAcademy == true
        // Nested so that it destructures into content (title and page parts) and academy.
        Pair(title to pageParts, learnMore)
    }
    // Starts true, so the footer stays hidden; it only becomes false when BoleroPagePartComponent
    // reports through onLoadingStateChanged.
    val skeletonVisible = remember {
        mutableStateOf(true)
    }

    Column(
        modifier = modifier
            .verticalScroll(
                rememberScrollState()
            )
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier.padding(16.dp),
            text = content.first,
            style = BoleroTheme.typography.title,
        )
        BoleroPagePartComponent(
            modifier = Modifier.fillMaxWidth(),
            controls = controls,
            contentPadding = PaddingValues(
                horizontal = 16.dp,
                vertical = 0.dp
            ),
            data = content.second,
            onLoadingStateChanged = { skeletonVisible.value = it },
        )
        if (!skeletonVisible.value) {
            SupportFooter(
                controls = controls,
                showAcademy = academy,
                showContact = showFooter
            )

            // The bottom gap after the footer is added only while the footer is shown.
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}
