/*
 * Formats the incoming structured communication for display, wrapping a 12-character value in +++
 * markers with slashes at the separator positions.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer

import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountExternalResponse
import com.elrodor.bolero.util.OGMUtil

class ExternalResponseMapper {
    operator fun invoke(response: CashAccountExternalResponse): String {
        val input = response.incomingOGM
        // Only a 12 character structured communication is wrapped in +++ and split by slashes
        if (input.length != 12) return input
        val builder = StringBuilder("+++")
        // A slash goes before the character at each separator index, not after it.
        input.forEachIndexed { index, char ->
            if (OGMUtil.separatorPositions.contains(index)) {
                builder.append("/")
            }
            builder.append(char)
        }
        return builder.append("+++").toString()
    }

}
