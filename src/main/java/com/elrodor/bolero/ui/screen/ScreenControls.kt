/*
 * Groups the window size class, UI controllers, navigation and app services that screens and
 * navigators share as one value; @JvmField exposes each property to Java as a plain field.
 */
package com.elrodor.bolero.ui.screen

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.NotificationManagerCompat
import androidx.navigation.NavHostController
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.provider.analytics.AnalyticsProvider
import com.elrodor.bolero.ui.component.common.dialog.BoleroDialogController
import com.elrodor.bolero.ui.component.common.dialog.loader.BoleroLoadingController
import com.elrodor.bolero.ui.component.common.message.BoleroMessageController
import com.elrodor.bolero.ui.navigation.InAppSupportNavigationController

data class ScreenControls(
    @JvmField
    val windowSizeClass: WindowSizeClass,
    @JvmField
    val messageController: BoleroMessageController,
    @JvmField
    val dialogController: BoleroDialogController,
    @JvmField
    val notificationManager: NotificationManagerCompat,
    @JvmField
    val loadingController: BoleroLoadingController,
    @JvmField
    val navController: NavHostController,
    @JvmField
    val analyticsProvider: AnalyticsProvider,
    @JvmField
    val resources: BoleroResources,
    @JvmField
    val inAppSupportNavigationController: InAppSupportNavigationController,
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it and each copy gets
     * its own busy state starting at false; composables reading it recompose when it changes.
     */
    val busy = mutableStateOf(false)
}
