package com.elrodor.bolero.ui.screen.main.search.filter.etf

import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.data.model.local.security.etf.EtfType
import com.elrodor.bolero.data.model.responses.search.SearchFilter
import com.elrodor.bolero.data.model.responses.search.etf.SearchEtfFilter
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.data.provider.analytics.AnalyticsProvider
import com.elrodor.bolero.ui.component.common.input.model.DalveZaValidation
import com.elrodor.bolero.ui.screen.main.search.filter.SearchFilterHelper

/*
 * The ETF filter's fields under the names the ETF filter screen uses for them, the labels of their
 * entries, and the range and validation calls in the screen's argument forms.
 */

/** A bond ETF's duration is the filter's horizon. */
val SearchEtfFilter.duration: SearchFilter? get() = horizon

/** The performance periods; a chosen period shows the performance range below it. */
val SearchEtfFilter.performance: SearchFilter? get() = performancePeriod

val SearchEtfFilter.replication: SearchFilter? get() = physicSynthetic

val SearchEtfFilter.dividend: SearchFilter? get() = dividendPolicy

val SearchEtfFilter.leverage: SearchFilter? get() = leveraged

val SearchFilter.selectedEntries: List<SearchFilter.Entry>? get() = getSelectedEntries()

/**
 * The chosen entries of a filter. Setting marks the entries by name, as the selection dialog does,
 * and the filter is active when one of them is chosen. On a missing filter setting does nothing.
 */
var SearchFilter?.chosen: List<SearchFilter.Entry>
    get() = this?.getSelectedEntries().orEmpty()
    set(value) {
        val filter = this ?: return
        val names = value.map { it.name }.toSet()
        filter.entries?.forEach { it.selected = it.name in names }
        filter.active = filter.entries?.any { it.selected } ?: false
    }

// An entry's label is the string named by the filter's key and the entry name, else the name itself.
private fun BoleroResources.entryLabel(key: String, entry: SearchFilter.Entry): String =
    resolveString(key + entry.name, true) ?: entry.name

fun BoleroResources.etfRegionLabel(entry: SearchFilter.Entry) = entryLabel(EtfType.FilterConfig.Main.REGION.key, entry)

fun BoleroResources.etfSectorLabel(entry: SearchFilter.Entry) = entryLabel(EtfType.FilterConfig.Main.SECTOR.key, entry)

fun BoleroResources.etfTypeLabel(entry: SearchFilter.Entry) = entryLabel(EtfType.FilterConfig.Main.TYPE.key, entry)

fun BoleroResources.etfDurationLabel(entry: SearchFilter.Entry) = entryLabel(EtfType.FilterConfig.Main.DURATION.key, entry)

fun BoleroResources.etfPerformanceLabel(entry: SearchFilter.Entry) = entryLabel(EtfType.FilterConfig.Main.PERFORMANCE.key, entry)

fun BoleroResources.etfLongShortLabel(entry: SearchFilter.Entry) = entryLabel(EtfType.FilterConfig.Extra.LONG_SHORT.key, entry)

fun BoleroResources.etfReplicationLabel(entry: SearchFilter.Entry) = entryLabel(EtfType.FilterConfig.Extra.PHYSIC_SYNTHETIC.key, entry)

fun BoleroResources.etfActivePassiveLabel(entry: SearchFilter.Entry) = entryLabel(EtfType.FilterConfig.Extra.ACTIVE_PASSIVE.key, entry)

fun BoleroResources.etfStrategyLabel(entry: SearchFilter.Entry) = entryLabel(EtfType.FilterConfig.Extra.STRATEGY.key, entry)

fun BoleroResources.etfDividendLabel(entry: SearchFilter.Entry) = entryLabel(EtfType.FilterConfig.Extra.DIVIDEND_POLICY.key, entry)

fun BoleroResources.etfLeverageLabel(entry: SearchFilter.Entry) = entryLabel(EtfType.FilterConfig.Extra.LEVERAGED.key, entry)

/**
 * [SearchFilterHelper.applyRangeInputs] in the screen's names: the clamped inputs go to
 * [onMinInputChange] and [onMaxInputChange], and [onResetRange] runs once the range is stored.
 */
fun SearchFilterHelper.applyRangeInputs(
    minInput: TextFieldValue,
    maxInput: TextFieldValue,
    range: SearchFilter?,
    onMinInputChange: (TextFieldValue) -> Unit,
    onMaxInputChange: (TextFieldValue) -> Unit,
    onResetRange: () -> Unit,
): Unit = applyRangeInputs(
    minInput = minInput,
    maxInput = maxInput,
    filter = range,
    updateInput1 = onMinInputChange,
    updateInput2 = onMaxInputChange,
    applyFilter = onResetRange,
)

/** The net expense ratio check; [complete] asks for the message as well as the mark. */
fun SearchFilterEtfBuilder.validateFirstRange(resources: BoleroResources, complete: Boolean): DalveZaValidation.Error? =
    validateFirstRange(resources, required = complete)

/** The performance check; [complete] asks for the message as well as the mark. */
fun SearchFilterEtfBuilder.validateThirdRange(resources: BoleroResources, complete: Boolean): DalveZaValidation.Error? =
    validateThirdRange(resources, required = complete)

fun AnalyticsProvider.track(analyticsEvent: AnalyticsEvent): Unit = trackEvent(analyticsEvent)
