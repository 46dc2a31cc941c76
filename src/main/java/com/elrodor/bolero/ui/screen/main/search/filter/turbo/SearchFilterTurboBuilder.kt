/*
 * Holds the Compose state behind the turbo search filter screen: the filter itself, the float
 * slider ranges, and min/max text inputs for each range. Slider handlers write a range together
 * with its formatted inputs, and text handlers write the inputs alone. Apply actions read the
 * ranges back into the filter, and validation reads the inputs. Each value sits in Compose state,
 * so composables that read it see writes made by these handlers.
 */
package com.elrodor.bolero.ui.screen.main.search.filter.turbo

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.data.model.responses.search.turbo.SearchTurboFilter
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.ui.component.common.input.model.DalveZaValidation
import com.elrodor.bolero.ui.screen.main.search.filter.SearchFilterHelper

class SearchFilterTurboBuilder {

    /**
     * Backing state for filter; the property below reads and replaces it through .value, so reads
     * are tracked and assignments are observed.
     */
    private val filterState: MutableState<SearchTurboFilter> = mutableStateOf(
        SearchTurboFilter()
    )

    var filter: SearchTurboFilter
        get() = filterState.value
        set(value) { filterState.value = value }

    val initialRange: MutableState<ClosedFloatingPointRange<Float>> = mutableStateOf(0f..0f)
    /**
     * Slider value for the stop-loss range; SliderRangeHandler callback 0 writes it and
     * ApplyRangeAction callback 0 reads it.
     */
    val secondRange: MutableState<ClosedFloatingPointRange<Float>> = mutableStateOf(0f..0f)

    val firstMinInput = mutableStateOf(TextFieldValue())
    fun setFirstMinInput(value: TextFieldValue) {
        firstMinInput.value = value
    }

    val firstMaxInput = mutableStateOf(TextFieldValue())
    fun setFirstMaxInput(value: TextFieldValue) {
        firstMaxInput.value = value
    }

    val previousRange: MutableState<ClosedFloatingPointRange<Float>> = mutableStateOf(0f..0f)

    /**
     * Slider value for the leverage range, written by SliderRangeHandler and read by
     * ApplyRangeAction for callbacks other than 0.
     */
    val firstRange: MutableState<ClosedFloatingPointRange<Float>> = mutableStateOf(0f..0f)

    val secondMinInput = mutableStateOf(TextFieldValue())
    fun setSecondMinInput(value: TextFieldValue) {
        secondMinInput.value = value
    }

    val secondMaxInput = mutableStateOf(TextFieldValue())
    fun setSecondMaxInput(value: TextFieldValue) {
        secondMaxInput.value = value
    }

    /**
     * Recomputed from filterState, so assigning a new filter updates it; true when either the
     * stop-loss or the leverage range exists and is active.
     */
    val hasActiveRange: State<Boolean> = derivedStateOf {
        filter.stopLossRange?.active == true || filter.leverageRange?.active == true
    }

    /**
     * Checks the first pair of text inputs as they currently stand by delegating to
     * SearchFilterHelper.validateRange; applyDefaults is passed through unchanged.
     */
    fun validateFirstRange(
        resources: BoleroResources,
        applyDefaults: Boolean
    ): DalveZaValidation.Error? {
        return SearchFilterHelper.validateRange(
            resources,
            applyDefaults,
            firstMinInput.value,
            firstMaxInput.value
        )
    }

    /**
     * Same check over the second pair of inputs.
     */
    fun validateSecondRange(
        resources: BoleroResources,
        applyDefaults: Boolean
    ): DalveZaValidation.Error? {
        return SearchFilterHelper.validateRange(
            resources,
            applyDefaults,
            secondMinInput.value,
            secondMaxInput.value
        )
    }
}
