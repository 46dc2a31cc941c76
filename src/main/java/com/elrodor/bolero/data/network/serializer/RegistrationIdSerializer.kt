/*
 * Converts a RegistrationId to and from JSON. Reading accepts any JSON primitive and keeps its
 * text content, and writing always emits the value as a string.
 */
package com.elrodor.bolero.data.network.serializer

import com.elrodor.bolero.data.model.responses.sign.RegistrationId
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive

object RegistrationIdSerializer : KSerializer<RegistrationId> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("RegistrationId", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): RegistrationId {
        // The cast ties reading to the JSON format, so any other decoder fails with a
        // ClassCastException.
        val input = decoder as JsonDecoder
        val values = input.decodeJsonElement()
        if (values !is JsonPrimitive) throw SerializationException("Unexpected type for registrationId")
        // content gives the unquoted text, so the number 123 and the string "123" both yield value
        // "123".
        return RegistrationId(
            value = values.content
        )
    }

    override fun serialize(encoder: Encoder, value: RegistrationId) {
        encoder.encodeString(value.value)
    }
}
