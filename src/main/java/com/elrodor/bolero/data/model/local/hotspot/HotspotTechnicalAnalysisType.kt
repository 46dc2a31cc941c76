package com.elrodor.bolero.data.model.local.hotspot

import com.elrodor.bolero.R

/**
 * The horizon of a technical analysis.
 */
enum class HotspotTechnicalAnalysisType(val labelRes: Int) {
    SHORT_TERM(R.string.data_technical_analysis_short_term),
    MID_TERM(R.string.data_technical_analysis_mid_term),
    LONG_TERM(R.string.data_technical_analysis_long_term),
}
