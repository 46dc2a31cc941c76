/*
 * Supplies the semantics block for annotated text. When a click callback exists, the node's custom
 * actions are built from the text, callback and resources by buildAccessibilityActions.
 */
package com.elrodor.bolero.ui.component.common.text

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.text.AnnotatedString
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.util.buildAccessibilityActions

class AnnotatedTextAccessibility(
    val text: AnnotatedString,
    val clickCallback: AnnotatedTextClickCallback?,
    val resources: BoleroResources,
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // A null callback gives an empty list, so customActions is always assigned and never left
        // unset.
        receiver.customActions = clickCallback?.let { text.buildAccessibilityActions(it, resources) } ?: emptyList()
    }
}
