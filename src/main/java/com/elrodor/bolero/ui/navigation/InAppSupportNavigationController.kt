/*
 * Takes a screenshot of the activity, keeps its Uri in screenshotUri, then opens the support
 * destination with the tags' names joined by commas into one argument.
 */
package com.elrodor.bolero.ui.navigation

import android.app.Activity
import android.net.Uri
import androidx.navigation.NavController
import com.elrodor.bolero.data.model.local.support.SupportTag
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.util.ScreenshotUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class InAppSupportNavigationController(
    private val navController: NavController,
    private val scope: CoroutineScope,
    private val activity: Activity,
) {
    /**
     * Stays null until a capture succeeds; a failed capture leaves the previous value in place.
     */
    var screenshotUri: Uri? = null

    fun navigateToSupport(supportTag: SupportTag) {
        navigateToOverview(listOf(supportTag))
    }

    fun navigateToOverview(supportTags: List<SupportTag>) {
        scope.launch(Dispatchers.Main) {
            try {
                screenshotUri = ScreenshotUtil.takeScreenshot(activity)
            } catch (e: Exception) {
                Timber.d(e, "Failed to take screenshot")
            }
            // Runs even when the screenshot throws, so support still opens.
            navController.navigate(MainDestination.Support(supportTags.joinToString(separator = ",") { it.name }))
        }
    }
}
