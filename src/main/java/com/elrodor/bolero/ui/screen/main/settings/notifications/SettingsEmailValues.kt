package com.elrodor.bolero.ui.screen.main.settings.notifications

import com.elrodor.bolero.data.model.responses.settings.SettingsEmail
import com.elrodor.bolero.ui.screen.main.settings.notifications.state.NotificationItem

/** The address an update asked for (the e-mail's value). */
internal val SettingsEmail.newValue: String?
    get() = value

/** The address on record before that update (the e-mail's oldValue). */
internal val SettingsEmail.currentValue: String?
    get() = oldValue

/** An item's current switch value, for callers that read it as a call. */
internal fun NotificationItem.isChecked(): Boolean = checkedState.value
