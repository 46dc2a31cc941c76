/*
 * Two keyboard-type getters return Phone when Build.MANUFACTURER equals "samsung", ignoring case.
 * Otherwise they return Decimal or Number respectively. Because the getters are inline, the check
 * runs again on every read.
 */
package com.elrodor.bolero.ui.ext

import android.os.Build
import androidx.compose.ui.text.input.KeyboardType

// Samsung devices get the phone keyboard instead of the requested type
inline val KeyboardType.Companion.safeKeyboardType: KeyboardType
    get() {
        val safe = if (Build.MANUFACTURER.equals("samsung", ignoreCase = true))
            KeyboardType.Phone
        else
            KeyboardType.Decimal

        return safe
    }

inline val KeyboardType.Companion.safeNumberKeyboardType: KeyboardType
    get() {
        val safe = if (Build.MANUFACTURER.equals("samsung", ignoreCase = true))
            KeyboardType.Phone
        else
            KeyboardType.Number

        return safe
    }
