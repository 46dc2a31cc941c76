/*
 * Logs at debug level, under the Firebase Messaging tag, that the given FCM token could not be
 * set; the error value is ignored.
 */
package com.elrodor.bolero.ui.screen.main

import com.elrodor.bolero.data.model.error.BoleroServiceError
import timber.log.Timber

internal class FcmTokenFailureHandler(
    private val token: String,
) : suspend (BoleroServiceError) -> Unit {
    override suspend fun invoke(it: BoleroServiceError) {
        Timber.tag("Firebase Messaging").d("FCM token could not be set $token")
    }
}
