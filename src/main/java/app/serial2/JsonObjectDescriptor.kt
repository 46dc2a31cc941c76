/*
 * Describes JSON objects to kotlinx.serialization under its own serial name with MAP kind and
 * non-nullable, non-inline flags, while element index, count, annotations and descriptors come
 * from the descriptor of a String-to-JsonElement map.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.serial2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.json.JsonElementSerializer

internal object JsonObjectDescriptor : SerialDescriptor {
    /**
     * Shared by the element queries below, so keys are described as strings and values as JSON
     * elements.
     */
    private val MAP_DESCRIPTOR = MapSerializer(String.serializer(), JsonElementSerializer).descriptor
    private val objectDescriptor = "kotlinx.serialization.json.JsonObject"

    /**
     * Name lookup is forwarded unchanged to the map descriptor.
     */
    override fun getElementIndex(name: String): Int = MAP_DESCRIPTOR.getElementIndex(name)

    @ExperimentalSerializationApi
    override val serialName: String get() = objectDescriptor

    @ExperimentalSerializationApi
    override val kind: SerialKind get() = StructureKind.MAP

    override val annotations: List<Annotation>
        get() = emptyList()

    override val elementsCount: Int
        get() = MAP_DESCRIPTOR.elementsCount

    /**
     * Names are the decimal index, e.g. 1 gives "1", built without asking the map descriptor.
     */
    override fun getElementName(index: Int): String {
        return index.toString()
    }

    override val isNullable: Boolean
        get() = false

    override val isInline: Boolean
        get() = false

    override fun getElementAnnotations(index: Int): List<Annotation> {
        return MAP_DESCRIPTOR.getElementAnnotations(index)
    }

    override fun getElementDescriptor(index: Int): SerialDescriptor {
        return MAP_DESCRIPTOR.getElementDescriptor(index)
    }

    /**
     * No key or value slot is ever reported optional.
     */
    override fun isElementOptional(index: Int): Boolean {
        // The delegate still validates the index.
        return false.also { MAP_DESCRIPTOR.isElementOptional(index) }
    }
}
