/*
 * Shows a full-screen warning whose title and description come from string resources, with one
 * button pinned at the bottom that closes the app. The scaffold padding from the caller is applied
 * so the message clears the scaffold's bars.
 */
package com.elrodor.bolero.ui.screen.auth.root

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.template.BoleroMessage as BoleroMessageComponent
import com.elrodor.bolero.ui.screen.auth.AuthActivity

@Composable
fun RootProtectionContent(activity: AuthActivity, paddingValues: PaddingValues) {
    BoleroMessageComponent(message = BoleroMessage.Warning(title = stringResource(R.string.jailbrokenshutdown_title), description = stringResource(R.string.jailbrokenshutdown_message)), vertical = Arrangement.Top, modifier = Modifier.fillMaxSize().padding(paddingValues), stickyBottom = {
        BoleroButton(text = stringResource(R.string.exit_application)) {
            // finishAffinity finishes this activity together with the activities below it that
            // share its task affinity, not just the top screen.
            activity.finishAffinity()
        }
    })
}
