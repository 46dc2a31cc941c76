@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.screen.main.hotspot.insights.pages

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.invokeComposable
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel

// The pages that the restart lambda CurrencyTileContent composes with an explicit composer and
// changed flags, as in the tiles' ComposerCalls.

/** The sector allocation page, composed into [composer]. */
fun HotspotInsightsSectorAllocationPage(changed: Int, composer: Composer, screenControls: ScreenControls, viewModel: HotspotViewModel) =
    invokeComposable(composer) { HotspotInsightsSectorAllocationPage(screenControls, viewModel) }

/** The valuation page, composed into [composer]. */
fun HotspotInsightsValuationPage(changed: Int, composer: Composer, screenControls: ScreenControls, viewModel: HotspotViewModel) =
    invokeComposable(composer) { HotspotInsightsValuationPage(screenControls, viewModel) }

/** The yield page, composed into [composer]. */
fun HotspotInsightsYieldPage(changed: Int, composer: Composer, screenControls: ScreenControls, viewModel: HotspotViewModel) =
    invokeComposable(composer) { HotspotInsightsYieldPage(screenControls, viewModel) }
