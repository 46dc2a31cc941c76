package com.elrodor.bolero.data.model.responses.orders.form

import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toLowerCase
import com.elrodor.bolero.data.model.error.BoleroErrorCode
import com.elrodor.bolero.data.model.error.matchesName
import com.elrodor.bolero.data.model.local.orders.TransactionType
import com.elrodor.bolero.data.model.responses.orders.form.mifid.MifidDisclaimerType
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.util.namelookup.TranslationNameLookup
import kotlinx.serialization.Serializable

@Serializable
data class OrderFormOperationCode(
    val code: String,
    @JvmField val blockingMessage: String?,
    val isMessageBlocking: Boolean?,
    val mifidDisclaimerBlocking: Boolean?,
    val isPriipsRelevant: Boolean?,
    val kidDocument: OrderKidDocument?,
    val mifidDisclaimer: String?,
    val mifidDisclaimerTypes: List<MifidDisclaimerType>?,
    val mifidDisclaimerMSGID: String?,
) {
    val transactionType: TransactionType? get() = TransactionType.fromCode(code)

    /**
     * Finds the most appropriate localized blocking message.
     * Handles dash and dot message keys by converting them to underscore keys.
     * Falls back to the unknown error message when no translation is found.
     */
    fun getLocalizedBlockingMessage(resources: BoleroResources): CharSequence {
        TranslationNameLookup(resources, "common_exceptions_errorcodes", true)
        val unknownMessage: CharSequence = resources.context.getText(2131821055)
        // A missing code gives the generic unknown message rather than an empty text.
        if(blockingMessage == null) return unknownMessage

        var formattedBlockingMessageKey = blockingMessage.toLowerCase(Locale.current)

        var message = resources.resolveSpannedString("common_exceptions_errorcodes_$formattedBlockingMessageKey", true) // Check if we have any match like 'common_exceptions_errorcodes_msi-3085'

        if(message == null && formattedBlockingMessageKey.contains("-")){
            // Previous check failed, check for message with underscore instead of dash
            formattedBlockingMessageKey = formattedBlockingMessageKey.replace("-", "_")
            message = resources.resolveSpannedString("common_exceptions_errorcodes_$formattedBlockingMessageKey", true)
        }
        // This runs on the key after dash replacement, so "MSI-3085.A" is tried as "msi-3085.a",
        // then "msi_3085.a", then "msi_3085_a".
        if(message == null && formattedBlockingMessageKey.contains(".")){
            // Previous checks failed, check for a message by replacing dot with underscore
            val replacedKey = formattedBlockingMessageKey.replace(".", "_")
            message = resources.resolveSpannedString("common_exceptions_errorcodes_$replacedKey", true)
        }
        if(message == null){
            // The last attempt uses the code with its original casing and no dash or dot
            // replacement.
            message = resources.resolveSpannedString("common_exceptions_errorcodes_$blockingMessage", false)
        }
        val resolvedMessage = message ?: blockingMessage

        // Comparing with the raw code means a code with no translation, or one that resolves to
        // text equal to the code itself, yields the unknown message, so raw codes are never
        // returned.
        return if(resolvedMessage != blockingMessage) resolvedMessage else unknownMessage
    }

    /**
     * Checks whether this operation code contains a blocking error code.
     */
    fun hasBlockingErrorCode(): Boolean {
        // No code means nothing can block.
        if(blockingMessage == null) return false
        return listOf(BoleroErrorCode.MSI4321, BoleroErrorCode.MSI4324).any { it.matchesName(blockingMessage) }
    }
}
