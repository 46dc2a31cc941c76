/*
 * Defines a serializable exception that carries a message, an extra message, a numeric status and
 * an error code name, and turns them into text for the user. toDisplayMessage chooses that text in
 * order: a 429 status gives the rate-limit string; otherwise the error code is mapped to a string
 * through BoleroErrorCode or a key built from the code; failing both, it uses the message or a
 * generic string. withMessage copies the error with a new message. equals and hashCode compare all
 * four fields.
 */
package com.elrodor.bolero.data.model.error

import android.content.res.Resources
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.BoleroResources
import kotlinx.serialization.Serializable

@Serializable
class BoleroServiceError(
    override val message: String? = null,
    val extraMessage: String? = null,
    var status: Int? = null,
    val errorCode: String? = null,
) : Exception(message) {
    /**
     * Method to create a [BoleroServiceError] but readjusting the display message
     */
    fun withMessage(aMessage: String?): BoleroServiceError {
        return BoleroServiceError(
            aMessage,
            extraMessage,
            status,
            errorCode
        )
    }

    /**
     * Method to combine the [errorCode] and the [status] into a string that can be displayed to the user.
     */
    fun toDisplayMessage(boleroResources: BoleroResources): String {
        // This fallback is used whenever no specific text is found, and the server message takes
        // priority over the generic string.
        val baseMessage = message ?: boleroResources.getString(R.string.bolero_common_error_generic)
        val context = boleroResources.context

        // Rate limiting takes priority over any error code: with status 429 and code "ABC", the
        // 429 string is shown if that resource exists, and otherwise baseMessage is shown.
        if (status == 429) {
            val rateLimitMessage = try {
                context.getString(R.string.bolero_common_error_429)
            } catch (ex: Resources.NotFoundException) {
                null
            }
            return rateLimitMessage ?: baseMessage
        }

        // Without an error code there is nothing to look up, so the base message is returned.
        val errorCode = errorCode ?: return baseMessage

        // This is null when the code names no enum entry, and an entry's stringId may also be 0.
        val errorCodeStringId = errorCode.findByName()?.stringId

        // With no usable id, a resource key is built from the code, for example "ABC" becomes
        // "common_exceptions_errorcodes_ABC", and BoleroResources resolves it.
        val errorCodeMessage = if (errorCodeStringId == null || errorCodeStringId == 0) {
            boleroResources.resolveString(
                listOf(
                    "common_exceptions_errorcodes",
                    errorCode
                ).joinToString("_"),
                false
            )
        } else {
            // A missing resource gives null instead of throwing, so the base message is used.
            try {
                context.getString(errorCodeStringId)
            } catch (ex: Resources.NotFoundException) {
                null
            }
        }
        return errorCodeMessage ?: baseMessage
    }

    /**
     * Only the four constructor fields are compared, the same fields that hashCode combines.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoleroServiceError) return false

        if (message != other.message) return false
        if (extraMessage != other.extraMessage) return false
        if (status != other.status) return false
        if (errorCode != other.errorCode) return false

        return true
    }

    /**
     * Matches the IW_TINV and IW_MAINT error codes and the 401 and 410 statuses.
     */
    fun isSessionExpiredOrMaintenance(): Boolean {
        // The code is matched without regard to case, so "iw_tinv" also counts, and a 401 or 410
        // status matches even when there is no code.
        val matchingErrorCode = errorCode?.findByName()
        return matchingErrorCode == BoleroErrorCode.IW_TINV || matchingErrorCode == BoleroErrorCode.IW_MAINT || status == 401 || status == 410
    }

    override fun hashCode(): Int {
        var result = message?.hashCode() ?: 0
        result = 31 * result + (extraMessage?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (errorCode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BoleroServiceError(message=$message, extraMessage=$extraMessage, status=$status, errorCode=$errorCode)"
    }


}
