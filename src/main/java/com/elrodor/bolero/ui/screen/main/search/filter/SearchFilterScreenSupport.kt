@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.screen.main.search.filter

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.main.search.filter.etf.SearchFilterEtfBuilder
import com.elrodor.bolero.ui.screen.main.search.filter.generic.SearchFilterDefaultBuilder
import com.elrodor.bolero.ui.screen.main.search.filter.turbo.SearchFilterTurboBuilder
import com.elrodor.bolero.util.ext.navigateSafely
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop

/*
 * The filter builders' state under the names the filter screen copies them by, and the screen's
 * navigation calls.
 */

// ETF: the net expense ratio ("charges") and performance ("size") sliders, each with its bounds,
// its selection and the two inputs.
var SearchFilterEtfBuilder.chargesRange: ClosedFloatingPointRange<Float>
    get() = firstRange.value
    set(value) { firstRange.value = value }

var SearchFilterEtfBuilder.selectedChargesRange: ClosedFloatingPointRange<Float>
    get() = secondRange.value
    set(value) { secondRange.value = value }

var SearchFilterEtfBuilder.chargesMinText: TextFieldValue
    get() = firstInput
    set(value) { firstInput = value }

var SearchFilterEtfBuilder.chargesMaxText: TextFieldValue
    get() = secondInput
    set(value) { secondInput = value }

var SearchFilterEtfBuilder.sizeRange: ClosedFloatingPointRange<Float>
    get() = thirdRange.value
    set(value) { thirdRange.value = value }

var SearchFilterEtfBuilder.selectedSizeRange: ClosedFloatingPointRange<Float>
    get() = fourthRange.value
    set(value) { fourthRange.value = value }

var SearchFilterEtfBuilder.sizeMinText: TextFieldValue
    get() = thirdInput
    set(value) { thirdInput = value }

var SearchFilterEtfBuilder.sizeMaxText: TextFieldValue
    get() = fourthInput
    set(value) { fourthInput = value }

// Turbo: the leverage slider (the first range shown) and the knock-out distance slider.
var SearchFilterTurboBuilder.leverageRange: ClosedFloatingPointRange<Float>
    get() = initialRange.value
    set(value) { initialRange.value = value }

var SearchFilterTurboBuilder.selectedLeverageRange: ClosedFloatingPointRange<Float>
    get() = firstRange.value
    set(value) { firstRange.value = value }

var SearchFilterTurboBuilder.leverageMinText: TextFieldValue
    get() = firstMinInput.value
    set(value) { firstMinInput.value = value }

var SearchFilterTurboBuilder.leverageMaxText: TextFieldValue
    get() = firstMaxInput.value
    set(value) { firstMaxInput.value = value }

var SearchFilterTurboBuilder.distanceRange: ClosedFloatingPointRange<Float>
    get() = previousRange.value
    set(value) { previousRange.value = value }

var SearchFilterTurboBuilder.selectedDistanceRange: ClosedFloatingPointRange<Float>
    get() = secondRange.value
    set(value) { secondRange.value = value }

var SearchFilterTurboBuilder.distanceMinText: TextFieldValue
    get() = secondMinInput.value
    set(value) { secondMinInput.value = value }

var SearchFilterTurboBuilder.distanceMaxText: TextFieldValue
    get() = secondMaxInput.value
    set(value) { secondMaxInput.value = value }

/** The facets chosen in the default filter. */
@Suppress("UNCHECKED_CAST")
var SearchFilterDefaultBuilder.selections: List<Any?>
    get() = facets as List<Any?>
    set(value) { (`facetsState$delegate` as MutableState<List<Any?>>).value = value }

/** The filter screen names shares "stock". */
val SecurityType.Companion.STOCK: SecurityType get() = SecurityType.SHARE

fun SecurityType.labelRes(): Int = labelRes

/** The number of active filters, null when there are none. */
val SearchFilterBuilder.activeFilterCount: Int? get() = filterCount.value

/**
 * False only when options are chosen and no option filter is active, the case in which the
 * screen asks the user to get in touch to open options trading.
 */
fun SearchFilterBuilder.requireFiltersValue(): Boolean =
    securityType != SecurityType.OPTION || hasOptionFilter.value

/** Picks the security type; options without a signed contract open the options dialog instead. */
fun SearchFilterViewModel.setSelectedType(type: SecurityType?) {
    if (type == SecurityType.OPTION && !optionsAvailable.value) {
        showOptionDialog.value = true
        return
    }
    builder?.securityType = type
}

/** Clears every filter and the chosen type; the search text stays. */
fun SearchFilterViewModel.resetFilter() {
    builder?.reset(false)
}

/**
 * Keeps the result count following the chosen type: every change of type after the first loads the
 * count of the newly chosen filter.
 */
suspend fun SearchFilterViewModel.observeResultCount() {
    snapshotFlow { builder?.securityType }
        .distinctUntilChanged()
        .drop(1)
        .collect { loadSelectedController() }
}

/** The filter screen's way back and out, on the app's navigation controller. */
class SearchFilterNavigation(private val controls: ScreenControls) {
    fun navigateBack() {
        controls.navController.popBackStack()
    }

    /** The contact screen, from which the user can ask for options trading. */
    fun openContact(context: Context) {
        controls.navController.navigateSafely(MainDestination.Settings.Contact)
    }
}

val ScreenControls.navigationController: SearchFilterNavigation get() = SearchFilterNavigation(this)
