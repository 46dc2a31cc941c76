package com.elrodor.bolero.ui.component.common.message

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderColors
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * Hides one message through the controller, which then starts the timer of the next visible one.
 */
internal class MessageDismissCallback(private val controller: BoleroMessageController) : (BoleroMessage) -> Unit {
    override fun invoke(message: BoleroMessage) = controller.dismiss(message)
}

/**
 * The round close button above the messages: it hides every message on display. It lies over whatever
 * screen is shown, so it draws a backdrop of its own (the overlay, as the news header's back button over
 * an image): the light icon reads on it, the backdrop on light screens and its ring on the purple gradient.
 */
@Composable
internal fun UndoButton(controller: BoleroMessageController) {
    BoleroAction(
        modifier = Modifier.background(BoleroTheme.colors.overlay, CircleShape),
        type = BoleroActionType.IconWithBorder(R.drawable.bolero_ic_close, R.string.bolero_o11y_close_dialog),
        color = BoleroHeaderColors.themeColors().iconTint,
        onClick = { controller.dismissAll() },
    )
}

/**
 * One system message: the message card, whose action runs the message's own action and then
 * dismisses it.
 */
@Composable
internal fun SystemUI(message: BoleroMessage, dismiss: MessageDismissCallback) {
    val action = message.action
    ContextualMessage(
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
        message = message,
        actionText = action?.label,
        onClick = {
            action?.onClick?.invoke()
            dismiss(message)
        },
    )
}
