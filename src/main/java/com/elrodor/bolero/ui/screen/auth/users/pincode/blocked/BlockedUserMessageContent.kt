/*
 * Shows a full-screen error message for a blocked user, as a composable function object that takes
 * the caller's padding. The title and description come from string resources, with userName
 * formatted into the description. The sticky bottom area builds a BlockedUserContent from the same
 * controls and view model and invokes it at once, so its content is drawn inside the message
 * layout.
 */
package com.elrodor.bolero.ui.screen.auth.users.pincode.blocked

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.ui.component.template.BoleroMessage
import com.elrodor.bolero.ui.screen.ScreenControls

class BlockedUserMessageContent(
    val controls: ScreenControls,
    val viewModel: BlockedUserViewModel,
    val userName: String,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(padding: PaddingValues) {
        // The padding is applied after fillMaxSize, so the caller's insets shrink the filled area,
        // and the content is aligned to the top.
        BoleroMessage(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            message = BoleroMessage.Error(
                title = stringResource(2131821021),
                description = stringResource(2131821020, userName),
            ),
            vertical = Arrangement.Top,
            stickyBottom = {
                BlockedUserContent(
                    controls = controls,
                    viewModel = viewModel,
                    userId = userName,
                )()
            },
        )
    }
}
