package com.elrodor.bolero.ui.screen.main.hotspot.insights

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.ui.component.layout.header.hotspot.BoleroHotspotHeader

/**
 * The insights screen's animated header in the composable form its shared lambda holds (animated
 * scope, summary, composer, changed flags): the hotspot header of the summary, which may be null
 * while it loads.
 */
internal object HotspotHeaderContent : Function4<AnimatedContentScope, HotspotSummaryResponse?, Composer, Int, Unit> {
    private val content: @Composable AnimatedContentScope.(HotspotSummaryResponse?) -> Unit = { BoleroHotspotHeader(it) }

    // A plain cast: a cast to Function4 asks the lambda's arity, which a ComposableLambda answers with its first (2).
    override fun invoke(scope: AnimatedContentScope, summary: HotspotSummaryResponse?, composer: Composer, changed: Int) {
        (content as ComposableLambda).invoke(scope, summary, composer, changed)
    }
}
