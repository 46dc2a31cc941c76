package com.elrodor.bolero.ui.component.common.text

import androidx.compose.ui.text.AnnotatedString

/**
 * No-op defaults so subclasses override only the callbacks they need.
 */
abstract class DefaultAnnotatedTextClickCallback : AnnotatedTextClickCallback {
    override fun onLinkClick(route: String) {
        //Do Nothing
    }

    override fun onAnnotatedTextClick(string: AnnotatedString) {
        //Do Nothing
    }

    override fun onTextClick(url: String) {
        onUrlClicked(url)
    }

    /** A tapped link's url; nothing happens unless a subclass opens it. */
    open fun onUrlClicked(url: String) {
        //Do Nothing
    }
}
