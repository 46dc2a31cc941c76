/*
 * Answers one view-model query by kind: 0 returns the selected security type, 1 the result total
 * computed the same way as resultCount, and any other kind reloads the ETF controller and returns
 * Unit.
 */
package com.elrodor.bolero.ui.screen.main.search.filter

import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.data.state.asSuccess

class SearchFilterViewModelSupplier(private val viewModel: SearchFilterViewModel, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return viewModel.builder?.securityType

            1 -> return when (viewModel.builder?.securityType) {
                SecurityType.ETF -> viewModel.etfController.dataState.value.asSuccess()?.data?.total
                SecurityType.TURBO -> viewModel.turboController.state.value.asSuccess()?.data?.total
                else -> viewModel.defaultController.facetsState.value.asSuccess()?.data?.total
            }

            2 -> viewModel.etfController.reload()
            else -> viewModel.etfController.reload()
        }
        return Unit
    }
}
