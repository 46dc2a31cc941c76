/*
 * Gives a composable one NotificationManagerCompat built from this Activity on first composition
 * and kept across recompositions.
 */
package com.elrodor.bolero.util.ext

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.core.app.NotificationManagerCompat

@Composable
fun Activity.rememberNotificationManagerCompat(): NotificationManagerCompat {
    return remember {
        NotificationManagerCompat.from(this)
    }
}
