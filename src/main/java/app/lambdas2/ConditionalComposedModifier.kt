package app.lambdas2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ConditionalComposedModifier(
    val enabled: Boolean,
    val content: (Modifier, Composer, Int) -> Modifier
) : Function3<Modifier, Composer, Int, Modifier> {

    override fun invoke(modifier: Modifier, composer: Composer, p3: Int): Modifier {
        val impl = composer as Composer
        // startReplaceGroup and endReplaceGroup() bracket the branch on every path. Keep them paired so the same calls run
        // whether or not enabled is set.
        impl.startReplaceGroup(-2044160831)
        val result = when (enabled) {
            // p3 and 14 passes on only bits 1 to 3 of p3 and clears the rest.
            true -> modifier.then(content(modifier, impl, p3 and 14))
            else -> modifier
        }
        impl.endReplaceGroup()
        return result
    }

}
