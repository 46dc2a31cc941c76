/*
 * Reports analytics to the Dynatrace agent: each tracked screen opens a user action, events become
 * JSON payloads sent as custom segments, and logMessage sets the session's user identifier.
 * currentAction is shared by trackScreen, logEvent and flush: trackScreen leaves the previous
 * action before opening a new one, logEvent reports event names into whichever action is open, and
 * flush leaves it and clears it. languageParameter is kept from setLanguage and added to every
 * action that trackScreen opens after that call, so setLanguage must come before trackScreen for
 * the screen to carry the language.
 */
package com.elrodor.bolero.data.provider.analytics

import android.os.SystemClock
import com.dynatrace.android.agent.AdkSettings
import com.dynatrace.android.agent.Core
import com.dynatrace.android.agent.CustomSegment
import com.dynatrace.android.agent.DTXAction
import com.dynatrace.android.agent.Dynatrace
import com.dynatrace.android.agent.EventType
import com.dynatrace.android.agent.Global
import com.dynatrace.android.agent.TimeLineProvider
import com.dynatrace.android.agent.conf.DataCollectionLevel
import com.dynatrace.android.agent.conf.UserPrivacyOptions
import com.dynatrace.android.agent.data.Session
import com.dynatrace.android.agent.events.eventsapi.CopyAttributeFilter
import com.dynatrace.android.agent.events.eventsapi.EnrichmentAttributesGenerator
import com.dynatrace.android.agent.events.eventsapi.EventMetrics
import com.dynatrace.android.agent.events.eventsapi.EventMetricsAggregatorFactory
import com.dynatrace.android.agent.events.eventsapi.EventPayloadGenerator
import com.dynatrace.android.agent.events.eventsapi.EventPayloadUtility
import com.dynatrace.android.agent.events.eventsapi.EventSegment
import com.dynatrace.android.agent.metrics.AndroidMetrics
import com.dynatrace.android.agent.util.Utility
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsScreenParameters
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import org.json.JSONObject
import timber.log.Timber

class DynatraceProvider : AnalyticsHandler {
    /**
     * Null before the first trackScreen and after flush; while null, the safe calls in logEvent,
     * flush and trackScreen do nothing.
     */
    internal var currentAction: DTXAction? = null
    /**
     * Replacing it does not change the action already open; only actions opened later get the new
     * value.
     */
    private var languageParameter: AnalyticsScreenParameters.LanguageParameter? = null

    override fun setEnabled(enabled: Boolean) {
        // The two branches differ only in the data collection level: USER_BEHAVIOR when enabled,
        // OFF when disabled.
        if (enabled) {
            val builder = UserPrivacyOptions.Builder()
            builder.a = DataCollectionLevel.USER_BEHAVIOR
            builder.b = true
            Dynatrace.applyUserPrivacyOptions(UserPrivacyOptions(builder))
        } else {
            val builder = UserPrivacyOptions.Builder()
            builder.a = DataCollectionLevel.OFF
            builder.b = true
            Dynatrace.applyUserPrivacyOptions(UserPrivacyOptions(builder))
        }
    }

    override fun logEvent(event: AnalyticsEvent) {
        Timber.Forest.d("event: ${event.eventName}")
        currentAction?.a(event.eventName)
        // Null parameters give an empty object; each value is wrapped as a JSON primitive, and the
        // object is serialized and parsed again into the org.json form that the payload generator
        // takes.
        val json = buildJsonObject {
            event.parameters?.forEach {
                Timber.Forest.d("event value: ${it.key} - ${it.value}")
                put(it.key, JsonPrimitive(it.value))
            }
        }
        val data = JSONObject(json.toString())
        val eventType = event.eventName
        // Sends the event with its parameters as a Dynatrace business event
        if (Dynatrace.c()) {
            // The timestamp is taken once, before the type check, and used for every attribute
            // generated for this event.
            val timestamp = SystemClock.elapsedRealtimeNanos() + TimeLineProvider.e.b
            // A null or empty event name sends nothing; the rejection is only logged when Global.a
            // is set.
            if (!eventType.isNullOrEmpty()) {
                val session = Session.l
                val metrics: EventMetrics = EventMetricsAggregatorFactory.a().a(session, AdkSettings.m.g, AndroidMetrics.a())
                val generator = EnrichmentAttributesGenerator()
                generator.c(timestamp)
                generator.b(metrics)
                val enrichedAttributes = generator.a(eventType, data)
                val payload = EventPayloadGenerator(CopyAttributeFilter()).a(enrichedAttributes, data)
                // A null payload means the event is dropped without anything being sent.
                if (payload == null) {
                    if (Global.a) {
                        Utility.h(Core.a, "Event \"$eventType\" has been discarded")
                    }
                } else {
                    // If UTF-8 encoding fails, the fallback escapes only & and = so the payload
                    // cannot split into extra key-value pairs, e.g. a=b&c becomes a%3Db%26c.
                    val encodedPayload = try {
                        URLEncoder.encode(payload, "UTF-8")
                    } catch (e: UnsupportedEncodingException) {
                        if (Global.a) {
                            Utility.j(Utility.a, e.toString())
                        }
                        payload.replace("&", "%26").replace("=", "%3D")
                    }
                    val segmentPayload = EventPayloadUtility.b(encodedPayload)
                    val segmentBuilder = EventSegment.Builder()
                    // The segment uses the same session that was passed to the metrics aggregator
                    // above.
                    segmentBuilder.e(session)
                    segmentBuilder.d(Core.m.c)
                    segmentBuilder.b(eventType)
                    segmentBuilder.f(segmentPayload)
                    segmentBuilder.c()
                    val segment: CustomSegment = segmentBuilder.a()
                    Core.j.b()
                    Core.f(segment, segment.l)
                }
            } else if (Global.a) {
                Utility.h(Core.a, "Cannot send biz event whose type is 'null' or empty")
            }
        }
        // The separator is logged on every call, including calls where nothing was sent.
        Timber.Forest.d("----------")
    }

    override fun logMessage(message: String) {
        Timber.Forest.d("setAccountId: $message")
        // Identifies the current Dynatrace user with the account id
        if (Dynatrace.c()) {
            val session = Session.c(false)
            // The stored identifier changes only when the session allows IDENTIFY_USER; an empty
            // message clears it to null. Core.a is called with session.e either way, even if it
            // was left unchanged.
            if (session.i.a(EventType.IDENTIFY_USER)) {
                session.e = if (message.isNullOrEmpty()) null else message
            }
            Core.a(session.e, 12, 0L, null, session, AdkSettings.m.c)
        }
    }

    override fun flush() {
        Timber.Forest.d("Exit Screen: $currentAction")
        // After this, events reach no action until trackScreen opens a new one.
        currentAction?.leaveAction()
        currentAction = null
    }

    override fun trackScreen(screen: AnalyticsScreen) {
        Timber.Forest.d("Screen: ${screen.screenName}")
        // Leaving the previous action first means this provider keeps at most one action open. For
        // screenName Home the new action is named "Open screen Home".
        currentAction?.leaveAction()
        val openScreen = "Open screen ${screen.screenName}"
        currentAction = Dynatrace.enterAction(openScreen)
        screen.parameters.forEach {
            Timber.Forest.d("Screen value: ${it.key} - ${it.value}")
            currentAction?.c(it.key, it.value)

        }
        languageParameter?.let {
            // The language is added after the screen's own parameters.
            currentAction?.c(it.key, it.value)
        }
        Timber.Forest.d("----------")
    }

    override fun setLanguage(parameter: AnalyticsScreenParameters.LanguageParameter) {
        languageParameter = parameter
    }
}
