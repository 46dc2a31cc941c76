/*
 * Overlays the controller's messages on top of the screen content. A top-aligned Column, drawn
 * above the content and placed first in accessibility traversal, holds an undo button and the
 * message list. The undo button is shown only while at least one message is visible. Each message
 * becomes visible on its first composition and can be swiped away from end to start, which sends
 * it to the dismiss callback.
 */
package com.elrodor.bolero.ui.component.common.message

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.elrodor.bolero.data.state.BoleroMessage

@Composable
internal fun BoleroSystemMessageContainer(
    controller: BoleroMessageController,
    content: @Composable BoxScope.() -> Unit,
) {
    // Derived from the snapshot list and each message's isVisible, so this only recomposes readers
    // when the overall answer flips. Keying remember on the controller rebuilds it when a
    // different controller is passed.
    val messageHasFocus = remember(controller) { derivedStateOf { controller.messages.any { it.isVisible } } }

    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .safeDrawingPadding()
                .padding(vertical = 12.dp)
                .wrapContentHeight(Alignment.Top, unbounded = true)
                .zIndex(1f)
                .semantics {
                    // A traversal index of -1 puts this group ahead of the content, which keeps
                    // the default index of 0, in screen-reader order.
                    isTraversalGroup = true
                    traversalIndex = -1f
                },
        ) {
            AnimatedVisibility(
                messageHasFocus.value,
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(horizontal = 8.dp)
                    .semantics {
                        isTraversalGroup = true
                    },
                enter = fadeIn() + expandVertically(expandFrom = Alignment.Bottom),
                exit = fadeOut() + shrinkVertically(shrinkTowards = Alignment.Top),
            ) {
                // The button stays in composition through its exit animation, fading and shrinking
                // upward once the last visible message is dismissed.
                UndoButton(controller)
            }

            val dismiss = MessageDismissCallback(controller)
            MessagesList(
                messages = controller.messages,
                dismiss = dismiss,
            )
        }
        // Drawn after the Column but below it, because the Column's zIndex of 1 beats the
        // content's default 0.
        content()
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ColumnScope.MessagesList(
    messages: List<BoleroMessage>,
    dismiss: MessageDismissCallback,
) {
    // The controller never removes dismissed messages, so every message ever shown is still
    // composed here, hidden by AnimatedVisibility. Keying on the message keeps its swipe state and
    // effect tied to it rather than to its position.
    messages.forEachIndexed { index, message -> key(message) {
        val avSystemMessageDismissState = rememberSwipeToDismissBoxState(
            confirmValueChange = {
                when (it) {
                    // Both directions are handled, although only end-to-start is enabled on the
                    // SwipeToDismissBox below.
                    SwipeToDismissBoxValue.EndToStart, SwipeToDismissBoxValue.StartToEnd -> {
                        dismiss(message)
                        return@rememberSwipeToDismissBoxState true
                    }

                    else -> {
                        // Any other target value is refused, so a partial swipe springs back.
                        return@rememberSwipeToDismissBoxState false
                    }
                }
            },
        )

        // Keyed on the message, so this runs once while that message stays composed, and the
        // change from hidden to visible plays the enter animation.
        LaunchedEffect(message) {
            // set to visible on first composition
            message.visibleState.value = true
        }

        // Earlier messages get a higher zIndex. With 3 messages, index 0 gets 3 and index 2 gets
        // 1, so older messages draw above newer ones while they animate.
        AnimatedVisibility(
            modifier = Modifier
                .zIndex(messages.size - index.toFloat())
                .semantics {
                    isTraversalGroup = true
                },
            visible = message.isVisible,
            enter = fadeIn() + expandVertically(expandFrom = Alignment.Bottom),
            exit = fadeOut() + shrinkVertically(shrinkTowards = Alignment.Top),
        ) {
            SwipeToDismissBox(
                state = avSystemMessageDismissState,
                modifier = Modifier,
                backgroundContent = {},
                enableDismissFromEndToStart = true,
                enableDismissFromStartToEnd = false,
                content = {
                    SystemUI(
                        message = message,
                        dismiss = dismiss,
                    )
                },
            )
        }
    } }
}
