/*
 * Lays out the full-screen checkbox body as a box that fills the area inside the given padding.
 * The box holds a lazy list of description, option rows and footer, with a save button floating at
 * the bottom-end corner. The list rows and the save button share the same selection list, so
 * saving reports whatever that list holds at click time.
 */
package com.elrodor.bolero.ui.screen.shared.selection.fullscreen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.lambdas.SemanticsCollectionLambda
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.component.common.button.BoleroFloatingActionButton
import com.elrodor.bolero.ui.component.common.button.BoleroFabType

public class FullScreenCheckboxGroupBody<T>(
    private val onSaveClicked: (List<T>) -> Unit,
    private val options: List<T>,
    private val description: String?,
    private val resources: BoleroResources,
    private val onOptionToggled: ((T) -> Unit)?,
    private val selectionInternal: SnapshotStateList<T>,
    private val labelBuilder: @Composable (T, Boolean) -> Unit,
    private val onSelectionChanged: ((List<T>) -> Unit)?,
    private val footerContent: (@Composable LazyItemScope.() -> Unit)?,
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(padding: PaddingValues) {
        // Padding comes before fillMaxSize, so the box fills only the area inside the insets and
        // not the whole screen.
        Box(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
        ) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .semantics(mergeDescendants = false, properties = SemanticsCollectionLambda(4, options)),
                content = FullScreenCheckboxGroupListContent(
                    description = description,
                    options = options,
                    resources = resources,
                    onOptionToggled = onOptionToggled,
                    selectionInternal = selectionInternal,
                    labelBuilder = labelBuilder,
                    onSelectionChanged = onSelectionChanged,
                    footerContent = footerContent
                )
            )
            // Declared after the LazyColumn inside the Box, so it is drawn above the list.
            BoleroFloatingActionButton(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(24.dp),
                type = BoleroFabType.Text(
                    BoleroButtonType.PRIMARY,
                    stringResource(2131821112),
                    null
                ),
                onClick = remember(onSaveClicked) { { onSaveClicked(selectionInternal) } }
            )
        }
    }
}
