package com.elrodor.bolero.ui.component.common.dialog.impl

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

// Shows the default hint after a short wait, unless a hint override was given.
internal suspend fun BoleroComposeLoadingDialog.showHintAfterDelay(showHint: MutableState<Boolean>) {
    if (hintOverride == null) {
        // If the dialog leaves composition within 3 seconds, this is cancelled and the flag stays
        // false.
        delay(3.seconds)
        showHint.value = true
    }
}
