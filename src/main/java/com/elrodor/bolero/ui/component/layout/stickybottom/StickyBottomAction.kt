/*
 * Runs one of three actions chosen by index, casting the two untyped arguments to the types that
 * action needs. If an index is paired with arguments of the wrong types, the cast throws
 * ClassCastException.
 */
package com.elrodor.bolero.ui.component.layout.stickybottom

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import com.elrodor.bolero.BoleroApp
import com.elrodor.bolero.ui.component.common.message.BoleroMessageController
import com.elrodor.bolero.ui.ext.isScrolledToEnd
import com.elrodor.bolero.ui.screen.auth.AuthActivity
import com.elrodor.bolero.util.IntentHelper

class StickyBottomAction(
    private val primary: Any?,
    private val index: Int,
    private val secondary: Any?,
) : Function0<Any?> {
    override operator fun invoke(): Any? = when (index) {
        0 -> @Suppress("UNCHECKED_CAST") run {
            // Index 0 repeats the elevation rule of BoleroStickyBottom. It returns false before
            // initialization and true with no scroll state; otherwise it is true only when the
            // content can scroll and has not reached the end.
            val initialized = secondary as MutableState<Boolean>
            val state = primary as ScrollState?
            if (!initialized.value) return@run false
            if (state == null) return@run true
            state.maxValue > 0 && !state.isScrolledToEnd()
        }
        1 -> @Suppress("UNCHECKED_CAST") run {
            val activity = primary as AuthActivity
            val messageController = secondary as BoleroMessageController
            (activity.applicationContext as BoleroApp).messageController = messageController
        }
        else -> @Suppress("UNCHECKED_CAST") run {
            val activity = primary as Activity
            val context = secondary as Context
            try {
                // Any other index starts the rate-app intent built from the given context. If no
                // activity resolves it, the exception is swallowed and the call returns without
                // showing anything.
                activity.startActivity(IntentHelper.createRateAppIntent(context))
            } catch (e: ActivityNotFoundException) {
                // No store that handles the listing link is installed.
            }
        }
    }
}
