/*
 * Turns a Compose state value into optional header text, returning null whenever no text should
 * show.
 */
package com.elrodor.bolero.ui.screen.main.home

import androidx.compose.runtime.State
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.BoleroResources

// The variant selects between the account warning text and the order count text.
class HomeHeaderText(
    val state: State<*>,
    val resources: BoleroResources,
    val variant: Int,
) : () -> String? {
    override fun invoke(): String? = when (variant) {
        // Variant 0 expects a Boolean state; a value of any other type throws on the cast.
        0 -> if (state.value as Boolean) resources.getString(R.string.home_empty_header_title) else null
        else -> {
            // Other variants expect a Number: a value of 3 gives the formatted accounts string
            // with "3", while 0 or less gives null.
            if ((state.value as Number).toLong() > 0) {
                resources.getFormattedString(R.string.home_accounts_size, (state.value as Number).toLong().toString())
            } else {
                null
            }
        }
    }
}
