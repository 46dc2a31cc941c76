/*
 * Lays out a full-size scaffold inside the message container's box, inset for the navigation bars
 * and the on-screen keyboard, and places the auth navigation host in its content slot.
 */
package com.elrodor.bolero.ui.screen.auth

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlin.jvm.internal.Ref

internal class AuthSystemMessageContent(
    private val navController: NavHostController,
    private val controlsRef: Ref.ObjectRef<ScreenControls>,
    private val activity: AuthActivity,
) {
    @Composable
    operator fun invoke(boxScope: BoxScope) {
        // The padding values the scaffold supplies are passed on to AuthNavHostContent, which
        // applies them to the navigation host.
        BoleroScaffold(
            Modifier.fillMaxSize()
                .navigationBarsPadding().imePadding()
        ) { paddingValues ->
            AuthNavHostContent(navController, controlsRef, activity)(paddingValues)
        }
    }
}
