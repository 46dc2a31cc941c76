/*
 * Renders the operation's disclaimer text and, when the operation carries disclaimer types, an
 * inline text action whose click runs a deferred UI action on those types with the screen
 * controls.
 */
package com.elrodor.bolero.ui.screen.main.orders.warnings.complex

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.responses.orders.form.OrderFormOperationCode
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.button.TextActionType
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.ScreenControls
import app.ui.compose.DeferredUiAction
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
internal fun OrderMifidWarningContent(
    code: OrderFormOperationCode?,
    controls: ScreenControls
) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // A null code or a null disclaimer gives an empty string, so the Text is still emitted,
        // just empty.
        Text(
            text = code?.mifidDisclaimer.orEmpty(),
            style = BoleroTheme.typography.body
        )
        // The action appears only when the disclaimer types are non-null, and each click builds a
        // fresh DeferredUiAction and invokes it at once.
        code?.mifidDisclaimerTypes?.let { types ->
            BoleroAction(
                type = BoleroActionType.Text(
                    text = stringResource(2131822128),
                    type = TextActionType.INLINE
                ),
                onClick = { DeferredUiAction(0, types, controls, false).invoke() }
            )
        }
    }
}
