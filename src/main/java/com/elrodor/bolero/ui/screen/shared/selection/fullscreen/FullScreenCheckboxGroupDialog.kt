/*
 * Shows a full-screen multi-select list in which the user ticks options and confirms with a save
 * button. A local snapshot list, seeded from selected, holds the working choice. Each checkbox
 * toggle edits that list and then reports through onOptionToggled and onSelectionChanged. Only the
 * save button passes the final list to onSaveClicked before dismissing.
 */
package com.elrodor.bolero.ui.screen.shared.selection.fullscreen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.provider.rememberBoleroResources
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.checkbox.boleroCheckbox
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeFullScreenDialog
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderWithTitle
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun <T> FullScreenCheckboxGroupDialog(
    dialog: BoleroComposeFullScreenDialog,
    title: String,
    subtitle: String? = null,
    options: List<T>,
    onOptionToggled: (T) -> Unit = {},
    labelBuilder: @Composable (T, Boolean) -> Unit,
    selected: List<T>,
    checkboxGroupTitle: @Composable LazyItemScope.() -> Unit = {},
    enabledStateProvider: (T) -> Boolean = { true },
    onSelectionChanged: ((List<T>) -> Unit)? = null,
    onSaveClicked: (selected: List<T>) -> Unit,
) {
    val resources = rememberBoleroResources()
    // This list is seeded once, on first composition, and remember has no keys, so a new selected
    // list passed in later does not reset it. Entries keep the order in which they were ticked,
    // not the order of options: with selected [B], ticking A gives [B, A].
    val selectionInternal = remember { mutableStateListOf<T>().apply { addAll(selected) } }
    // The header's clear action receives the live selection list, the same instance the checkboxes
    // read. The back button dismisses without calling onSaveClicked.
    BoleroScaffold(
        topBar = {
            BoleroHeaderWithTitle(
                title = title,
                menu = BoleroHeaderClearAction(selectionInternal),
                onBackButtonClicked = {
                    dialog.dismiss()
                },
            ) },
        content = {
            Column(
                modifier =
                    Modifier
                        .padding(it)
                        .fillMaxSize(),
            ) {
                // Weight 1f lets the list take the height left over after the divider and the save
                // button, so those stay pinned at the bottom.
                LazyColumn(
                    modifier =
                        Modifier
                            .weight(1f),
                ) {
                    // The title slot always takes the first list item, even with the empty
                    // default. The subtitle row is added only when subtitle is non-null.
                    item { checkboxGroupTitle() }
                    subtitle?.let {
                        item {
                            Column {
                                Row(
                                    modifier =
                                        Modifier
                                            .padding(horizontal = 16.dp, vertical = 2.dp)
                                            .fillMaxWidth(),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    Text(
                                        modifier = Modifier.weight(1f),
                                        text = it,
                                        style = BoleroTheme.typography.titleMedium,
                                    )
                                }
                                HorizontalDivider(modifier = Modifier.fillMaxWidth(), color = BoleroTheme.colors.divider)
                            }
                        }
                    }
                    // Checked state and toggling both rely on T's equals through contains, add and
                    // remove. A tap removes a present option or adds a missing one, then calls
                    // onOptionToggled before onSelectionChanged, which receives the live list
                    // itself.
                    items(options) { itemModel ->
                        boleroCheckbox(
                            modifier =
                                Modifier
                                    .padding(16.dp)
                                    .fillMaxWidth()
                                    .semantics {
                                        // The row index comes from options.indexOf, which returns
                                        // the first equal element, so duplicate options report the
                                        // same index. The remaining arguments set row span 1,
                                        // column 0 and column span 1.
                                        collectionItemInfo = CollectionItemInfo(options.indexOf(itemModel), 1, 0, 1)
                                    },
                            content = { labelBuilder(itemModel, enabledStateProvider(itemModel)) },
                            enabled = enabledStateProvider(itemModel),
                            checked = selectionInternal.contains(itemModel),
                            onCheckChange = {
                                if (selectionInternal.contains(itemModel)) {
                                    selectionInternal.remove(itemModel)
                                } else {
                                    selectionInternal.add(itemModel)
                                }
                                onOptionToggled(itemModel)
                                onSelectionChanged?.invoke(selectionInternal)
                            },
                        )
                    }
                }
                Spacer(modifier = Modifier.height(16.dp))
                HorizontalDivider(modifier = Modifier.fillMaxWidth(), color = BoleroTheme.colors.divider)
                // onSaveClicked receives the live working list before the dialog is dismissed. The
                // trailing Unit makes the lambda's result Unit whatever dismiss returns.
                BoleroButton(
                    modifier =
                        Modifier
                            .padding(16.dp)
                            .fillMaxWidth(),
                    text = stringResource(R.string.button_save),
                    onClick =
                        {
                            onSaveClicked(selectionInternal)
                            dialog.dismiss()
                            Unit
                        },
                )
            }
        },
    )
}
