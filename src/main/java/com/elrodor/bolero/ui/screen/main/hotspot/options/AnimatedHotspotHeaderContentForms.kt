package com.elrodor.bolero.ui.screen.main.hotspot.options

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse

/**
 * The options screen's animated header in the composable form its shared lambda holds (animated
 * scope, summary, composer, changed flags): it runs [AnimatedHotspotHeaderContent] for the summary.
 */
object AnimatedHotspotHeaderContent : Function4<AnimatedContentScope, HotspotSummaryResponse?, Composer, Int, Unit> {
    /** The one instance, under the name the compiled shared lambda reads. */
    @JvmField
    val instance = this

    private val content: @Composable AnimatedContentScope.(HotspotSummaryResponse?) -> Unit = { this.AnimatedHotspotHeaderContent(it) }

    // A plain cast: a cast to Function4 asks the lambda's arity, which a ComposableLambda answers with its first (2).
    override fun invoke(scope: AnimatedContentScope, summary: HotspotSummaryResponse?, composer: Composer, changed: Int) {
        (content as ComposableLambda).invoke(scope, summary, composer, changed)
    }
}
