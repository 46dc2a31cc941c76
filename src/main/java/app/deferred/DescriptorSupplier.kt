@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.deferred

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonArraySerializer
import kotlinx.serialization.json.JsonLiteralSerializer
import kotlinx.serialization.json.JsonNullSerializer
import kotlinx.serialization.json.JsonObjectSerializer
import kotlinx.serialization.json.JsonPrimitiveSerializer

/**
 * Gives the descriptor of one JSON element kind, selected by [kind], when first asked for it: the
 * element descriptors of a JSON element refer to each other, so they are built on demand.
 */
class DescriptorSupplier(val kind: Int) : () -> SerialDescriptor {
    override fun invoke(): SerialDescriptor = when (kind) {
        2 -> JsonPrimitiveSerializer.descriptor
        3 -> JsonNullSerializer.descriptor
        4 -> JsonLiteralSerializer.descriptor
        5 -> JsonObjectSerializer.descriptor
        6 -> JsonArraySerializer.descriptor
        else -> throw IllegalArgumentException("No JSON element descriptor of kind $kind")
    }
}
