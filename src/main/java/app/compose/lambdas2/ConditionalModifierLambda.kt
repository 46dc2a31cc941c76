package app.compose.lambdas2

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.animation.animateContentSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A single Function3 serving four cases picked by caseIndex. Every branch brackets its modifier
 * work between startReplaceGroup with a branch-specific constant and endReplaceGroup(), so keep that pair matched when
 * editing a branch.
 */
class ConditionalModifierLambda(
    val caseIndex: Int
) : Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        changed: Int
    ): Modifier {
        // Any caseIndex outside 0..2 falls to else, which builds the same modifier as case 2 under
        // a different constant.
        return when (caseIndex) {
            0 -> {
                (composer as Composer).startReplaceGroup(-828294836)
                val value = modifier.fillMaxHeight(1.0f).width(1.dp)
                composer.endReplaceGroup()
                value
            }
            1 -> {
                (composer as Composer).startReplaceGroup(-1805990861)
                val value = modifier.fillMaxWidth(1.0f).height(1.dp)
                composer.endReplaceGroup()
                value
            }
            2 -> {
                (composer as Composer).startReplaceGroup(-1586480651)
                val value = modifier.animateContentSize()
                composer.endReplaceGroup()
                value
            }
            else -> {
                (composer as Composer).startReplaceGroup(-2053025156)
                val value = modifier.animateContentSize()
                composer.endReplaceGroup()
                value
            }
        }
    }

    /**
     * AnimateModifierA and AnimateModifierB differ only in the constant passed to startReplaceGroup.
     */
    companion object {
        @JvmField
        val FillWidthModifier = ConditionalModifierLambda(0)
        @JvmField
        val FillHeightModifier = ConditionalModifierLambda(1)
        @JvmField
        val AnimateModifierA = ConditionalModifierLambda(2)
        @JvmField
        val AnimateModifierB = ConditionalModifierLambda(3)
    }
}
