/*
 * Serves several Compose callbacks through one three-argument function, chosen by kind: kinds 0
 * and 1 turn an optional AlertOperation into its label, kind 2 validates text, and any other kind
 * adds semantics to a Modifier. Only the first argument is read.
 */
package com.elrodor.bolero.ui.screen.main.alert

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import com.elrodor.bolero.data.model.local.alert.AlertOperation
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.ui.component.common.input.model.DalveZaValidation
import ui.semantics.ResourceLabelMapper

class CreateAlertComposeFunction(
    val resources: BoleroResources,
    val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            // A null operation gives an empty string instead of a label.
            0 -> (p1 as AlertOperation?)?.let { operation ->
                resources.getString(operation.labelRes)
            } ?: ""

            1 -> (p1 as AlertOperation?)?.let { operation ->
                resources.getString(operation.labelRes)
            } ?: ""

            2 -> {
                val amountText = p1 as String
                // The whole text must match: no leading, trailing or doubled slash, and colons
                // only before the first slash. A match returns null, meaning no error.
                if (!amountText.matches(Regex(pattern = "^(?!/)(?!.*//)(?!.*/$)[a-zA-Z0-9?().,'+\\s:-]*(?:/[a-zA-Z0-9?().,'+\\s-]+)*"))) {
                    // String resource id of the validation error message
                    DalveZaValidation.Error(resources.getString(2131821382))
                } else {
                    null
                }
            }

            else -> (p1 as Modifier).semantics(
                mergeDescendants = false,
                properties = { ResourceLabelMapper(resources, 9).invoke(this) }
            )
        }
    }
}
