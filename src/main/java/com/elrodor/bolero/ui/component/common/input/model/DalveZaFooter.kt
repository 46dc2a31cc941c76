package com.elrodor.bolero.ui.component.common.input.model

import androidx.compose.ui.text.AnnotatedString

/**
 * Both parts are optional, so a footer can show an assistive label, a counter, both or neither.
 */
data class DalveZaFooter(val assistiveLabel: AssistiveLabel? = null, val counterLabel: String? = null) {
    /** A footer with only an assistive label, as the screens name it. */
    constructor(label: AssistiveLabel) : this(assistiveLabel = label, counterLabel = null)


    sealed class AssistiveLabel {
        data class StringLabel(val label: String) : AssistiveLabel()
        data class AnnotatedStringLabel(val label: AnnotatedString) : AssistiveLabel()
    }
}
