/*
 * Holds one registrationId field, which RegistrationIdSerializer decodes instead of the default
 * serialization.
 */
package com.elrodor.bolero.data.model.responses.sign

import com.elrodor.bolero.data.network.serializer.RegistrationIdSerializer
import kotlinx.serialization.Serializable

@Serializable
data class SignResponse(@Serializable(with = RegistrationIdSerializer::class) val registrationId: RegistrationId)
