@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package app.serial

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.compactArray
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.hashCodeImpl
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY

/**
 * Lazy initializers of a plugin-generated descriptor, selected by [kind].
 */
class DescriptorLazyInit(
    val descriptor: PluginGeneratedSerialDescriptor,
    val kind: Int
) : () -> Any? {
    /**
     * Any kind other than 0 or 1 takes the last branch.
     */
    override fun invoke(): Any? {
        return when(kind) {
            0 -> {
                // A null descriptor.generatedSerializer or a null result falls back to EMPTY_SERIALIZER_ARRAY.
                descriptor.generatedSerializer?.childSerializers() ?: EMPTY_SERIALIZER_ARRAY
            }

            1 -> {
                val typeParams = descriptor.generatedSerializer?.typeParametersSerializers()?.map { it.descriptor }
                typeParams.compactArray()
            }

            else -> {
                // The cast fails unless descriptor.typeParameterDescriptors holds a SerialDescriptor array.
                val value = descriptor.typeParameterDescriptors as Array<SerialDescriptor>
                descriptor.hashCodeImpl(value)
            }
        }
    }
}
