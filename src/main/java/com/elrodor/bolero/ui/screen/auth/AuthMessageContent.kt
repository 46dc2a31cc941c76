/*
 * Places the auth scaffold and navigation inside the system message container tied to the given
 * message controller. The navigation controller, controls ref and activity are only passed through
 * to the inner content.
 */
package com.elrodor.bolero.ui.screen.auth

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.elrodor.bolero.ui.component.common.message.BoleroMessageController
import com.elrodor.bolero.ui.component.common.message.BoleroSystemMessageContainer
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlin.jvm.internal.Ref

internal class AuthMessageContent(
    private val messageController: BoleroMessageController,
    private val navController: NavHostController,
    private val controlsRef: Ref.ObjectRef<ScreenControls>,
    private val activity: AuthActivity,
) {
    @Composable
    operator fun invoke() {
        BoleroSystemMessageContainer(
            messageController
        ) {
            // The container's content lambda has a box scope receiver, and this forwards that
            // scope as the argument AuthSystemMessageContent expects.
            AuthSystemMessageContent(
                navController,
                controlsRef,
                activity
            )(this)
        }
    }
}
