package com.elrodor.bolero.ui.screen.main.hotspot.component.custom

import com.elrodor.bolero.data.model.local.hotspot.HotspotAnalystRecommendationType

/** The string resource naming the recommendation. */
val HotspotAnalystRecommendationType.label: Int get() = labelRes

/** The recommendation's position in the scale, from the most positive (0) on. */
val HotspotAnalystRecommendationType.strokeOffset: Float get() = semanticsIndex()
