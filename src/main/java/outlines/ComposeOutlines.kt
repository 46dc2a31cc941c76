package outlines

import androidx.compose.runtime.Composer

/** Code the minifier outlined from the compiled composables: shared tails of their when-branches. */
object ComposeOutlines {

    /**
     * The exhausted branch of a when over a sealed state inside a composable: it opens and closes
     * the branch's own replace group [key], as every branch does, and gives the exception the
     * caller throws.
     */
    @JvmStatic
    fun noWhenBranchMatched(key: Int, composer: Composer, unused: Boolean): Throwable {
        composer.startReplaceGroup(key)
        composer.endReplaceGroup()
        return NoWhenBranchMatchedException()
    }
}
