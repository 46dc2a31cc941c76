/*
 * Creates the support navigation controller once per activity and nav controller pair, reusing it
 * across recompositions.
 */
package com.elrodor.bolero.ui.navigation

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavHostController

@Composable
fun rememberInAppSupportNavigationController(
    activity: Activity,
    navController: NavHostController,
): InAppSupportNavigationController {
    // Launched work is cancelled when this composable leaves composition.
    val scope = rememberCoroutineScope()
    return remember(activity, navController) {
        InAppSupportNavigationController(navController, scope, activity)
    }
}
