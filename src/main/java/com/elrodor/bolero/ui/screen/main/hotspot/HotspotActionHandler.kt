/*
 * Turns a single UI callback value into either an order start or a graph period change, chosen by
 * the action code fixed at construction. Action 1 reads the value as a nullable TransactionType,
 * tracks an order start event, then navigates to the order form. Any other code reads it as a
 * GraphPeriod, tracks the change and asks the view model to fetch that period's graph.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import com.elrodor.bolero.data.model.local.graph.GraphPeriod
import com.elrodor.bolero.data.model.local.orders.TransactionType
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsEventParameters
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination

/**
 * Handles order starts ([action] 1) and graph period changes (any other [action]) on the hotspot screen.
 */
class HotspotActionHandler(
    private val controls: ScreenControls,
    private val viewModel: HotspotViewModel,
    private val iwNotation: String,
    private val action: Int,
) : (Any?) -> Unit {

    /**
     * Fixes action to 1, so handlers built this way always take the order start branch; its
     * parameter order differs from the primary constructor.
     */
    constructor(
        controls: ScreenControls,
        iwNotation: String,
        viewModel: HotspotViewModel,
    ) : this(controls, viewModel, iwNotation, 1)

    override fun invoke(value: Any?) {
        when (action) {
            1 -> {
                // A null value is accepted: targetOperation then becomes an empty string, and
                // securityType is also empty until statistics hold a success with data.
                val transactionType = value as TransactionType?
                controls.analyticsProvider.track(
                    AnalyticsEvent.HotspotOrderStartEvent(
                        "order_start",
                        listOf(
                            AnalyticsEventParameters.EventParameters.Parameter("order_start_item", iwNotation),
                        )
                    )
                )

                controls.navController.navigate(
                    MainDestination.OrderForm(
                        iwNotation = iwNotation,
                        targetOperation = transactionType?.name ?: "",
                        securityType = viewModel.statisticsState.value.asSuccess()?.data?.securityType ?: "",
                    )
                )
            }

            else -> {
                val graphPeriod = value as GraphPeriod
                controls.analyticsProvider.track(
                    AnalyticsEvent.HotspotGraphPeriodChangeEvent(
                        AnalyticsEventParameters.GraphPeriodParameter(graphPeriod)
                    )
                )
                viewModel.fetchGraph(graphPeriod, iwNotation, true)
            }
        }
    }
}
