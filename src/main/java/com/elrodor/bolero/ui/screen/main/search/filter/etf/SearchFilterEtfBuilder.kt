package com.elrodor.bolero.ui.screen.main.search.filter.etf

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue

import com.elrodor.bolero.data.model.local.security.etf.EtfType
import com.elrodor.bolero.data.model.responses.search.etf.SearchEtfFilter
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.ui.component.common.input.model.DalveZaValidation
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.LambdaDispatcher
import com.elrodor.bolero.ui.screen.main.search.filter.SearchFilterHelper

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

}
