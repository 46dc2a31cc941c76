/*
 * Decodes the result of registering a corporate-action choice. It holds identifiers plus separate
 * error and warning lists for the event and for its options, and every list may be null.
 */
package com.elrodor.bolero.data.model.responses.corpactions

import com.elrodor.bolero.data.model.responses.sign.RegistrationId
import com.elrodor.bolero.data.network.serializer.RegistrationIdSerializer
import kotlinx.serialization.Serializable

/**
 * registrationId has neither a default nor a nullable type, so decoding fails when it is absent;
 * it is read through RegistrationIdSerializer.
 */
@Serializable
data class CorporateActionRegisterResponse(
    val uuid: String?,
    @Serializable(with = RegistrationIdSerializer::class) val registrationId: RegistrationId,
    val itemId: Long?,
    val corporateActionRegisterEventErrors: List<Error>?,
    val corporateActionRegisterEventWarnings: List<Warning>?,
    val corporateActionRegisterOptionErrors: List<Error>?,
    val corporateActionRegisterOptionWarnings: List<Warning>?,
) {

    /**
     * Each error ties a message id to an option through a Float optionId.
     */
    @Serializable
    data class Error(
        val optionId: Float,
        val errorMessageId: String
    )

    /**
     * Each warning has the same shape as Error, keyed by optionId.
     */
    @Serializable
    data class Warning(
        val optionId: Float,
        val warningMessageId: String
    )

}
