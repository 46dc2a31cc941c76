@file:JvmName("OrderFormBuilderForms")

package com.elrodor.bolero.ui.screen.main.orders.steps

import com.elrodor.bolero.data.model.responses.orders.form.OrderFormOperationCode
import com.elrodor.bolero.data.model.responses.orders.form.OrderFormType
import com.elrodor.bolero.ui.screen.main.orders.OrderFormBuilder

// The builder's current choices as the Java sheets read them: its getters share their JVM names
// with the getters of the state holders, so Java can't tell them apart.

/** The selected operation code. */
fun currentOperationCode(builder: OrderFormBuilder): OrderFormOperationCode? = builder.getOperationCode()

/** The selected order type. */
fun currentFormType(builder: OrderFormBuilder): OrderFormType? = builder.getFormType()

/** The selected settlement currency text. */
fun currentValidityText(builder: OrderFormBuilder): String? = builder.getValidityText()
