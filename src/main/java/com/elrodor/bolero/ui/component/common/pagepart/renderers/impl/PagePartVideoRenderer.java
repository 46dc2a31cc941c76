/*
 * Emits an iframe video player. For YouTube media the source is built from the metadata code; for
 * other media it is the media URL. The chosen source is HTML-encoded into the iframe src, and an
 * empty source yields "".
 */
package com.elrodor.bolero.ui.component.common.pagepart.renderers.impl;

import android.text.TextUtils;

import app.compose.ComposeHelpersKt;

import com.elrodor.bolero.data.model.responses.pagepart.PagePartResponse;
import com.elrodor.bolero.ui.component.common.pagepart.renderers.PagePartRenderer;

public final class PagePartVideoRenderer implements PagePartRenderer {
    static {
        new Companion(0);
    }

    @Override
    public final String render(PagePartResponse response) {
        PagePartResponse.Attributes attributes = response.attributes;
        PagePartResponse.Attributes.Media media = attributes.media;
        String string = null;
        PagePartResponse.Attributes.Media.MetaData metaData;
        String type;
        if (media != null && (metaData = media.metadata) != null) {
            type = metaData.type;
        } else {
            type = null;
        }
        String empty = "";
        // A missing metadata type is treated as "", so only an exact "youtube" takes the embed
        // branch.
        boolean isYoutube = (type == null ? "" : type).equals("youtube");
        PagePartResponse.Attributes.Media currentMedia = attributes.media;
        if (isYoutube) {
            if (currentMedia != null) {
                PagePartResponse.Attributes.Media.MetaData currentMetaData = currentMedia.metadata;
                if (currentMetaData != null) {
                    string = currentMetaData.code;
                }
            }
            string = "https://www.youtube.com/embed/".concat(string == null ? "" : string);
        } else {
            if (currentMedia != null) {
                string = currentMedia.url;
            }
            // Non-YouTube media without a URL leaves the source empty, and nothing is rendered.
            if (string == null) {
                string = "";
            }
        }
        return string.length() != 0
                ? ComposeHelpersKt.concatThree("<div class=\"video-player\"><iframe type=\"text/html\" src=\"", TextUtils.htmlEncode(string), "\" frameborder=\"0\"></iframe></div>")
                : empty;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(int i) {
            this();
        }
    }
}
