package com.elrodor.bolero.ui.screen.main.search.filter.etf

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

import com.elrodor.bolero.data.model.local.security.etf.EtfType
import com.elrodor.bolero.data.model.responses.search.etf.SearchEtfFilter
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.ui.component.common.input.model.DalveZaValidation
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.LambdaDispatcher
import com.elrodor.bolero.ui.screen.main.search.filter.SearchFilterHelper
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.util.SerializerUtil

/**
 * Holds the editable ETF filter state for one screen. Each range slider is paired with two text
 * inputs, so the builder holds four ranges and four inputs.
 */
class SearchFilterEtfBuilder {
    val etfTypes = listOf(EtfType.SHARE, EtfType.BOND, EtfType.COMMODITIES, EtfType.OTHER)
    /**
     * Starts on the first entry of etfTypes, which is SHARE.
     */
    var etfType by mutableStateOf(etfTypes.first())

    var filter by mutableStateOf(SearchEtfFilter())
    /**
     * Every range starts at 0f..0f.
     */
    val firstRange = mutableStateOf<ClosedFloatingPointRange<Float>>(0f..0f)
    val secondRange = mutableStateOf<ClosedFloatingPointRange<Float>>(0f..0f)
    var firstInput by mutableStateOf(TextFieldValue())
    var secondInput by mutableStateOf(TextFieldValue())

    val thirdRange = mutableStateOf<ClosedFloatingPointRange<Float>>(0f..0f)
    val fourthRange = mutableStateOf<ClosedFloatingPointRange<Float>>(0f..0f)
    var thirdInput by mutableStateOf(TextFieldValue())
    var fourthInput by mutableStateOf(TextFieldValue())
    val derivedState = derivedStateOf(LambdaDispatcher(6, this))

    /**
     * Checks firstInput and secondInput together as one range. A null result means no error was
     * found.
     */
    fun validateFirstRange(resources: BoleroResources, required: Boolean): DalveZaValidation.Error? {
        return SearchFilterHelper.validateRange(resources, required, firstInput, secondInput)
    }

    /**
     * Runs the same paired check on thirdInput and fourthInput.
     */
    fun validateThirdRange(resources: BoleroResources, required: Boolean): DalveZaValidation.Error? {
        return SearchFilterHelper.validateRange(resources, required, thirdInput, fourthInput)
    }

    /**
     * Starts the newly selected type from an empty filter, so selections made for another type are
     * not sent to this type's filter endpoint. The next reload fills it with the type's own filters.
     */
    fun applyConfigDefaults() {
        filter = SearchEtfFilter()
    }

    /**
     * Sets the slider ranges from the filter: the first and third hold the net expense ratio and
     * performance bounds, the second and fourth the selections within them.
     */
    fun syncRanges() {
        val netExpenseRatio = filter.netExpenseRatio
        val netExpenseRatioRanges = SearchFilterHelper.mergeRanges(netExpenseRatio?.minMaxRange, netExpenseRatio?.selectedRange)
        firstRange.value = (netExpenseRatio?.minMaxRange?.from ?: 0f)..(netExpenseRatio?.minMaxRange?.to ?: 0f)
        secondRange.value = netExpenseRatioRanges.selectedFrom..netExpenseRatioRanges.selectedTo
        val performanceRange = filter.performanceRange
        val performanceRanges = SearchFilterHelper.mergeRanges(performanceRange?.minMaxRange, performanceRange?.selectedRange)
        thirdRange.value = (performanceRange?.minMaxRange?.from ?: 0f)..(performanceRange?.minMaxRange?.to ?: 0f)
        fourthRange.value = performanceRanges.selectedFrom..performanceRanges.selectedTo
    }

    /**
     * Writes the selected ranges into the text inputs: the second range into the first two inputs,
     * the fourth range into the last two.
     */
    fun syncInputs() {
        firstInput = secondRange.value.start.toRangeInput()
        secondInput = secondRange.value.endInclusive.toRangeInput()
        thirdInput = fourthRange.value.start.toRangeInput()
        fourthInput = fourthRange.value.endInclusive.toRangeInput()
    }

    /**
     * Publishes a copy of the filter, so the select fields, which read their text from the filter
     * state, show the selection that was just changed in place.
     */
    fun updateComplexButtonText() {
        val json = SerializerUtil.json
        filter = json.decodeFromString(SearchEtfFilter.serializer(), json.encodeToString(SearchEtfFilter.serializer(), filter))
    }

    /**
     * The maximum inputs check the same pair as the minimum inputs; each field shows the pair's
     * error.
     */
    fun validateSecondRange(resources: BoleroResources, complete: Boolean): DalveZaValidation.Error? =
        SearchFilterHelper.validateRange(resources, complete, firstInput, secondInput)

    fun validateFourthRange(resources: BoleroResources, complete: Boolean): DalveZaValidation.Error? =
        SearchFilterHelper.validateRange(resources, complete, thirdInput, fourthInput)

    /**
     * A dragged performance slider: stores the selection and shows its bounds in the inputs.
     */
    fun modifyPerformanceRange(fromPosition: Float, toPosition: Float) {
        fourthRange.value = fromPosition..toPosition
        thirdInput = fromPosition.toRangeInput()
        fourthInput = toPosition.toRangeInput()
    }

    /**
     * A dragged net expense ratio slider: stores the selection and shows its bounds in the inputs.
     */
    fun modifyNetExpenseRatioRange(fromPosition: Float, toPosition: Float) {
        secondRange.value = fromPosition..toPosition
        firstInput = fromPosition.toRangeInput()
        secondInput = toPosition.toRangeInput()
    }

    // A bound as input text, the cursor after its last character.
    private fun Float.toRangeInput(): TextFieldValue {
        val text = AmountFormatter.formatAmount(number = this, config = DecimalConfig.Count)
        return TextFieldValue(text = text, selection = TextRange(text.length))
    }
}
