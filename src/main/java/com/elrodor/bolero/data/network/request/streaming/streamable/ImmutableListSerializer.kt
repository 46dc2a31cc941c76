/*
 * Lets kotlinx.serialization read and write ImmutableList fields in the same wire format as a
 * plain list of the inner type.
 */
package com.elrodor.bolero.data.network.request.streaming.streamable

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.listSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalSerializationApi::class)
internal class ImmutableListSerializer<T>(innerSerializer: KSerializer<T>) : KSerializer<ImmutableList<T>> {
    /**
     * Decoding builds an ordinary list first and then copies it into an immutable one; encoding
     * needs no conversion because an ImmutableList is already a List.
     */
    private val listSerializer = ListSerializer(innerSerializer)
    /**
     * listSerialDescriptor is experimental API, hence the opt-in above.
     */
    private val classDescriptor = listSerialDescriptor(innerSerializer.descriptor)

    override val descriptor: SerialDescriptor
        get() = classDescriptor

    override fun deserialize(decoder: Decoder): ImmutableList<T> {
        return listSerializer.deserialize(decoder).toImmutableList()
    }

    override fun serialize(encoder: Encoder, value: ImmutableList<T>) {
        listSerializer.serialize(encoder, value)
    }
}
