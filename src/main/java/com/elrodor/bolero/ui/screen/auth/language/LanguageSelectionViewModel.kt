/*
 * Handles a chosen language tag on the IO dispatcher. It records that a language was chosen, sends
 * an analytics event, navigates to the landing destination on the main thread, and applies the tag
 * as the app locale on the activity's UI thread. controls and navigator are lateinit and are set
 * by the screen. navigator must be a LanguageSelectionNavigator. deviceUserStorage is taken as a
 * constructor parameter but not stored.
 */
package com.elrodor.bolero.ui.screen.auth.language

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.data.provider.analytics.AnalyticsProvider
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsEventParameters.LanguageSelectParameter
import com.elrodor.bolero.data.storage.GlobalStorage
import com.elrodor.bolero.onespan.data.DeviceUserStorage
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.AuthDestination
import com.elrodor.bolero.util.ext.navigateSafely
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LanguageSelectionViewModel(
    private val globalStorage: GlobalStorage,
    deviceUserStorage: DeviceUserStorage,
    private val analyticsProvider: AnalyticsProvider
) : ViewModel() {

    /**
     * Reading either field before the screen assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var controls: ScreenControls
    lateinit var navigator: Navigator

    fun onLanguageSelected(language: String) {
        viewModelScope.launch(Dispatchers.IO) {
            globalStorage.storeLanguageChosen()
            // Only the exact tags "en", "fr" and "nl" map to their own parameter; any other tag,
            // including a regional one like "en-GB", is reported as DUTCH.
            analyticsProvider.trackEvent(
                AnalyticsEvent.LanguageSelectEvent(
                    eventName = "language_select",
                    parameters = listOf(
                        when (language) {
                            "en" -> LanguageSelectParameter.ENGLISH
                            "fr" -> LanguageSelectParameter.FRENCH
                            "nl" -> LanguageSelectParameter.DUTCH
                            else -> LanguageSelectParameter.DUTCH
                        }
                    )
                )
            )
            // The child coroutine runs independently of the locale change below, so their order is
            // not fixed.
            launch(Dispatchers.Main) {
                controls.navController.navigateSafely(AuthDestination.Landing)
            }

            // This cast throws ClassCastException if navigator holds any other Navigator
            // implementation.
            val activity = (navigator as LanguageSelectionNavigator).activity
            activity.runOnUiThread {
                // forLanguageTags parses the tag string into a locale list, which is set as the
                // application's locales.
                AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(language))
            }
        }
    }

    /**
     * Marker interface with no members; the view model reaches the activity only through the cast
     * above.
     */
    interface Navigator
}
