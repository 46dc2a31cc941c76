/*
 * Rewrites double-brace tokens in page-part text. The non-greedy pattern matches each token
 * separately, so {{a}}x{{b}} gives two matches.
 */
package com.elrodor.bolero.ui.component.common.pagepart.ext;

import kotlin.text.Regex;

import app.serial2.ContentLambda;

public abstract class PagePartExtKt {
    // Transforms every {{...}} token in the input
    public static final String replaceTemplateTokens(String input) {
        return new Regex("\\{\\{.+?\\}\\}").replace(input, (kotlin.jvm.functions.Function1) new ContentLambda(2));
    }
}
