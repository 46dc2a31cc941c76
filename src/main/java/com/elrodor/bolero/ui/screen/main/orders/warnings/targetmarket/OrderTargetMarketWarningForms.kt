package com.elrodor.bolero.ui.screen.main.orders.warnings.targetmarket

import androidx.compose.runtime.Composer
import com.elrodor.bolero.data.model.responses.orders.form.OrderFormOperationCode

/**
 * The target-market warning for the Kotlin callers that name it as a top-level function; it is
 * the compiled composable of [OrderTargetMarketWarningContentKt], composer and changed flags last.
 */
fun OrderTargetMarketWarningContent(code: OrderFormOperationCode?, composer: Composer, changed: Int) =
    OrderTargetMarketWarningContentKt.OrderTargetMarketWarningContent(code, composer, changed)
