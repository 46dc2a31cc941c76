package com.elrodor.bolero.data.provider.analytics

import kotlin.reflect.KClass

/**
 * The name the tracked screen class reports (its screenName), for events that name the screen
 * they were raised on.
 */
val KClass<out AnalyticsScreen>.analyticsTrackName: String
    get() = java.getDeclaredConstructor().newInstance().screenName
