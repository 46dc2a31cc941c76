/*
 * Shows a full-screen dialog whose top bar and option list both read and write one remembered
 * selection state. That state starts at initialSelection, and because remember has no keys, later
 * changes to initialSelection do not reset it while the dialog stays in composition. The list
 * reports item clicks through onSelectionChanged and passes confirmation to onSaveClicked.
 */
package com.elrodor.bolero.ui.screen.shared.selection.fullscreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.elrodor.bolero.data.provider.rememberBoleroResources
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeFullScreenDialog
import com.elrodor.bolero.ui.screen.main.search.results.SearchResultsSwitchLambda

/**
 * Radio group dialog for fullscreen dialog.
 *
 * @param onSaveClicked Called when the user confirms the selection
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun <T> FullScreenRadioGroupDialog(
    dialog: BoleroComposeFullScreenDialog,
    title: String,
    options: List<T>,
    subtitle: String? = null,
    enabledStateProvider: (T) -> Boolean = SearchResultsSwitchLambda(29) as (T) -> Boolean,
    labelBuilder: @Composable (item: T, enabled: Boolean) -> Unit,
    initialSelection: T,
    forceEnabled: Boolean,
    titleContent: @Composable LazyItemScope.() -> Unit = {},
    onSelectionChanged: (T) -> Unit = {},
    onSaveClicked: (T) -> Unit,
) {
    val resources = rememberBoleroResources()
    // The state is typed T? so it can be shared with the untyped content helpers. onConfirm
    // therefore casts the value back to T without a check.
    val selectionInternal = remember { mutableStateOf<T?>(initialSelection) }
    // The top bar and the content receive the same selectionInternal instance, so a change made in
    // one is seen by the other on the next recomposition.
    BoleroScaffold(
        topBar = {
            FullScreenDialogContent(
                title,
                dialog,
                selectionInternal,
                forceEnabled,
                initialSelection,
                onSelectionChanged
            ).invoke(currentComposer, 0)
        },
        content = { padding ->
            FullScreenRadioGroupDialogContent(
                padding = padding,
                forceEnabled = forceEnabled,
                selection = selectionInternal,
                initialSelection = initialSelection,
                onConfirm = { onSaveClicked(it as T) },
                options = options,
                description = subtitle,
                resources = resources,
                enabledStateProvider = enabledStateProvider,
                labelBuilder = labelBuilder,
                changed = 0,
                onItemClick = onSelectionChanged,
                extraContent = titleContent
            )
        },
    )
}
