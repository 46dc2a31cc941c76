/*
 * Acts as one function object whose behaviour depends on the selector given at construction.
 * Selector 0 handles a signing result by going home, tracking analytics and showing a success
 * message. Selector 1 builds a horizontal slide transition, and its enter and exit offsets come
 * from two more instances made with selectors 2 and 3. Those offset instances read
 * showWarningDialog, so the slide direction flips with the dialog state.
 */
package com.elrodor.bolero.ui.screen.main.orders

import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import com.elrodor.bolero.data.model.local.sign.SignResult
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsEventParameters.EventParameters
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.main.home.HomeTab
import com.elrodor.bolero.util.ext.navigateSafely

class OrderViewModelHandler(
    private val viewModel: OrderViewModel,
    private val selector: Int,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        // Any selector other than 0, 1 or 2 takes the last branch, so 3 and every larger value
        // behave alike.
        when (selector) {
            0 -> {
                // With selector 0 the argument must be a SignResult, or this cast throws.
                val signResult = p1 as SignResult
                // Results other than Ok do nothing and still return Unit.
                if (signResult is SignResult.Ok) {
                    val controls = viewModel.controls
                    controls.navController.navigateSafely(
                        destination = MainDestination.Home(startPath = HomeTab.ORDERS.path),
                    )
                    val parameters = listOf(
                        EventParameters.Parameter("order_item", viewModel.iwNotation),
                    )
                    controls.analyticsProvider.track(
                        event = AnalyticsEvent.OrderSuccessEvent("order_success", parameters),
                    )
                    // When validationCallback returns true, the first pair of string resources is
                    // used for title and message. Otherwise the second pair is used.
                    val (title, message) = if (viewModel.validationCallback()) {
                        Pair(controls.resources.getString(2131822071), controls.resources.getString(2131822070))
                    } else {
                        Pair(controls.resources.getString(2131822069), controls.resources.getString(2131822068))
                    }
                    controls.messageController.show(
                        BoleroMessage.Success(message, title),
                    )
                }
                return Unit
            }
            1 -> {
                // The two offsets are always opposite. For a width of 100 with the warning shown,
                // content enters from 100 and exits to -100. With no warning, it enters from -100
                // and exits to 100.
                return slideInHorizontally(
                    initialOffsetX = OrderViewModelHandler(viewModel, 2) as (Int) -> Int,
                ) togetherWith slideOutHorizontally(
                    targetOffsetX = OrderViewModelHandler(viewModel, 3) as (Int) -> Int,
                )
            }
            2 -> {
                val offset = p1 as Int
                return if (viewModel.showWarningDialog.value) offset else -offset
            }
            else -> {
                val offset = p1 as Int
                return if (viewModel.showWarningDialog.value) -offset else offset
            }
        }
    }
}
