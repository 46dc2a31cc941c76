/*
 * Constraint block that places an element below topRef with a 12 dp gap when the response has a
 * target price, or at the parent's top otherwise, and positions it horizontally between
 * bottomRef's start and end at the given bias.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.custom

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.elrodor.bolero.data.model.responses.hotspot.HotspotAnalystsResponse

class AnalystsConstraint(
        val response: HotspotAnalystsResponse,
        val topRef: ConstrainedLayoutReference,
        val bottomRef: ConstrainedLayoutReference,
        val bias: Double,
    ) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // The vertical anchor depends only on whether kbcTargetPrice is null. The horizontal
            // placement below applies either way, so bias 0.5 centers the element on bottomRef and
            // 0.0 aligns it to bottomRef's start.
            if (response.kbcTargetPrice != null) {
                top.linkTo(topRef.bottom, 12.dp)
            } else {
                top.linkTo(parent.top)
            }
            linkTo(start = bottomRef.start, end = bottomRef.end, bias = bias.toFloat())
        }
    }
}
