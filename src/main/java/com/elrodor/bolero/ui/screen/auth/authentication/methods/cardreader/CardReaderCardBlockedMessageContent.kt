/*
 * Shows a full-screen error telling the user the card is blocked, with two actions beneath it. The
 * tertiary button asks the view model to navigate back. The primary button signs out by restarting
 * the sign-in activity on a cleared task. The layout is top-aligned and inset by the scaffold's
 * padding.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.methods.cardreader

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.component.template.BoleroMessageComponent
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.AuthActivity

/**
 * Invoked like a composable by its scaffold. Its only state is the three constructor values.
 */
class CardReaderCardBlockedMessageContent(
    private val viewModel: CardReaderCardBlockedViewModel,
    private val screenControls: ScreenControls,
    private val context: Context,
) {
    @Composable
    operator fun invoke(contentPadding: PaddingValues) {
        // The title and description come from string resources and are wrapped in an error
        // message, so the component presents them as an error. The two buttons are passed as
        // bottom content, centred and spaced 12 dp apart.
        BoleroMessageComponent(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding),
            message = BoleroMessage.Error(
                title = stringResource(id = R.string.card_reader_card_blocked_title),
                description = stringResource(id = R.string.card_reader_card_blocked_description),
            ),
            verticalArrangement = Arrangement.Top,
            bottomContent = {
                Column(
                    verticalArrangement = Arrangement.Absolute.spacedBy(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Navigation is handed to navigateBack on the view model, so this class does
                    // not pick the destination.
                    BoleroButton(
                        type = BoleroButtonType.TERTIARY,
                        text = stringResource(id = R.string.card_reader_card_complete_profile),
                        onClick = {
                            viewModel.navigateBack()
                        },
                    )
                    // The Intent targets AuthActivity. Both flags are set because Android honours
                    // the clear-task flag only together with the new-task flag.
                    BoleroButton(
                        type = BoleroButtonType.PRIMARY,
                        text = stringResource(id = R.string.authentication_sign_out),
                        onClick = {
                            // The sign-in host is started afresh in a new task, so no screen of
                            // this attempt stays behind. The restart needs a Context, which is
                            // the only reason this class holds one.
                            context.startActivity(
                                Intent(context, AuthActivity::class.java)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            )
                        }
                    )
                }
            }
        )
    }
}
