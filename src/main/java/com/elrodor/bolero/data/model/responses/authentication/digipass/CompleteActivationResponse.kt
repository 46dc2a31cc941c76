/*
 * Holds the decoded body of a response with an optional registration id and a second activation
 * message, plus value-based equality, hashing and a readable string form.
 */
package com.elrodor.bolero.data.model.responses.authentication.digipass

import com.elrodor.bolero.data.model.responses.sign.RegistrationId
import com.elrodor.bolero.data.network.serializer.RegistrationIdSerializer
import kotlinx.serialization.Serializable

@Serializable
class CompleteActivationResponse(
    @Serializable(RegistrationIdSerializer::class)
    val registrationId: RegistrationId? = null,
    val messageActivation2: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompleteActivationResponse) return false

        if (registrationId != other.registrationId) return false
        if (messageActivation2 != other.messageActivation2) return false

        return true
    }

    override fun hashCode(): Int {
        // A null registration id hashes as 0 through Kotlin's nullable hashCode, so the hash of
        // such an instance comes from the message alone.
        var result = registrationId?.value.hashCode()
        result = 31 * result + messageActivation2.hashCode()
        return result
    }

    override fun toString(): String {
        return "CompleteActivationResponse(registrationId=$registrationId, messageActivation2=$messageActivation2)"
    }

}
