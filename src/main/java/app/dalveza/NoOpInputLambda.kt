/*
 * Provides four shared functions of type (String, Composer, Int) -> Any? that compose nothing but
 * an empty group and always return null. Each companion instance fixes one variant, so the group
 * key it emits stays the same across calls.
 */
package app.dalveza

import androidx.compose.runtime.Composer

public class NoOpInputLambda(private val variant: Int) : (String, Composer, Int) -> Any? {
    // Opens and closes an empty group under a variant-specific key and yields no result.
    public override fun invoke(input: String, composer: Composer, flags: Int): Any? {
        // Variants 0, 1 and 2 each have their own branch; 3 and any other value use the else key.
        when (variant) {
            0 -> {
                val impl = composer as Composer
                impl.startReplaceGroup(-1609051311)
                impl.endReplaceGroup()
                return null
            }
            1 -> {
                val impl = composer as Composer
                impl.startReplaceGroup(1152625386)
                impl.endReplaceGroup()
                return null
            }
            2 -> {
                val impl = composer as Composer
                impl.startReplaceGroup(965915541)
                impl.endReplaceGroup()
                return null
            }
            else -> {
                val impl = composer as Composer
                impl.startReplaceGroup(1367356536)
                impl.endReplaceGroup()
                return null
            }
        }
    }

    /**
     * FIRST to FOURTH map to variants 0 to 3, so FOURTH takes the else branch.
     */
    public companion object {
        public val FIRST: NoOpInputLambda = NoOpInputLambda(0)
        public val SECOND: NoOpInputLambda = NoOpInputLambda(1)
        public val THIRD: NoOpInputLambda = NoOpInputLambda(2)
        public val FOURTH: NoOpInputLambda = NoOpInputLambda(3)
    }
}
