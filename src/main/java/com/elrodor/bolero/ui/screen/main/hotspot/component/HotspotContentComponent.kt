/*
 * Lays out the hotspot detail sections for one instrument summary inside a column. The
 * instrument's securityType selects a HotspotConfiguration. Each section is drawn only when the
 * configuration's sections contain it, always in the fixed order of the checks below rather than
 * the configuration's order. Every section receives the same screen controls and view model, plus
 * either the instrument's iwNotation or the whole summary.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotConfiguration
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotSection
import com.elrodor.bolero.ui.screen.main.hotspot.fromInstrumentType
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel
import com.elrodor.bolero.ui.screen.main.hotspot.component.blocks.HotspotContentAlertsComponent
import com.elrodor.bolero.ui.screen.main.hotspot.component.blocks.HotspotContentCoreDetailsComponent
import com.elrodor.bolero.ui.screen.main.hotspot.component.blocks.HotspotContentDetailsContent
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.main.hotspot.component.blocks.HotspotContentDocumentComponent
import com.elrodor.bolero.ui.screen.main.hotspot.component.blocks.HotspotContentIfimawarComponent
import com.elrodor.bolero.ui.screen.main.hotspot.component.blocks.HotspotContentInsightsComponent
import com.elrodor.bolero.ui.screen.main.hotspot.component.blocks.HotspotContentNewsComponent
import com.elrodor.bolero.ui.screen.main.hotspot.component.blocks.HotspotContentPositionsComponent
import com.elrodor.bolero.ui.screen.main.hotspot.component.blocks.HotspotContentRisersFallersComponent

@Composable
fun ColumnScope.HotspotContent(
    screenControls: ScreenControls,
    viewModel: HotspotViewModel,
    isInsightsEnabled: Boolean,
    summary: HotspotSummaryResponse,
) {
    // Determine configuration
    val config =
        remember {
            // remember has no key, so this configuration is computed on first composition and kept
            // even if a later summary carries a different securityType.
            HotspotConfiguration.fromInstrumentType(summary.securityType)
        }

    // Display sections based on configuration
    val derivatives = summary.iwNotation

    // derivatives is only summary.iwNotation under another name, so the sections below get the
    // same value whether it is passed as derivatives or as summary.iwNotation.
    if (config.sections.contains(HotspotSection.DETAILS)) {
        HotspotContentDetailsContent(
            controls = screenControls,
            hotspotViewModel = viewModel,
            iwNotation = derivatives,
        )
    }

    if (config.sections.contains(HotspotSection.POSITIONS)) {
        // Positions come from the view model's portfolio state, and the default client currency is
        // its accountName. The route lambda is remembered keyed on summary, so the same instance
        // is passed while summary is unchanged. It builds a history route from this iwNotation and
        // the tapped position id.
        HotspotContentPositionsComponent(
            controls = screenControls,
            positions = viewModel.portfolioState,
            iwNotation = summary.iwNotation,
            defaultClientCurrency = viewModel.accountName,
            routeProvider = remember(summary) { { positionId -> MainDestination.Hotspot.History(summary.iwNotation, positionId) } },
        )
    }

    if (config.sections.contains(HotspotSection.INSIGHTS)) {
        // isInsightsEnabled reaches only this section, as its userScrollEnabled flag.
        HotspotContentInsightsComponent(
            summary = summary,
            controls = screenControls,
            viewModel = viewModel,
            userScrollEnabled = isInsightsEnabled,
        )
    }

    if (config.sections.contains(HotspotSection.CORE_DETAILS)) {
        HotspotContentCoreDetailsComponent(
            controls = screenControls,
            viewModel = viewModel,
            summary = summary,
        )
    }

    if (config.sections.contains(HotspotSection.RISERS_FALLERS)) {
        HotspotContentRisersFallersComponent(
            controls = screenControls,
            viewModel = viewModel,
            summary = summary,
        )
    }

    if (config.sections.contains(HotspotSection.ALERTS)) {
        HotspotContentAlertsComponent(
            controls = screenControls,
            hotspotViewModel = viewModel,
            iwNotation = derivatives,
        )
    }

    if (config.sections.contains(HotspotSection.NEWS)) {
        // A null isin is passed on as an empty string.
        HotspotContentNewsComponent(
            controls = screenControls,
            model = viewModel,
            iwNotation = summary.iwNotation,
            isin = summary.isin.orEmpty(),
        )
    }

    if (config.sections.contains(HotspotSection.DOCUMENTS)) {
        HotspotContentDocumentComponent(
            controls = screenControls,
            viewModel = viewModel,
            iwNotation = derivatives,
        )
    }

    if (config.sections.contains(HotspotSection.IFIMAWAR_DOCUMENT)) {
        // IFIMAWAR_DOCUMENT is checked separately from DOCUMENTS, so a configuration may show
        // either, both or neither.
        HotspotContentIfimawarComponent(
            controls = screenControls,
            viewModel = viewModel,
            iwNotation = summary.iwNotation,
        )
    }
}
