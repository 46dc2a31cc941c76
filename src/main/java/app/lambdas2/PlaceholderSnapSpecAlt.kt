package app.lambdas2

import androidx.compose.animation.core.SnapSpec
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.Composer

object PlaceholderSnapSpecAlt : Function3<Transition.Segment<*>, Composer, Int, SnapSpec<Any?>> {

    /**
     * Same as PlaceholderSnapSpec, with a different key passed to startReplaceGroup. The zero-delay SnapSpec is
     * built between the paired startReplaceGroup and endReplaceGroup() calls.
     */
    override fun invoke(p1: Transition.Segment<*>, p2: Composer, p3: Int): SnapSpec<Any?> {
        val impl = p2 as Composer
        impl.startReplaceGroup(-1820422998)
        val spec = SnapSpec<Any?>(0)
        impl.endReplaceGroup()
        return spec
    }

}
