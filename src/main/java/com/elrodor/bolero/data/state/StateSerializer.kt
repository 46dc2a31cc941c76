/*
 * Serializes a Compose State<T> as only its current value, using innerSerializer. On reading, it
 * wraps the decoded value in a new MutableState, so no wrapper structure appears in the encoded
 * form.
 */
package com.elrodor.bolero.data.state

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public class StateSerializer<T>(public val innerSerializer: KSerializer<T>) : KSerializer<State<T>> {
    @OptIn(ExperimentalSerializationApi::class)
    override val descriptor: SerialDescriptor = if (innerSerializer.descriptor.kind is PrimitiveKind) {
        PrimitiveSerialDescriptor("State<${innerSerializer.descriptor.serialName}>", innerSerializer.descriptor.kind as PrimitiveKind)
    } else {
        SerialDescriptor("State<${innerSerializer.descriptor.serialName}>", innerSerializer.descriptor)
    }

    override fun deserialize(decoder: Decoder): State<T> {
        // Each decode creates a fresh mutableStateOf, which is not linked to the State that was
        // serialized.
        return mutableStateOf(decoder.decodeSerializableValue(innerSerializer))
    }

    override fun serialize(encoder: Encoder, value: State<T>) {
        encoder.encodeSerializableValue(innerSerializer, value.value)
    }
}
