/*
 * Converts a BoleroServiceError, which may be null, into an Error or Warning BoleroMessage as
 * isError decides. For a null error the text is the generic string.
 */
package com.elrodor.bolero.data.model.error

import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.data.state.BoleroMessageAction

fun BoleroServiceError?.toBoleroMessage(
    resources: BoleroResources,
    isError: Boolean = true,
    isIpp: Boolean = false,
    action: BoleroMessageAction? = null
): BoleroMessage {
    val displayMessage =
        buildString {
            append(
                this@toBoleroMessage?.toDisplayMessage(resources)
                    ?: resources.getString(
                        R.string.bolero_common_error_generic
                    )
            )
            // Outside IPP mode the code is appended to the text, for example "<text> (ABC)".
            // return@buildString only skips this suffix when there is no code.
            if (!isIpp && this@toBoleroMessage != null) {
                val errorCode = this@toBoleroMessage.errorCode ?: return@buildString
                append(" ($errorCode)")
            }
        }
    // In IPP mode the code is passed as its own field instead of in the text; in every other case
    // it is null.
    val code = if (isIpp && this@toBoleroMessage != null) this@toBoleroMessage.errorCode else null
    return if (isError) {
        BoleroMessage.Error(displayMessage, code, action = action)
    } else {
        BoleroMessage.Warning(displayMessage, code, action = action)
    }
}
