/*
 * Renders a radio group of options with a confirm button below it, as composable column content.
 * The current pick lives in the caller-owned selectionInternal state: radio clicks write to it,
 * the button's enabled state is derived from it against initialSelection, and a click on the
 * button hands its value to onSaveClicked.
 */
package com.elrodor.bolero.ui.screen.shared.selection.dialog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.radio.RadioGroup

class SelectionContent<T>(
    private val options: List<T>,
    private val labelProvider: @Composable (T) -> String,
    private val allowNoSelection: Boolean,
    private val initialSelection: T?,
    private val onSaveClicked: (T?) -> Unit,
    private val selectionInternal: MutableState<T?>,
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        // Reading selectionInternal.value here makes this content recompose whenever the pick
        // changes.
        RadioGroup(
            items = options,
            selectedItem = selectionInternal.value,
            itemName = labelProvider,
            onItemSelected = { selectionInternal.value = it },
        )

        Spacer(modifier = Modifier.height(24.dp))
        // Saving is only possible for a new selection, and for no selection only when that is allowed.
        val enable = (allowNoSelection || selectionInternal.value != null) && selectionInternal.value != initialSelection
        // Example: with initialSelection A, picking B enables the button and picking A again
        // disables it; if the state holds null and allowNoSelection is false, it stays disabled.
        // with(scope) is needed because align exists only on ColumnScope.
        with(scope) {
            BoleroButton(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = stringResource(id = R.string.confirm),
                enabled = enable,
                onClick = { onSaveClicked(selectionInternal.value) },
            )
        }
    }
}
