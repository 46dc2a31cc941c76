/*
 * Select fields and full-screen choice dialogs for search filters built on SearchFilter entries.
 * The base field shows the labels of the selected entries and hands every callback to
 * SaveFilterAction when clicked. It is enabled only when the filter has entries. Two overloads
 * wrap it: a multi-choice one that compares the selection at open and at save to pick a clear or
 * change callback, and a single-choice one that reports the first selected entry. The checkbox and
 * radio dialogs draw each entry with EntryRow.
 */
package com.elrodor.bolero.ui.screen.main.search.filter.component

import app.ui.screens.CallbackLambda
import app.ui.screens.SaveFilterAction
import app.ui.screens.SearchFilterSaveCallback
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.responses.search.SearchFilter
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeFullScreenDialog
import com.elrodor.bolero.ui.component.common.input.DalveZaSelect
import com.elrodor.bolero.ui.component.common.input.InputSelectionType
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.shared.selection.fullscreen.FullScreenCheckboxGroupDialog
import com.elrodor.bolero.ui.screen.shared.selection.fullscreen.FullScreenRadioGroupDialog
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * Null entries or a null selection become empty lists. Extra content is wrapped in a Column so its
 * ColumnScope receiver is met, and the saved list goes to onSave unchanged.
 */
@Composable
fun CheckboxSelectDialog(
    dialog: BoleroComposeFullScreenDialog,
    title: String,
    segmentKey: String?,
    filter: SearchFilter,
    labelProvider: (SearchFilter.Entry) -> String,
    content: @Composable ColumnScope.() -> Unit,
    onSave: (List<SearchFilter.Entry>) -> Unit,
) {
    val entries = filter.entries ?: emptyList<SearchFilter.Entry>()
    val selectedEntries = filter.getSelectedEntries() ?: emptyList<SearchFilter.Entry>()
    FullScreenCheckboxGroupDialog(
        dialog,
        title,
        segmentKey,
        entries,
        { it.name },
        { item, selected -> EntryRow(labelProvider, item, selected) },
        selectedEntries,
        { Column { content() } },
        onSaveClicked = { onSave(it) },
    )
}

@Composable
fun RadioSelectDialog(
    dialog: BoleroComposeFullScreenDialog,
    title: String,
    segmentKey: String?,
    filter: SearchFilter,
    labelProvider: (SearchFilter.Entry) -> String,
    content: @Composable ColumnScope.() -> Unit,
    onDeselect: (SearchFilter.Entry) -> Unit,
    onSave: SearchFilterSaveCallback,
) {
    val entries = filter.entries ?: emptyList<SearchFilter.Entry>()
    // Only an entry whose selected flag is set counts, so this is null when none is, and the
    // dialog opens with no choice.
    val selectedEntry = filter.getSelectedEntries()?.firstOrNull { it.selected }
    // Null items draw nothing, and a deselect with a null entry never reaches onDeselect.
    FullScreenRadioGroupDialog(
        dialog,
        title,
        entries,
        segmentKey,
        { true },
        { item, selected -> item?.let { EntryRow(labelProvider, it, selected) } },
        selectedEntry,
        true,
        { Column { content() } },
        { it?.let(onDeselect) },
        { onSave(it) },
    )
}

/**
 * The label gives up width first (weight without fill) so the count stays visible; selected
 * entries use the primary colour. An entry with count 12 ends in "(12)".
 */
@Composable
fun EntryRow(
    labelProvider: (SearchFilter.Entry) -> String,
    item: SearchFilter.Entry,
    selected: Boolean,
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            modifier = Modifier.weight(1f, fill = false),
            text = labelProvider(item),
            style = BoleroTheme.typography.body.copy(
                color = if (selected) BoleroTheme.colors.primary else BoleroTheme.colors.secondary,
            ),
            maxLines = 1,
        )
        Text(
            text = "(${item.count})",
            style = BoleroTheme.typography.caption,
        )
    }
}

@Composable
fun SearchSelectField(
    controls: ScreenControls,
    filter: SearchFilter?,
    label: String,
    onOpen: () -> Unit = {},
    onDismiss: () -> Unit = {},
    itemLabelProvider: (SearchFilter.Entry) -> String = { it.name },
    onSelectionChanged: (SearchFilter.Entry) -> Unit = {},
    dialogContent: @Composable ColumnScope.() -> Unit = {},
    onConfirm: () -> Unit,
    analyticsName: String? = null,
    analyticsScreen: AnalyticsScreen? = null,
) {
    // Shows the labels of the selected entries as the field value
    val selectedValue = filter?.getSelectedEntries()?.let { selectedEntries ->
        val transform = remember(itemLabelProvider) { { entry: SearchFilter.Entry -> itemLabelProvider(entry) } }
        // Selected entries A and B give "A, B". A null filter or a null selection leaves the field
        // value as "".
        selectedEntries.joinToString(", ", transform = transform)
    } ?: ""
    // A filter whose entries are null or empty, e.g. emptyList(), shows a disabled field.
    val enabled = filter != null && filter.entries?.isNotEmpty() == true
    // A new SaveFilterAction is built on each composition with the current callbacks and filter.
    DalveZaSelect(
        value = selectedValue,
        onClick = SaveFilterAction(
            onOpen,
            analyticsScreen,
            filter,
            controls,
            onDismiss,
            label,
            analyticsName,
            itemLabelProvider,
            dialogContent,
            onConfirm,
            onSelectionChanged,
        ),
        maxLines = 1,
        enabled = enabled,
        label = label,
        selectionType = InputSelectionType.NEW_SCREEN,
    )
}

/**
 * The select field as the ETF filter calls it. The dialog writes the selection into [selectField];
 * a save hands the chosen entries to [onSelectionChanged], to [onClearSelection] when none are left,
 * or to [onClearSpecificItems] when the save only removed some of the entries chosen before.
 * [description] is the dialog's subtitle and [content] is drawn below its entries.
 */
@Composable
fun SearchSelectField(
    screenControls: ScreenControls,
    selectField: SearchFilter?,
    onSelectionChanged: (List<SearchFilter.Entry>) -> Unit,
    headline: String,
    labelMapper: (SearchFilter.Entry) -> String = { it.name },
    description: String? = null,
    trackingInfo: AnalyticsScreen? = null,
    onClearSelection: (() -> Unit)? = null,
    onClearSpecificItems: ((List<SearchFilter.Entry>) -> Unit)? = null,
    onDismiss: () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit = {},
) {
    // The names chosen when the dialog opened, to tell a save that only removed some of them.
    val chosenOnOpen = remember { mutableStateOf(emptyList<String>()) }
    // onOpen records the selected names before the dialog changes them, and onConfirm reads the
    // selection again after the save.
    SearchSelectField(
        controls = screenControls,
        filter = selectField,
        label = headline,
        onOpen = { chosenOnOpen.value = selectField?.getSelectedEntries().orEmpty().map { it.name } },
        onDismiss = onDismiss,
        itemLabelProvider = labelMapper,
        dialogContent = content,
        onConfirm = {
            val chosen = selectField?.getSelectedEntries().orEmpty()
            val before = chosenOnOpen.value
            when {
                // An empty save goes here only if onClearSelection is given. Otherwise, with
                // before [A,B], an empty list reaches onClearSpecificItems when given, or else
                // onSelectionChanged.
                chosen.isEmpty() && onClearSelection != null -> onClearSelection()
                // Names are compared: with before [A,B,C], saving [A] calls
                // onClearSpecificItems([A]). Saving [A,D] has fewer entries, but D is new, so it
                // goes to onSelectionChanged.
                onClearSpecificItems != null && chosen.size < before.size && before.containsAll(chosen.map { it.name }) ->
                    onClearSpecificItems(chosen)
                else -> onSelectionChanged(chosen)
            }
        },
        analyticsName = description,
        analyticsScreen = trackingInfo,
    )
}

/**
 * A single-choice select field: [onValueChange] gets the entry chosen in the dialog, or null when
 * the save left none chosen.
 */
@Composable
fun SearchSelectField(
    controls: ScreenControls,
    filter: SearchFilter?,
    label: String,
    analyticsScreen: AnalyticsScreen? = null,
    onValueChange: (SearchFilter.Entry?) -> Unit,
): Unit = SearchSelectField(
    controls = controls,
    filter = filter,
    label = label,
    onConfirm = { onValueChange(filter?.getSelectedEntries()?.firstOrNull()) },
    analyticsScreen = analyticsScreen,
)
