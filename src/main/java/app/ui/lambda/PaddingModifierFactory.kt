/*
 * Adds 12 dp of padding to a modifier inside its own replaceable group. Kind 0 pads only the left
 * and right sides, and any other kind pads all four sides. The two shared instances in the
 * companion cover both cases.
 */
package app.ui.lambda

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.jvm.functions.Function3

/**
 * Padding used as a conditional modifier: [kind] 0 pads horizontally, any other value pads all sides.
 */
class PaddingModifierFactory(val kind: Int) : Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        when (kind) {
            0 -> {
                // Each branch has its own group key, so the two padding variants never share a
                // slot group.
                composer.startReplaceableGroup(-17848549)
                val result = modifier.padding(horizontal = 12.dp)
                composer.endReplaceableGroup()
                return result
            }
            else -> {
                composer.startReplaceableGroup(1761555796)
                val result = modifier.padding(12.dp)
                composer.endReplaceableGroup()
                return result
            }
        }
    }

    /**
     * HORIZONTAL uses kind 0 and ALL_SIDES uses kind 1. Any other kind would behave like
     * ALL_SIDES.
     */
    companion object {
        @JvmField
        val HORIZONTAL = PaddingModifierFactory(0)

        @JvmField
        val ALL_SIDES = PaddingModifierFactory(1)
    }
}
