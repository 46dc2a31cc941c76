/*
 * Prepares AuthViewModel when the auth screen starts. It sets the analytics language, reads an SSO
 * deeplink and a start route from the intent, and then takes one of three paths. It goes straight
 * to SSO when a complete session can be reused. Otherwise it clears all session state and either
 * runs the root and version checks or opens the given destination. The deeplink must be set before
 * the session-reuse test, which requires it. startPath is read later by onAuthenticationSuccess.
 */
package com.elrodor.bolero.ui.screen.auth

import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.net.Uri
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.local.sso.SsoDeeplink
import com.elrodor.bolero.data.model.requests.normal.version.VersionCheckRequest
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsScreenParameters
import com.elrodor.bolero.onespan.helper.RootHelper
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.util.DeepLinkUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.Locale

internal suspend fun initAuthViewModel(
    viewModel: AuthViewModel,
    intent: Intent,
    authDestination: AuthDestination?,
    context: Context,
    assets: AssetManager,
    navigator: AuthViewModel.Navigator,
    scope: CoroutineScope,
) {
    //Init Analytics
    val languageParameter =
        AppCompatDelegate.getApplicationLocales()[0]?.language?.lowercase(Locale.ROOT).let {
            // The first application locale is lowercased; a missing locale or any language other
            // than en or fr maps to DUTCH. For example, "FR" becomes "fr" and maps to FRENCH,
            // while "de" or null maps to DUTCH.
            when (it) {
                "en" -> AnalyticsScreenParameters.LanguageParameter.ENGLISH
                "fr" -> AnalyticsScreenParameters.LanguageParameter.FRENCH
                else -> AnalyticsScreenParameters.LanguageParameter.DUTCH
            }
        }
    viewModel.analyticsProvider.analyticsHandlers.forEach { handler ->
        handler.setLanguage(languageParameter)
    }
    //Init sso deeplink
    viewModel.deeplink = intent.data?.takeIf { data: Uri ->
        data.encodedPath?.let { Regex("/sso").containsMatchIn(it) } == true
    }?.let { data: Uri ->
        val token = data.getQueryParameter("token")
        val destination = data.getQueryParameter("destination")
        // A path containing /sso without a token query parameter leaves deeplink null; the
        // destination parameter may be null.
        token?.let { SsoDeeplink(it, destination) }
    }

    //Init start path
    val data = intent.data
    // Takes the first DeeplinkPath entry, in declaration order, whose pattern matches the encoded
    // path; with no intent data the result is null.
    val deeplinkPath = DeepLinkUtil.DeeplinkPath.entries.firstOrNull { path ->
        data?.encodedPath?.let { Regex(path.pattern).containsMatchIn(it) } == true
    }
    viewModel.startPath = when (deeplinkPath) {
        DeepLinkUtil.DeeplinkPath.CORPORATE_ACTIONS ->
            data?.pathSegments?.getOrNull(2)?.let {
                // The third path segment goes to Detail; for "/a/b/42" the segments are
                // ["a","b","42"], giving Detail("42"). A shorter path leaves startPath null.
                MainDestination.Communication.CorporateActions.Detail(it).routeString
            }
        DeepLinkUtil.DeeplinkPath.NEWS ->
            data?.pathSegments?.getOrNull(2)?.let { category ->
                val articleId = if (category == "bolero-live") {
                    // A bolero-live link carries its item in the video query parameter, while the
                    // other categories use the fourth path segment.
                    data.getQueryParameter("video")
                } else {
                    data.pathSegments.getOrNull(3)
                }
                articleId?.let {
                    // Only the listed categories produce a route; any other category, or a missing
                    // article id, leaves startPath null.
                    when (category) {
                        "beurs-bij-t-ontbijt", "point-bourse" ->
                            MainDestination.NewsInspiration.BreakfastNews.Article(it).routeString
                        "bolero-live", "focus-sur-actions", "bolero-topics", "aandeel-in-de-kijker" ->
                            MainDestination.NewsInspiration.Topics.Detail("BOLERO_TOPICS", it).routeString
                        else -> null
                    }
                }
            }
        // No matching deeplink pattern means no start route.
        null -> null
    }

    // Reuse the existing session for an sso deeplink when it is complete
    val sessionProvider = viewModel.sessionProvider
    // The session is reused only when there is a deeplink, all four session values are non-null
    // and a current device user exists; any gap falls through to the full reset below.
    if (viewModel.deeplink != null && sessionProvider.accessToken.value != null &&
        sessionProvider.refreshToken.value != null && sessionProvider.session.value != null &&
        sessionProvider.user.value != null
    ) {
        val currentDeviceUser = viewModel.accountProvider.getCurrentDeviceUser()
        if (currentDeviceUser != null) {
            // Navigation is switched to the main dispatcher.
            withContext(Dispatchers.Main) {
                initNavigateToSso(navigator, viewModel)
            }
            // Returning here skips the reset, so the existing session and cookies stay in place.
            return
        }
    }

    // The reset wipes cookies, the session and account state. The loop then drains the streaming
    // channel with tryReceive until it reports nothing left, discarding messages queued earlier.
    viewModel.authStore.cookieStore.removeAll()
    viewModel.sessionProvider.clearSession()
    viewModel.accountProvider.resetState()
    while (viewModel.serviceHandler.streamingDispatcher.channel.tryReceive().isSuccess) Unit

    // A null destination means a fresh start: the root check runs first, and only a passing device
    // gets the version check.
    if (authDestination == null) {
        try {
            // Any exception, including a failure of the detection itself, sends the user to
            // RootProtection.
            RootHelper.checkRoot(context, assets)
        } catch (exception: Exception) {
            Timber.d(exception, "Root detection failed")
            navigator.navigateTo(AuthDestination.RootProtection)
            // Cancelling the caller's scope stops further work in it after the redirect.
            scope.cancel()
            return
        }
        // Cancelling the earlier job means a check from a previous call cannot also deliver a
        // result.
        viewModel.versionJob?.cancel()
        val viewModelScope = viewModel.viewModelScope
        val versionCheckRequest = VersionCheckRequest()
        // The handler catches uncaught failures of the launch and is also passed in for direct
        // calls; both routes end in checkVersionFailure on viewModelScope.
        val versionCheckExceptionHandler = CheckVersionExceptionHandler(viewModelScope, viewModel)
        viewModel.versionJob = viewModelScope.launch(versionCheckExceptionHandler) {
            requestVersionCheck(
                viewModel.serviceHandler,
                versionCheckRequest,
                versionCheckExceptionHandler,
                viewModelScope,
                viewModel,
            )
        }
    } else {
        // An explicit destination is opened directly, without the root or version checks, after
        // the reset above.
        navigator.navigateTo(authDestination)
    }
}
