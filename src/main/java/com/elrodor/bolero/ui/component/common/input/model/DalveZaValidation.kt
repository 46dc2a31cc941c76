/*
 * Validation result for inputs: an Error holds optional AnnotatedString text, and its String
 * constructor keeps a null as null.
 */
package com.elrodor.bolero.ui.component.common.input.model

import androidx.compose.ui.text.AnnotatedString

sealed class DalveZaValidation {

    data class Error(val content: AnnotatedString?) : DalveZaValidation() {
        constructor(content: String?) : this(content?.let { AnnotatedString(content) })
    }
}
