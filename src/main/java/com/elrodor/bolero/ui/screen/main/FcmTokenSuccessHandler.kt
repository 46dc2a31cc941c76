/*
 * Logs at debug level, under the Firebase Messaging tag, that the given FCM token was set.
 */
package com.elrodor.bolero.ui.screen.main

import timber.log.Timber

internal class FcmTokenSuccessHandler(
    private val token: String,
) : suspend (Unit) -> Unit {
    override suspend fun invoke(it: Unit) {
        Timber.tag("Firebase Messaging").d("FCM token set $token")
    }
}
