package app.lambdas2

import androidx.compose.animation.core.SnapSpec
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.Composer

object PlaceholderSnapSpec : Function3<Transition.Segment<*>, Composer, Int, SnapSpec<Any?>> {

    /**
     * Ignores the segment and returns a SnapSpec with delay 0, so the value jumps at once. The startReplaceGroup
     * and endReplaceGroup() calls must stay paired around it.
     */
    override fun invoke(p1: Transition.Segment<*>, p2: Composer, p3: Int): SnapSpec<Any?> {
        val impl = p2 as Composer
        impl.startReplaceGroup(-1742432727)
        val spec = SnapSpec<Any?>(0)
        impl.endReplaceGroup()
        return spec
    }

}
