package com.elrodor.bolero.ui.screen.main.hotspot.component.custom

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.hotspot.HotspotTechnicalAnalysisValue
import com.elrodor.bolero.ui.component.common.avatar.AvatarComponent
import com.elrodor.bolero.ui.component.common.avatar.AvatarSize

/** The name of the verdict, as the analysts' recommendations of the same kind are named. */
val HotspotTechnicalAnalysisValue.labelRes: Int
    get() = when (this) {
        HotspotTechnicalAnalysisValue.BUY -> R.string.data_analyst_recommendation_buy
        HotspotTechnicalAnalysisValue.HOLD -> R.string.data_analyst_recommendation_hold
        HotspotTechnicalAnalysisValue.SELL -> R.string.data_analyst_recommendation_sell
    }

/** The icon of the verdict. */
val HotspotTechnicalAnalysisValue.iconRes: Int
    get() = when (this) {
        HotspotTechnicalAnalysisValue.BUY -> R.drawable.ic_technical_analysis_buy
        HotspotTechnicalAnalysisValue.HOLD -> R.drawable.ic_technical_analysis_hold
        HotspotTechnicalAnalysisValue.SELL -> R.drawable.ic_technical_analysis_sell
    }

/** A letters avatar of [size]: [letters] in [contentColor] on a disc of [backgroundColor]. */
@Composable
internal fun AvatarComponent(letters: String, size: AvatarSize, backgroundColor: Color, contentColor: Color) =
    AvatarComponent(size = size, contentDescription = letters, backgroundColor = backgroundColor, textColor = contentColor)
