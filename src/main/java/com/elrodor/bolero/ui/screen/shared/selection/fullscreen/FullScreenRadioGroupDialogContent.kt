/*
 * Lays out a full-screen single-choice picker: a list of options filling the padded area, with a
 * save button floating over its bottom centre. The caller owns the selection state. Option rows
 * write to it through the options content. The button reads it both to decide whether saving is
 * allowed and to get the value passed to onConfirm.
 */
package com.elrodor.bolero.ui.screen.shared.selection.fullscreen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.component.common.button.BoleroFloatingActionButton
import com.elrodor.bolero.ui.component.common.button.BoleroFabType

@Composable
fun <T> FullScreenRadioGroupDialogContent(
    padding: PaddingValues,
    forceEnabled: Boolean,
    selection: MutableState<T?>,
    initialSelection: T?,
    onConfirm: (T?) -> Unit,
    options: List<T>,
    description: String?,
    resources: BoleroResources,
    enabledStateProvider: (T) -> Boolean,
    labelBuilder: @Composable (T, Boolean) -> Unit,
    changed: Int,
    onItemClick: ((T) -> Unit)?,
    extraContent: (@Composable LazyItemScope.() -> Unit)?
) {
    Box(
        Modifier
            .padding(padding)
            .fillMaxSize()
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .semantics {
                    // Tells accessibility services the list is one column with one row per option.
                    // The description, spacer, extra and bottom rows that the list also holds are
                    // not counted.
                    collectionInfo = CollectionInfo(rowCount = options.size, columnCount = 1)
                }
        ) {
            // Rows are added by the LazyListScope extension, and changed and onItemClick pass
            // through unchanged.
            FullScreenRadioGroupOptionsContent(
                description,
                options,
                resources,
                enabledStateProvider,
                selection,
                labelBuilder,
                changed,
                onItemClick,
                extraContent
            )
        }
        // The button is enabled when forceEnabled is set, or when a non-null value differs from
        // initialSelection. For example, with initial A, choosing B enables it, going back to A
        // disables it, and a null selection disables it. The click lambda is remembered only
        // against onConfirm. It still reports the latest choice because it reads selection.value
        // when clicked, not when created.
        BoleroFloatingActionButton(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(24.dp),
            type = BoleroFabType.Text(
                buttonType = BoleroButtonType.PRIMARY,
                text = stringResource(R.string.button_save),
                null
            ),
            enabled = forceEnabled || (selection.value != null && selection.value != initialSelection),
            onClick = remember(onConfirm) { { onConfirm(selection.value) } }
        )
    }
}
