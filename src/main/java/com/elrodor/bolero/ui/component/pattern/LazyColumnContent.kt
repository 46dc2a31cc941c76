/*
 * Extension builders here fill lazy lists and semantics for pattern screens and keep no state of
 * their own: the drag, editing and expansion state all come from the caller. The personalization
 * column pairs every option with a reorderable checkbox row. Both the lazy list and the reorder
 * state key that row through the same keyMapper. The watchlist detail column surrounds the rows
 * with a fixed top-actions item and a closing spacer. The input semantics merge an input's texts
 * into one spoken string and can add link actions taken from an annotated footer.
 */
package com.elrodor.bolero.ui.component.pattern

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.data.model.local.personalization.PersonalizationOption
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistItemsResponse
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.ui.component.common.input.model.DalveZaFooter
import com.elrodor.bolero.ui.component.common.text.AnnotatedTextClickCallback
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.communication.inbox.items
import com.elrodor.bolero.ui.screen.main.search.results.SearchResultsSwitchLambda
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.WatchlistDetailItem
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.WatchlistDetailSpacerItem
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.WatchlistDetailViewModel
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.WatchlistItemsListItemContent
import com.elrodor.bolero.util.buildAccessibilityActions
import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.ReorderableLazyListState

/**
 * Builds the content of a reorderable column of personalization options.
 */
internal fun LazyListScope.watchListColumnContent(
    header: (@Composable LazyItemScope.() -> Unit)?,
    items: SnapshotStateList<PersonalizationOption<*>>,
    keyMapper: (PersonalizationOption<*>) -> Any,
    listState: ReorderableLazyListState,
    haptic: HapticFeedback,
    resources: BoleroResources,
    labelMapper: @Composable (Any?) -> String,
) {
    // The header gets the fixed key "header", so keyMapper must never return that value for an
    // option, because Compose rejects duplicate keys in one lazy list. With a null header nothing
    // is emitted and the options start the list.
    header?.let { item(key = "header", content = it) }
    // The lazy key and the ReorderableItem key both come from keyMapper, which lets the reorder
    // state match a dragged item to its list slot. keyMapper must return a stable, unique value
    // per option, or reordering and remembered item state follow the wrong row.
    itemsIndexed(
        items = items,
        key = { _, item -> keyMapper(item) },
        itemContent = { _, item ->
            ReorderableItem(
                listState,
                key = keyMapper(item),
            ) { isDragging ->
                PersonalizationCheckboxItem(
                    option = item,
                    dragging = isDragging,
                    haptic = haptic,
                    resources = resources,
                    listState = listState,
                    labelMapper = labelMapper,
                )
            }
        },
    )
}

/**
 * Builds the content of the watchlist detail column: top actions, the items and a trailing spacer.
 */
internal fun LazyListScope.watchlistDetailContent(
    items: List<WatchlistItemsResponse.Row>,
    viewModel: WatchlistDetailViewModel,
    isEditing: MutableState<Boolean>,
    controls: ScreenControls,
    expandedItem: MutableState<WatchlistItemsResponse.Row?>,
    haptic: HapticFeedback,
    watchlistId: String,
) {
    // The top actions render as the first item, ahead of every watchlist row, and share the
    // editing and expanded-item state with each row below.
    item(key = "top-actions") {
        WatchlistItemsListItemContent(isEditing, expandedItem, controls, viewModel)(this)
    }
    items(
        items = items,
        key = SearchResultsSwitchLambda(22),
    ) { item ->
        WatchlistDetailItem(item, viewModel, isEditing, expandedItem, haptic, controls, watchlistId)
    }
    // The spacer has its own fixed key, distinct from "top-actions", and is emitted even when
    // items is empty, so an empty watchlist still yields these two items.
    item(key = "spacer") {
        WatchlistDetailSpacerItem()
    }
}

/**
 * Reads label, placeholder, value and suffix of an input as one text and exposes the links
 * of an annotated assistive label as custom actions.
 */
internal fun SemanticsPropertyReceiver.inputSemantics(
    label: String?,
    placeholder: String?,
    value: TextFieldValue,
    suffix: String?,
    footer: DalveZaFooter?,
    clickCallback: AnnotatedTextClickCallback?,
    resources: BoleroResources,
) {
    // Null parts become empty strings but keep their separators, so label "Amount", no
    // placeholder, value "12" and suffix "EUR" are read as "Amount, , 12 EUR".
    text = AnnotatedString("${label ?: ""}, ${placeholder ?: ""}, ${value.text} ${suffix ?: ""}")
    val assistiveLabel = footer?.assistiveLabel
    // Custom actions are set only when the footer carries an annotated assistive label and a click
    // callback exists. With a plain label, a missing footer or a null callback they stay unset.
    if (assistiveLabel is DalveZaFooter.AssistiveLabel.AnnotatedStringLabel) {
        if (clickCallback != null) {
            customActions = buildAccessibilityActions(assistiveLabel.label, clickCallback, resources)
        }
    }
}
