/*
 * Passes each analytics call straight to FirebaseAnalytics: consent flags, events and screen views
 * as string bundles, the user id, and a default language parameter. Unlike the other calls,
 * setLanguage attaches its value to events logged later rather than to a single event. flush has
 * nothing to send.
 */
package com.elrodor.bolero.data.provider.analytics

import android.os.Bundle
import com.google.firebase.analytics.ConsentBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsScreenParameters
import timber.log.Timber

/**
 * Holds no state of its own; every call builds its data and passes it straight to
 * firebaseAnalytics.
 */
class FirebaseAnalyticsProvider(private val firebaseAnalytics: FirebaseAnalytics) : AnalyticsHandler {

    override fun setEnabled(enabled: Boolean) {
        Timber.Forest.d("Setting analytics enabled: $enabled")
        val consentBuilder = ConsentBuilder()
        // One status covers both analytics and ad storage, so enabling grants both and disabling
        // denies both.
        val consentStatus = if (enabled) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
        consentBuilder.analyticsStorage = consentStatus
        consentBuilder.adStorage = consentStatus
        firebaseAnalytics.setConsent(consentBuilder.asMap())
    }

    override fun logEvent(event: AnalyticsEvent) {
        Timber.Forest.d("Logging event: ${event.eventName}")
        val eventName = event.eventName
        val parametersBuilder = ParametersBuilder()
        // Null parameters log the event with an empty bundle.
        event.parameters?.forEach {
            Timber.Forest.d("Event parameter: ${it.key} - ${it.value}")
            parametersBuilder.bundle.putString(it.key, it.value)
        }
        firebaseAnalytics.logEvent(eventName, parametersBuilder.bundle)
    }

    override fun logMessage(message: String) {
        Timber.Forest.d("Setting account id: $message")
        // The message is used as the user id without any change.
        firebaseAnalytics.setUserId(message)
    }

    /**
     * Every other call hands its data to Firebase at once, so nothing is pending here.
     */
    override fun flush() {

    }

    override fun trackScreen(screen: AnalyticsScreen) {
        Timber.Forest.d("Logging screen view: ${screen.screenName}")
        val parametersBuilder = ParametersBuilder()
        val bundle = parametersBuilder.bundle
        // A screen parameter keyed SCREEN_NAME overwrites this value, because Bundle keeps the
        // last value put for a key.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screen.screenName)
        screen.parameters.forEach {
            Timber.Forest.d("Screen parameter: ${it.key} - ${it.value}")
            bundle.putString(it.key, it.value)
        }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, parametersBuilder.bundle)
    }

    override fun setLanguage(parameter: AnalyticsScreenParameters.LanguageParameter) {
        Timber.Forest.d("Setting language: $parameter")
        val bundle = Bundle()
        bundle.putString(parameter.key, parameter.value)
        // Firebase attaches this language to events logged after this call.
        firebaseAnalytics.setDefaultEventParameters(bundle)
    }

}
