@file:JvmName("OrderErrorForms")

package com.elrodor.bolero.ui.screen.main.orders

import com.elrodor.bolero.data.model.error.BoleroErrorCode
import com.elrodor.bolero.data.model.local.support.SupportTag

/**
 * The support content that explains [code], offered when the code links to no page. Like
 * [BoleroErrorCode.urlRes], none of the codes the app knows has its own support entry, so the
 * order error shows the message alone.
 */
@Suppress("UNUSED_PARAMETER")
fun supportTagOf(code: BoleroErrorCode): SupportTag? = null
