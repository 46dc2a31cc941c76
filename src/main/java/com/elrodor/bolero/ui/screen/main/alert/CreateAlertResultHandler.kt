/*
 * Receives results from a picker sheet or a settings screen and writes them into the view model,
 * choosing the case by kind. The first field is a sheet for kinds 0 and 1, and a
 * NotificationManagerCompat otherwise.
 */
package com.elrodor.bolero.ui.screen.main.alert

import androidx.activity.result.ActivityResult
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.app.NotificationManagerCompat
import com.elrodor.bolero.data.model.local.alert.AlertOperation
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet

class CreateAlertResultHandler(
    val dialogOrManager: Any,
    val viewModel: CreateAlertViewModel,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val operation = p1 as AlertOperation
                val dialog = dialogOrManager as BoleroComposeSheet
                dialog.dismiss()
                viewModel.selectOperation(operation)
            }
            1 -> {
                val operation = p1 as AlertOperation
                val dialog = dialogOrManager as BoleroComposeSheet
                dialog.dismiss()
                viewModel.fallbackOperation.value = operation
                // Choosing a fallback operation empties the amount, so the check in
                // CreateAlertStateLambda treats the form as not savable until a new amount is
                // typed.
                viewModel.setAmount(TextFieldValue(""))
            }

            else -> {
                val result = p1 as ActivityResult
                val manager = dialogOrManager as NotificationManagerCompat
                if (!manager.areNotificationsEnabled()) {
                    viewModel.setPushEnabled(false)
                }
            }
        }
    }
}
