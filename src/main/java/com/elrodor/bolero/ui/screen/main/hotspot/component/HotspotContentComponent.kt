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
import com.elrodor.bolero.ui.screen.main.hotspot.component.blocks.HotspotContentDetailsComponent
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
            // With no key, this is computed only on first composition. It is kept even if a later
            // summary has a different securityType.
            HotspotConfiguration.fromInstrumentType(summary.securityType)
        }

    // Display sections based on configuration
    val derivatives = summary.iwNotation

    // Sections always appear in this fixed order, whatever order config.sections holds. Each one
    // shows only if its section is present.
    if (config.sections.contains(HotspotSection.DETAILS)) {
        HotspotContentDetailsComponent(
            screenControls = screenControls,
            viewModel = viewModel,
            derivatives = derivatives,
        )
    }

    if (config.sections.contains(HotspotSection.POSITIONS)) {
        HotspotContentPositionsComponent(
            screenControls = screenControls,
            portfolios = viewModel.portfolioProvider.portfolios,
            uuid = summary.iwNotation,
            name = viewModel.name,
            openPosition = remember(summary) { { portfolio -> summary.positionFor(portfolio) } },
        )
    }

    if (config.sections.contains(HotspotSection.INSIGHTS)) {
        HotspotContentInsightsComponent(
            hotspotMetaData = summary,
            screenControls = screenControls,
            viewModel = viewModel,
            isInsightsEnabled = isInsightsEnabled,
        )
    }

    if (config.sections.contains(HotspotSection.CORE_DETAILS)) {
        HotspotContentCoreDetailsComponent(
            screenControls = screenControls,
            viewModel = viewModel,
            hotspotMetaData = summary,
        )
    }

    if (config.sections.contains(HotspotSection.RISERS_FALLERS)) {
        HotspotContentRisersFallersComponent(
            screenControls = screenControls,
            viewModel = viewModel,
            hotspotMetaData = summary,
        )
    }

    if (config.sections.contains(HotspotSection.ALERTS)) {
        HotspotContentAlertsComponent(
            screenControls = screenControls,
            viewModel = viewModel,
            derivatives = derivatives,
        )
    }

    if (config.sections.contains(HotspotSection.NEWS)) {
        HotspotContentNewsComponent(
            screenControls = screenControls,
            viewModel = viewModel,
            derivatives = summary.iwNotation,
            news = summary.newsId.orEmpty(),
        )
    }

    if (config.sections.contains(HotspotSection.DOCUMENTS)) {
        HotspotContentDocumentComponent(
            screenControls = screenControls,
            viewModel = viewModel,
            derivatives = derivatives,
        )
    }

    if (config.sections.contains(HotspotSection.IFIMAWAR_DOCUMENT)) {
        // The download is started by the view model; this block only forwards the tap.
        HotspotContentIfimawarComponent(
            screenControls = screenControls,
            viewModel = viewModel,
            uuid = summary.iwNotation,
            onDownLoad = { viewModel.downloadIfimawarDocument() },
        )
    }
}
