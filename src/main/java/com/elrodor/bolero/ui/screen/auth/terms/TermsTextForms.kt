package com.elrodor.bolero.ui.screen.auth.terms

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import com.elrodor.bolero.ui.component.common.text.AnnotatedText
import com.elrodor.bolero.ui.component.common.text.AnnotatedTextClickCallback

/**
 * AnnotatedText in the form TermsTextContent calls: its own JVM name is mangled for the
 * TextOverflow parameter, so Java can't name it. Every other parameter keeps its default.
 */
@Composable
fun TermsAnnotatedText(text: AnnotatedString, style: TextStyle, clickCallback: AnnotatedTextClickCallback?) {
    AnnotatedText(text = text, style = style, clickCallback = clickCallback)
}
