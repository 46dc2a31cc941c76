/*
 * Renders a header text action for a single-value selection, shown only while the selection state
 * holds a non-null value. A click runs a MailContactAction built from the state, the item, the
 * callback and the enabled flag.
 */
package com.elrodor.bolero.ui.screen.shared.selection.fullscreen

import app.screen.actions.MailContactAction
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderColors

public class FullScreenCheckboxGroupHeaderAction<T>(
    private val selectionState: MutableState<T?>,
    private val enabled: Boolean,
    private val item: T,
    private val onClick: (T?) -> Unit
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(
        scope: RowScope
    ) {
        // Reading selectionState.value during composition subscribes this call to it, so changing
        // it to or from null recomposes and shows or hides the action.
        if (selectionState.value != null) {
            BoleroAction(
                type = BoleroActionType.Text(stringResource(2131821125)),
                color = BoleroHeaderColors.themeColors().iconTint,
                onClick = MailContactAction(
                    1,
                    selectionState,
                    item,
                    onClick,
                    enabled
                )
            )
        }
    }
}
