/*
 * A multipurpose lambda whose kind fixes both the receiver and param types. Kind 0 sets a content
 * description from a nullable string. Kind 1 adds a click action labelled with a string resource.
 * Other kinds write a Boolean receiver into an option's selected state.
 */
package com.elrodor.bolero.ui.component.common.text

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.personalization.PersonalizationOption
import com.elrodor.bolero.data.provider.BoleroResources

class TextSemanticsAction(
    val kind: Int,
    val param: Any?,
) : Function1<Any?, Unit> {
    override fun invoke(receiver: Any?) {
        when (kind) {
            0 -> (receiver as SemanticsPropertyReceiver).contentDescription = param as String? ?: ""
            // The action does nothing and returns true, which tells the semantics framework the
            // click was handled. Assistive services announce the label.
            1 -> {
                (receiver as SemanticsPropertyReceiver).onClick(
                    label = (param as BoleroResources).getString(R.string.shared_turn_on_selection_notice),
                    action = { true },
                )
            }

            else -> (param as PersonalizationOption<*>).selectedState.value = receiver as Boolean
        }
    }
}
