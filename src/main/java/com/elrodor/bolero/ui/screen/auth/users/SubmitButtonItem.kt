/*
 * Renders a full-width, always-enabled done button as a lazy-list item; a tap sets the shared
 * editModeState to false for every reader of that state.
 */
package com.elrodor.bolero.ui.screen.auth.users

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroButton

@Composable
internal fun LazyItemScope.SubmitButtonItem(editModeState: MutableState<Boolean>) {
    BoleroButton(
        modifier = Modifier.padding(16.dp),
        text = stringResource(R.string.done),
        fullWidth = true,
        enabled = true,
        onClick = remember {
            {
                // The remember has no keys, so this lambda keeps the editModeState from the first
                // composition; passing a different state object later would not be seen.
                editModeState.value = false
            }
        },
    )
}
