@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.node.ComposeUiNode

/** The node updates a layout emitted by hand makes, as its decompiled code calls them. */
internal object NodeUpdates {
    /**
     * Remembers [value] and hands [key] to [block] on the node being emitted (the composite key
     * hash of a layout node); the caller has checked that the remembered value differs.
     */
    fun setCompositeKeyHash(value: Int, composer: Composer, key: Int, block: ComposeUiNode.(Int) -> Unit) {
        composer.updateRememberedValue(value)
        composer.apply(key, block)
    }
}
