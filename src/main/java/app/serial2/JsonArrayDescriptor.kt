/*
 * Describes JSON arrays to kotlinx.serialization by reporting its own serial name, LIST kind and
 * non-nullable, non-inline flags, while forwarding element index, count, annotations and
 * descriptors to the descriptor of a list of JSON elements.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.serial2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.json.JsonElementSerializer

internal object JsonArrayDescriptor : SerialDescriptor {
    /**
     * Backs the element queries below, so element shape matches a plain list of JsonElement.
     */
    private val listDescriptor = ListSerializer(JsonElementSerializer).descriptor

    private val descriptorName = "kotlinx.serialization.json.JsonArray"

    /**
     * Name-to-index lookup is left to the list descriptor.
     */
    override fun getElementIndex(name: String): Int = listDescriptor.getElementIndex(name)

    @ExperimentalSerializationApi
    override val serialName: String
        get() = descriptorName

    @ExperimentalSerializationApi
    override val kind: SerialKind
        get() = StructureKind.LIST

    override val annotations: List<Annotation>
        get() = emptyList()

    override val elementsCount: Int
        get() = listDescriptor.elementsCount

    /**
     * Names are the decimal index, e.g. 2 gives "2", built without asking the delegate.
     */
    override fun getElementName(index: Int): String {
        return index.toString()
    }

    override val isNullable: Boolean
        get() = false

    override val isInline: Boolean
        get() = false

    override fun getElementAnnotations(index: Int): List<Annotation> {
        return listDescriptor.getElementAnnotations(index)
    }

    override fun getElementDescriptor(index: Int): SerialDescriptor {
        return listDescriptor.getElementDescriptor(index)
    }

    /**
     * Every list element is reported as required.
     */
    override fun isElementOptional(index: Int): Boolean {
        // The delegate still validates the index.
        return false.also { listDescriptor.isElementOptional(index) }
    }
}
