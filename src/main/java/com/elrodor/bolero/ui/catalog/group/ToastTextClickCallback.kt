/*
 * Implements AnnotatedTextClickCallback so that each of its three click callbacks shows a short
 * toast naming the event and its argument.
 */
package com.elrodor.bolero.ui.catalog.group

import android.content.Context
import android.widget.Toast
import androidx.compose.ui.text.AnnotatedString
import com.elrodor.bolero.ui.component.common.text.AnnotatedTextClickCallback

class ToastTextClickCallback(
    private val context: Context,
) : AnnotatedTextClickCallback {
    override fun onLinkClick(route: String) {
        Toast.makeText(context, "onRouteClicked $route", Toast.LENGTH_SHORT).show()
    }

    /**
     * The AnnotatedString goes into the message through its toString, which yields its plain text
     * without styles.
     */
    override fun onAnnotatedTextClick(text: AnnotatedString) {
        Toast.makeText(context, "onTextClicked $text", Toast.LENGTH_SHORT).show()
    }

    override fun onTextClick(url: String) {
        Toast.makeText(context, "onExternalLinkClicked $url", Toast.LENGTH_SHORT).show()
    }
}
