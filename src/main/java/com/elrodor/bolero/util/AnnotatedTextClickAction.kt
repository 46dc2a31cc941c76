/*
 * Wraps an annotated-text range as a no-argument function, so a click can be handled later by
 * passing the range's item to the callback.
 */
package com.elrodor.bolero.util

import androidx.compose.ui.text.AnnotatedString
import com.elrodor.bolero.ui.component.common.text.AnnotatedTextClickCallback

class AnnotatedTextClickAction(
    val callback: AnnotatedTextClickCallback,
    val range: AnnotatedString.Range<String>,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        // Only kind 0 goes to onLinkClick; every other value goes to onTextClick.
        when(kind){
            0 -> callback.onLinkClick(range.item)
            else -> callback.onTextClick(range.item)
        }
    }
}
