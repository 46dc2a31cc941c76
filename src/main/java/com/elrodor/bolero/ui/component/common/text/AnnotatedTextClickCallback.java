/*
 * Declares three callbacks for text clicks, receiving a link, an annotated string or plain text.
 */
package com.elrodor.bolero.ui.component.common.text;

import androidx.compose.ui.text.AnnotatedString;

public interface AnnotatedTextClickCallback {
    void onLinkClick(String link);

    void onAnnotatedTextClick(AnnotatedString annotatedString);

    void onTextClick(String text);
}
