package com.elrodor.bolero.data.provider.analytics

import android.os.Bundle
import com.google.android.gms.internal.measurement.A_2
import com.google.android.gms.internal.measurement.B_2
import com.google.android.gms.internal.measurement.t_2
import com.google.android.gms.internal.measurement.w_2
import com.google.firebase.analytics.ConsentBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsScreenParameters
import timber.log.Timber

/**
 * Holds no state of its own; every call builds its data and passes it straight through
 * firebaseAnalytics.a.
 */
class FirebaseAnalyticsProvider(private val firebaseAnalytics: FirebaseAnalytics) : AnalyticsHandler {

    override fun setEnabled(enabled: Boolean) {
        Timber.Forest.a("Setting analytics enabled: $enabled")
        val consentBuilder = ConsentBuilder()
        // The same status goes to both consent types set on the builder, so disabling denies
        // exactly what enabling grants.
        val consentStatus = if (enabled) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
        consentBuilder.c(consentStatus)
        consentBuilder.b(consentStatus)
        val consentSettings = consentBuilder.a()
        // Only consent types that were set end up in the bundle
        val bundle = Bundle()
        when (consentSettings[FirebaseAnalytics.ConsentType.AD_STORAGE]) {
            FirebaseAnalytics.ConsentStatus.GRANTED -> bundle.putString("ad_storage", "granted")
            FirebaseAnalytics.ConsentStatus.DENIED -> bundle.putString("ad_storage", "denied")
            else -> {}
        }
        when (consentSettings[FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE]) {
            FirebaseAnalytics.ConsentStatus.GRANTED -> bundle.putString("analytics_storage", "granted")
            FirebaseAnalytics.ConsentStatus.DENIED -> bundle.putString("analytics_storage", "denied")
            else -> {}
        }
        when (consentSettings[FirebaseAnalytics.ConsentType.AD_USER_DATA]) {
            FirebaseAnalytics.ConsentStatus.GRANTED -> bundle.putString("ad_user_data", "granted")
            FirebaseAnalytics.ConsentStatus.DENIED -> bundle.putString("ad_user_data", "denied")
            else -> {}
        }
        when (consentSettings[FirebaseAnalytics.ConsentType.AD_PERSONALIZATION]) {
            FirebaseAnalytics.ConsentStatus.GRANTED -> bundle.putString("ad_personalization", "granted")
            FirebaseAnalytics.ConsentStatus.DENIED -> bundle.putString("ad_personalization", "denied")
            else -> {}
        }
        val measurement = firebaseAnalytics.a
        measurement.b(t_2(measurement, bundle, 1))
    }

    override fun logEvent(event: AnalyticsEvent) {
        Timber.Forest.a("Logging event: ${event.eventName}")
        val eventName = event.eventName
        val parametersBuilder = ParametersBuilder()
        // Null parameters still log the event with an empty bundle; a repeated key keeps the last
        // value.
        event.parameters?.forEach {
            Timber.Forest.a("Event parameter: ${it.key} - ${it.value}")
            parametersBuilder.a.putString(it.key, it.value)
        }
        val measurement = firebaseAnalytics.a
        measurement.b(A_2(measurement, null, eventName, parametersBuilder.a, false))
    }

    override fun logMessage(message: String) {
        Timber.Forest.a("Setting account id: $message")
        val measurement = firebaseAnalytics.a
        // The message is passed on as is, with no empty check.
        measurement.b(w_2(measurement, message, 0))
    }

    /**
     * Nothing is buffered between calls here, so there is nothing to flush.
     */
    override fun flush() {

    }

    override fun trackScreen(screen: AnalyticsScreen) {
        Timber.Forest.a("Logging screen view: ${screen.screenName}")
        val parametersBuilder = ParametersBuilder()
        val bundle = parametersBuilder.a
        // The screen name is put first, so a screen parameter with the same key overwrites it.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screen.screenName)
        screen.parameters.forEach {
            Timber.Forest.a("Screen parameter: ${it.key} - ${it.value}")
            bundle.putString(it.key, it.value)
        }
        val measurement = firebaseAnalytics.a
        measurement.b(A_2(measurement, null, FirebaseAnalytics.Event.SCREEN_VIEW, parametersBuilder.a, false))
    }

    override fun setLanguage(parameter: AnalyticsScreenParameters.LanguageParameter) {
        // Passed on at once, unlike the Dynatrace handler, which keeps it for later screens.
        Timber.Forest.a("Setting language: $parameter")
        val bundle = Bundle()
        bundle.putString(parameter.key, parameter.value)
        val measurement = firebaseAnalytics.a
        measurement.b(B_2(measurement, bundle))
    }

}
