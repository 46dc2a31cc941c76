package com.elrodor.bolero.data.model.local.alert

import com.elrodor.bolero.R

/**
 * A way an alert reaches the client; value is the channel name sent when creating an alert, the
 * response value its name in the alert form's channels.
 */
enum class AlertChannel(val value: String, private val responseValue: String, val labelRes: Int) {
    EMAIL("EMAIL", "email", R.string.data_alert_channel_email),
    PUSH_NOTIFICATIONS("PUSH", "pushNotifications", R.string.data_alert_channel_push);

    fun toResponseValue(): String = responseValue
}
