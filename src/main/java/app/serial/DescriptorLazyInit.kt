@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package app.serial

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.Platform_commonKt
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt
import kotlinx.serialization.internal.PluginHelperInterfacesKt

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
                // A null descriptor.b or a null result falls back to PluginHelperInterfacesKt.a.
                descriptor.b?.b() ?: PluginHelperInterfacesKt.a
            }

            1 -> {
                val typeParams = descriptor.b?.c()?.map { it.descriptor }
                Platform_commonKt.b(typeParams)
            }

            else -> {
                // The cast fails unless descriptor.j holds a SerialDescriptor array.
                val value = descriptor.j.value as Array<SerialDescriptor>
                PluginGeneratedSerialDescriptorKt.a(descriptor, value)
            }
        }
    }
}
