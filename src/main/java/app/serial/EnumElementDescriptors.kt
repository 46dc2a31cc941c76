/*
 * Builds, when invoked, an array of empty object-kind descriptors, one per enum element, each
 * named by joining serialName and the element's name with a dot; being a function object, it can
 * produce the array lazily.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package app.serial

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.EnumDescriptor

/**
 * Creates an object-kind serial descriptor for each enum element.
 * Elements are named as SERIAL_NAME.ELEMENT_NAME.
 */
class EnumElementDescriptors(
    val elementCount: Int,
    val serialName: String,
    val enumDescriptor: EnumDescriptor
) : () -> Array<SerialDescriptor> {
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): Array<SerialDescriptor> {
        // Element i reads enumDescriptor.names[i], so elementCount must not exceed the number of
        // names.
        return Array(elementCount) { i ->
            buildSerialDescriptor("$serialName.${enumDescriptor.names[i]}", StructureKind.OBJECT) {
            }
        }
    }
}
