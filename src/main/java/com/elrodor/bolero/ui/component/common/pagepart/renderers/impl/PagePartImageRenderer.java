/*
 * Renders a full-width, clickable image from the media URL, followed by an optional label div and
 * two line breaks. A missing media object, URL, name or label each falls back to "". With an empty
 * URL nothing is emitted, even if a label exists.
 */
package com.elrodor.bolero.ui.component.common.pagepart.renderers.impl;

import kotlin.text.StringsKt;
import android.text.TextUtils;

import app.compose.ComposeHelpersKt;

import com.elrodor.bolero.data.model.responses.pagepart.PagePartResponse;
import com.elrodor.bolero.ui.component.common.pagepart.renderers.PagePartRenderer;


public final class PagePartImageRenderer implements PagePartRenderer {
    @Override
    public final String render(PagePartResponse response) {
        PagePartResponse.Attributes attributes = response.attributes;
        PagePartResponse.Attributes.Media media = attributes.media;
        String url;
        if (media != null) {
            url = media.url;
        } else {
            url = null;
        }
        String html = "";
        if (url == null) {
            url = "";
        }

        String mediaName;
        if (media != null) {
            mediaName = media.name;
        } else {
            mediaName = null;
        }
        if (mediaName == null) {
            mediaName = "";
        }
        String label = attributes.label;
        if (label == null) {
            label = "";
        }
        if (url.length() != 0) {
            if (label.length() > 0) {
                // The label div is built first but placed after the img tag in the template below.
                html = ComposeHelpersKt.concatThree("<div class='image-label'>", TextUtils.htmlEncode(label), "</div>");
            }
            // trimIndent removes the shared leading indentation. In the onClick argument the URL
            // is JS-escaped first and HTML-encoded second, because the attribute is HTML-decoded
            // before its text runs as script.
            html = StringsKt.trimIndent("\n                <img \n                    src=\"" + TextUtils.htmlEncode(url) + "\" \n                    width=\"100%\" \n                    alt=\"" + TextUtils.htmlEncode(mediaName) + "\"\n                    role=\"button\"\n                    tabIndex=\"0\"\n                    style=\"margin-top: 4px;\"\n                    onClick=\"BoleroPageParts.openImage('" + TextUtils.htmlEncode(escapeJsString(url)) + "');\"\n                />\n                " + html + "\n                <br/><br/>\n            ");
        }
        return html;
    }

    /**
     * Prefixes backslash, single quote and double quote with a backslash and turns CR and LF into
     * \r and \n. For example, it's becomes it\'s.
     */
    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' || c == '\'' || c == '"') {
                sb.append('\\').append(c);
            } else if (c == '\n') {
                sb.append("\\n");
            } else if (c == '\r') {
                sb.append("\\r");
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
