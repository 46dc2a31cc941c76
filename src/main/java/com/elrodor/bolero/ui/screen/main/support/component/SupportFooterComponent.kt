/*
 * Draws the support contact footer: a heading, an optional info message with an action button, and
 * the contact layout with phone and mail handlers. All three actions are built from the screen
 * controls, a BoleroResources wrapper over the current context, and, for phone and mail, the
 * context itself.
 */
package com.elrodor.bolero.ui.screen.main.support.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.compose.lambdas.ScreenActionFunction
import app.screen.actions.DocumentNavigationAction
import app.screen.actions.MailContactAction
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.ui.component.common.message.ContextualMessage
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.settings.contact.ContactLayout
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun SupportFooter(
    controls: ScreenControls,
    showAcademy: Boolean,
    showContact: Boolean,
) {
    val context = LocalContext.current
    // The wrapper is built from the current context on every composition and shared by the message
    // action and both contact handlers.
    val resources = BoleroResources(context)
    Column(
        modifier = Modifier
            .fillMaxSize(1.0f)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        // The heading semantics let accessibility services treat the title as a heading and
        // navigate to it.
        Text(
            Modifier.semantics { heading() },
            stringResource(R.string.screen_support_contact_title),
            BoleroTheme.typography.heading
        )
        Spacer(Modifier.size(16.dp))
        // When showAcademy is false, both the message and its 24dp spacer are skipped, so the
        // contact layout comes right after the 16dp spacer.
        if (showAcademy) {
            ContextualMessage(
                message = BoleroMessage.Info(
                    title = stringResource(R.string.screen_support_caption),
                    description = stringResource(R.string.screen_support_description),
                ),
                icon = R.drawable.ic_support,
                actionText = stringResource(R.string.screen_support_visit),
                onClick = DocumentNavigationAction(controls, resources, 0)
            )
            Spacer(Modifier.size(24.dp))
        }
        // The phone handler is a lambda that creates a new ScreenActionFunction on each click and
        // invokes it. The mail handler is a MailContactAction object passed directly and is the
        // only one that receives showContact.
        ContactLayout(
            onPhoneClicked = { ScreenActionFunction(controls, resources, context, 1).invoke() },
            onMailClicked = MailContactAction(0, controls, context, resources, showContact)
        )
    }
}
