/*
 * Keeps app-wide settings in one preferences DataStore named "global", reached through a Context
 * extension delegate in the companion object. Each setting is exposed as a Flow that maps the
 * stored preferences to a single value, with a default used when the key is absent. A matching
 * suspend store method writes that value through edit. Because the flows read the same DataStore
 * the writes go to, their collectors receive the new value after an edit completes.
 */
package com.elrodor.bolero.data.storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.elrodor.bolero.data.model.local.cookie.BoleroCookie
import kotlinx.coroutines.flow.map

class GlobalStorage(
    private val context: Context,
) {

    /**
     * Stays false until storeLanguageChosen sets it; nothing in this class sets it back to false.
     */
    val languageChosenFlow = getSettingStorage2(context).data.map { it[languageChosenKey] ?: false }
    val onboardingNotificationsShownFlow = getSettingStorage2(context).data.map { it[onboardingNotificationsShownKey] ?: false }

    // Cookies are stored as a ";"-separated list of their names; unknown names are skipped.
    val cookiesFlow = getSettingStorage2(context).data.map {
        // A missing key yields an empty list, and a name stored twice yields that cookie twice.
        it[enabledCookiesKey]?.split(";")?.mapNotNull { name ->
            BoleroCookie.entries.find { it.name == name }
        } ?: emptyList()
    }
    val notificationPermissionRationaleShownFlow = getSettingStorage2(context).data.map { it[notificationPermissionRationaleShownKey] ?: false }
    /**
     * Unlike the other flags this defaults to true, so it reads true until
     * storeShowInAppBreakfastNews(false) is called.
     */
    val showActuaInAppFlow = getSettingStorage2(context).data.map { it[showActuaInAppKey] ?: true }
    /**
     * Reads 0L until storeViewedIpoOverviewOn has stored a value; this class does not check that
     * value.
     */
    val lastViewedIpoOverviewFlow = getSettingStorage2(context).data.map { it[lastViewedIpoOverviewKey] ?: 0L }

    val koerstBannerShownFlow = getSettingStorage2(context).data.map { it[koerstBannerShownKey] ?: false }


    suspend fun storeCookies(cookies: ArrayList<BoleroCookie>) {
        getSettingStorage2(context).edit {
            // This is the inverse of the parsing in cookiesFlow. An empty list stores an empty
            // string, which reads back as no cookies.
            it[enabledCookiesKey] = cookies.joinToString(";") { it.name }
        }
    }

    suspend fun storeKoerstBannerShown() {
        getSettingStorage2(context).edit {
            it[koerstBannerShownKey] = true
        }
    }

    suspend fun storeOnboardingNotificationsShown() {
        getSettingStorage2(context).edit {
            it[onboardingNotificationsShownKey] = true
        }
    }

    suspend fun storeShowInAppBreakfastNews(show: Boolean) {
        getSettingStorage2(context).edit {
            it[showActuaInAppKey] = show
        }
    }

    suspend fun storeViewedIpoOverviewOn(t: Long) {
        getSettingStorage2(context).edit {
            it[lastViewedIpoOverviewKey] = t
        }
    }

    suspend fun storeLanguageChosen() {
        getSettingStorage2(context).edit {
            it[languageChosenKey] = true
        }
    }

    suspend fun storeNotificationPermissionRationaleShown() {
        getSettingStorage2(context).edit {
            it[notificationPermissionRationaleShownKey] = true
        }
    }

    companion object {
        /**
         * The preferencesDataStore delegate hands out one shared DataStore for the "global" file,
         * so every getSettingStorage2 call returns the same instance.
         */
        private val Context.settingStorage by preferencesDataStore("global")
        private fun getSettingStorage2(
            context: Context,
        ): DataStore<Preferences> {
            return context.settingStorage
        }

        /**
         * These key strings are what gets persisted, so renaming one orphans any value already
         * saved under the old name.
         */
        private val languageChosenKey = booleanPreferencesKey("language_chosen")
        private val onboardingNotificationsShownKey = booleanPreferencesKey("onboarding_notifications_shown")
        private val enabledCookiesKey = stringPreferencesKey("enabled_cookies")
        private val notificationPermissionRationaleShownKey =
            booleanPreferencesKey("notification_permission_rationale_shown")
        private val lastViewedIpoOverviewKey =
            longPreferencesKey("last_viewed_ipo_overview")
        private val koerstBannerShownKey =
            booleanPreferencesKey("koerst_banner_shown")
        private val showActuaInAppKey = booleanPreferencesKey("show_actua_in_app")
    }
}
