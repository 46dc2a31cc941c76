/*
 * Holds the filter screen's state: the current builder, three controllers for ETF, turbo and all
 * other security types, a derived result count and flags for the option contract dialog. Changes
 * go through apply or selectSecurityType, which both end in loadSelectedController, so the
 * controller matching the builder's security type reloads. The controllers are lateinit and must
 * be assigned before resultCount is read or a reload runs; otherwise Kotlin throws
 * UninitializedPropertyAccessException.
 */
package com.elrodor.bolero.ui.screen.main.search.filter

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.ContractsProvider
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.ui.screen.main.search.filter.etf.SearchFilterEtfController
import com.elrodor.bolero.ui.screen.main.search.filter.generic.SearchFilterDefaultController
import com.elrodor.bolero.ui.screen.main.search.filter.turbo.SearchFilterTurboController

class SearchFilterViewModel(
    val serviceRequestHandler: ServiceRequestHandler,
    val accountProvider: AccountProvider,
    val contractsProvider: ContractsProvider,
) : ViewModel() {

    lateinit var etfController: SearchFilterEtfController
    lateinit var defaultController: SearchFilterDefaultController
    lateinit var turboController: SearchFilterTurboController

    var builder: SearchFilterBuilder? = null

    /**
     * Reads the total from whichever controller matches the builder's type; it is null while that
     * controller's state is not a success. Compose recomputes it when the state values it read
     * change.
     */
    val resultCount = derivedStateOf {
        when (builder?.securityType) {
            SecurityType.ETF -> etfController.dataState.value.asSuccess()?.data?.total
            SecurityType.TURBO -> turboController.state.value.asSuccess()?.data?.total
            else -> defaultController.facetsState.value.asSuccess()?.data?.total
        }
    }

    val showOptionDialog = mutableStateOf(false)
    val optionsAvailable = mutableStateOf(false)

    /**
     * The argument only decides about the option dialog: choosing OPTION without a signed contract
     * shows it and skips the reload. Otherwise the reload follows builder.securityType, which this
     * method doesn't set.
     */
    fun selectSecurityType(type: SecurityType?) {
        when (type) {
            SecurityType.OPTION -> {
                if (!optionsAvailable.value) {
                    showOptionDialog.value = true
                    return
                }
            }

            else -> {}
        }
        loadSelectedController()
    }

    fun loadSelectedController() {
        // Nothing reloads without a builder or without a selected type.
        val securityType = builder?.securityType ?: return
        when (securityType) {
            SecurityType.ETF -> {
                etfController.reload()
            }

            SecurityType.TURBO -> {
                turboController.reload()
            }

            else -> {
                defaultController.requestFacets()
            }
        }
    }

    /**
     * Applies a change to the current builder, then reloads the selected type's filter data so the
     * screen and the result count follow the change. Without a builder nothing happens.
     */
    fun apply(applyFilter: (SearchFilterBuilder) -> Unit) {
        val builder = builder ?: return
        applyFilter(builder)
        loadSelectedController()
    }

    // The ETF range inputs as the user types them.
    fun editFirstInput(value: TextFieldValue) {
        builder?.etfBuilder?.firstInput = value
    }

    fun editSecondInput(value: TextFieldValue) {
        builder?.etfBuilder?.secondInput = value
    }

    fun editThirdInput(value: TextFieldValue) {
        builder?.etfBuilder?.thirdInput = value
    }

    fun editFourthInput(value: TextFieldValue) {
        builder?.etfBuilder?.fourthInput = value
    }
}
