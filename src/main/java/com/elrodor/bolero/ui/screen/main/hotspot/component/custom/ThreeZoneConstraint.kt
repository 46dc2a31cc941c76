/*
 * Stretches an element from the anchor's top to its bottom and across a horizontal gap between two
 * of four references. The gap is chosen by comparing firstThreshold with the other three
 * thresholds, and the width fills whatever space the links leave.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.custom

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/*
* fills the width between the references picked by comparing the thresholds
* */
class ThreeZoneConstraint(
    val anchor: ConstrainedLayoutReference,
    val firstThreshold: Double,
    val secondThreshold: Double,
    val thirdThreshold: Double,
    val firstRef: ConstrainedLayoutReference,
    val secondRef: ConstrainedLayoutReference,
    val thirdRef: ConstrainedLayoutReference,
    val midThreshold: Double,
    val fourthRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(anchor.top)
            bottom.linkTo(anchor.bottom)
            when {
                // Below secondThreshold, the gap ends at thirdRef's start and begins after
                // firstRef if firstThreshold exceeds thirdThreshold, else after secondRef. For
                // example, thresholds 5, 8 and 3 start the gap at firstRef's end.
                firstThreshold < secondThreshold -> {
                    when {
                        firstThreshold > thirdThreshold -> start.linkTo(firstRef.end)
                        else -> start.linkTo(secondRef.end)
                    }
                    end.linkTo(thirdRef.start)
                }

                else -> {
                    // Equal first and second thresholds also land here. The gap starts at
                    // thirdRef's end and stops at firstRef's start when firstThreshold is under
                    // midThreshold, otherwise at fourthRef's start.
                    start.linkTo(thirdRef.end)
                    when {
                        firstThreshold < midThreshold -> end.linkTo(firstRef.start)
                        else -> end.linkTo(fourthRef.start)
                    }
                }
            }
            width = Dimension.fillToConstraints
        }
    }
}
